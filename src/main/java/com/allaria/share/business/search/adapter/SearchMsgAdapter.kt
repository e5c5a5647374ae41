/*
 * Binds chat-message search hits. Each row gets an avatar, a sender name with a VIP badge rule, a
 * formatted time, and message text in which the current keyword is highlighted through
 * KeywordsUtil. setKeyWords should be called before rows bind, since each bind reads keyWords.
 * When the keyword occurs in the message, the text before and after it is measured against an
 * estimated row width, and that decides which end is ellipsized so the match stays visible.
 */
package com.allaria.share.business.search.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean
import com.valroza.utils.DateUtil
import com.valroza.utils.DimenUtil
import com.valroza.utils.GlideUtil
import com.valroza.utils.KeywordsUtil
import com.valroza.utils.ScreenUtils
import com.allaria.library.common.base.BaseApplication
import com.allaria.share.R

open class SearchMsgAdapter :
    BaseQuickAdapter<MsgSearchBean.SearchItemBean, BaseViewHolder>(R.layout.item_chat_search, null) {

    /**
     * Empty until setKeyWords runs; an empty value takes the no-keyword path in onNext.
     */
    private var keyWords: String = ""

    /**
     * A null argument throws NullPointerException through !!, so callers must pass a non-null
     * string.
     */
    fun setKeyWords(keyWords: String?) {
        this.keyWords = keyWords!!
    }

    override fun convert(holder: BaseViewHolder, item: MsgSearchBean.SearchItemBean) {
        onNext(holder, item, holder.adapterPosition)
    }

    private fun onNext(
        holder: BaseViewHolder,
        model: MsgSearchBean.SearchItemBean,
        position: Int
    ) {

        val icon = holder.getView<ImageView>(R.id.user_icon)
        val name = holder.getView<TextView>(R.id.user_name)
        val content = holder.getView<TextView>(R.id.chat_content)
        val time = holder.getView<TextView>(R.id.chat_time)
        val iconViP = holder.getView<ImageView>(R.id.iv_vip)
        var user_name: String
        // Own messages never show the VIP badge. Other messages show it, with 健康顾问- before the
        // name, only when isVIP is exactly "1".
        if (model.isMineSend) {
            user_name = model.send_name
            iconViP.visibility = View.GONE
        } else {
            if (model.isVIP == "1") {
                iconViP.visibility = View.VISIBLE
                user_name = "健康顾问" + "-" + model.send_name
            } else {
                iconViP.visibility = View.GONE
                user_name = model.send_name
            }
        }

        val content1 = model.message
        // send_id "1" overrides the name chosen above with 系统通知 and also writes that value into
        // the item's send_name.
        if ("1" == model.send_id) {
            model.send_name = "系统通知"
            user_name = model.send_name
        }
        time.text = DateUtil.getMessageTime(model.send_datetime)
        name.text =
            KeywordsUtil.matcherSearchTitleUnCase(
                BaseApplication.getInstance(),
                R.color.theme_color,
                user_name,
                keyWords
            )

        // With no keyword, the whole message goes to the highlighter and is cut at its end.
        if (TextUtils.isEmpty(keyWords)) {
            content.text =
                KeywordsUtil.matcherSearchTitleUnCase(
                    BaseApplication.getInstance(),
                    R.color.theme_color,
                    content1,
                    keyWords
                )
            content.ellipsize = TextUtils.TruncateAt.END
        } else {
            // contains and indexOf are case-sensitive, so a match that differs only in case falls
            // to the plain branch below.
            if (content1.contains(keyWords)) {
                // The room for text is taken as the screen width less 111dp and 40dp.
                val screeWidth =
                    ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - DimenUtil.dp2px(111) - DimenUtil.dp2px(
                        40
                    )


                val frontHalf = content1.substring(0, content1.indexOf(keyWords))
                val afterHalf = content1.substring(content1.indexOf(keyWords) + keyWords.length)
                // The text is measured with a new Paint set to 14dp, not with the TextView's own
                // paint.
                val mPaint = Paint()
                mPaint.color = Color.BLACK
                mPaint.style = Paint.Style.FILL
                mPaint.textSize = DimenUtil.dip2px(14).toFloat()

                val rect = Rect()
                mPaint.getTextBounds(frontHalf, 0, frontHalf.length, rect)
                // If the text before the match fits, cutting at the end keeps the match on screen.
                if (rect.width() < screeWidth) {
                    content.ellipsize = TextUtils.TruncateAt.END
                    content.text =
                        KeywordsUtil.matcherSearchTitleUnCase(
                            BaseApplication.getInstance(), R.color.theme_color, content1, keyWords
                        )
                } else {
                    val rect2 = Rect()
                    mPaint.getTextBounds(afterHalf, 0, afterHalf.length, rect2)
                    // Otherwise, if the text after the match fits, cutting at the start keeps the
                    // match and its tail visible.
                    if (rect2.width() < screeWidth) {
                        content.ellipsize = TextUtils.TruncateAt.START
                        content.text =
                            KeywordsUtil.matcherSearchTitleUnCase(
                                BaseApplication.getInstance(),
                                R.color.theme_color,
                                content1,
                                keyWords
                            )
                    } else {
                        // When neither side fits, the text is cut to start two characters before
                        // the match and prefixed with .... For example, abcdefKEY with KEY at
                        // index 6 becomes ...efKEY.
                        var neirong = content1.substring(content1.indexOf(keyWords) - 2)
                        neirong = "..." + neirong
                        content.ellipsize = TextUtils.TruncateAt.END
                        content.text =
                            KeywordsUtil.matcherSearchTitleUnCase(
                                BaseApplication.getInstance(),
                                R.color.theme_color,
                                neirong,
                                keyWords
                            )

                    }

                }

            } else {
                content.text =
                    KeywordsUtil.matcherSearchTitleUnCase(
                        BaseApplication.getInstance(),
                        R.color.theme_color,
                        content1,
                        keyWords
                    )
                content.ellipsize = TextUtils.TruncateAt.END
            }
        }


        // In both sender branches, an empty send_icon uses the loadRoundPic overload without a
        // URL; otherwise send_icon is loaded. Each call passes doctor_public_circle twice and 360.
        if (model.isMineSend) {
            if (TextUtils.isEmpty(model.send_icon)) {
                GlideUtil.loadRoundPic(
                    icon,
                    R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360
                )
            } else {
                GlideUtil.loadRoundPic(
                    icon,
                    model.send_icon,
                    R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360
                )
            }
        } else {
            if (TextUtils.isEmpty(model.send_icon)) {
                GlideUtil.loadRoundPic(
                    icon,
                    R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360
                )
            } else {
                GlideUtil.loadRoundPic(
                    icon,
                    model.send_icon,
                    R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360
                )
            }
        }
    }

}
