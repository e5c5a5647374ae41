/*
 * Shows one question in detail together with its doctor replies, and lets a doctor post a single
 * reply and like replies. initView shows or hides the reply input and requests the question
 * detail. The detail LiveData observer calls bindQa, which fills the header, pictures and tags,
 * wires the send controls, and sets up the reply list through initReply only if replies already
 * exist. Reply pages, like results and post results come back through the observers registered in
 * onRequestSuccess. Failures are routed by request path in onRequestError. clickItem and
 * isInitReply are the state shared between these callbacks.
 */
package com.allaria.share.business.qa

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valroza.utils.SpannableUtil
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.textString
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.QABean
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.business.home.adapter.SharePicAdapter
import com.allaria.share.common.PicActivity
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_NAME
import com.allaria.share.common.USER_DOCTOR
import com.allaria.share.databinding.ShareActivityQAInfoBinding
import unnamed.BlurTransformation

/**
 *  问答详情
 */
class QAInfoActivity : ShareBaseActivity<QaInfoViewModel, ShareActivityQAInfoBinding>() {
    /**
     * The cast is to a non-null type, so opening this screen without the EXT_QA extra throws on
     * first access; actionStart supplies it.
     */
    val qaBean by lazy { intent.getSerializableExtra(EXT_QA) as QABean }

    /**
     * Set by a row click in initReply and read when likeData emits; while it is still null, like
     * results change nothing on screen.
     */
    var clickItem: QAReplyBean? = null

    /**
     * Set by initReply so the post-success observer builds the reply list only when it was not
     * built during bindQa.
     */
    var isInitReply = false

    companion object {
        const val EXT_QA = "ext_qa"
        /**
         * QABean is read back with getSerializableExtra, so the bean passed here must be
         * serializable.
         */
        fun actionStart(context: Context, qaBean: QABean) {
            val intent = Intent(context, QAInfoActivity::class.java)
            intent.putExtra(EXT_QA, qaBean)
            context.startActivity(intent)
        }
    }

    /**
     * One adapter instance is shared by the paging, like and post-success paths, so rows changed
     * in one path are the same objects the others see.
     */
    val replayAdapter by lazy { QAReplyAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("讨论详情") {
            super.onBackPressed()
        }
        // The reply input is shown only when USER_CURRENT is USER_DOCTOR.
        if (USER_CURRENT == USER_DOCTOR) {
            mDataBind.tvSend.visible()
            mDataBind.etReply.visible()
        } else {
            mDataBind.tvSend.gone()
            mDataBind.etReply.gone()
        }
        // Only the question is fetched here; reply pages are requested later by initReply.
        mViewModel.getQaDetail(qaBean.id)
    }


    private fun bindQa(it: QABean?) {
        if (it != null) {
            Glide.with(this).load(it.user_icon)
                .error(R.drawable.share_ic_default_avantan).into(mDataBind.ivAvanta)
            mDataBind.tvSex.text = it.sex.toString()
            mDataBind.tvAge.text = it.age.toString() + "岁"
            mDataBind.tvAddress.text = it.city
            mDataBind.tvTime.text = it.question_date
            mDataBind.tvContent.text = it.content
            // The count here comes from the server's reply_num; after a successful post it is
            // replaced by the adapter's row count.
            mDataBind.tvQaTitle.text = "医生回答(${it.reply_num})"
            // Three cases: no pictures hides both views, two or more go to a three-column grid,
            // and exactly one uses the single image view.
            if (it.picture.isNullOrEmpty()) {
                mDataBind.ivPic.gone()
                mDataBind.rvPic.gone()
            } else {
                if (it.picture.size > 1) {
                    mDataBind.ivPic.gone()
                    mDataBind.rvPic.visible()
                    mDataBind.rvPic.grid(3).divider {
                        setColor(getColorExt(R.color.color_F5F6F7))
                        setDivider(getDp(10))
                        orientation = DividerOrientation.GRID
                    }.adapter =
                        SharePicAdapter(it.picture, it.questions_user != USER_ID).apply {
                            // item点击跳转
                            setOnItemClickListener { _, _, position ->
                                if (it.questions_user == USER_ID)
                                    PicActivity.actionStart(
                                        this@QAInfoActivity,
                                        it.picture.toTypedArray(),
                                        position
                                    )
                            }
                        }
                } else {
                    // With one picture the asker sees it plain and can tap to enlarge it, while
                    // anyone else sees a blurred copy with no click handler.
                    if(it.questions_user == USER_ID) {
                        mDataBind.ivPic.visible()
                        mDataBind.rvPic.gone()
                        Glide.with(this@QAInfoActivity).load(it.picture[0])
                            .into(mDataBind.ivPic)
                        mDataBind.ivPic.setOnClickListener { _ ->
                            PicActivity.actionStart(
                                this@QAInfoActivity,
                                arrayListOf(it.picture[0]).toTypedArray()
                            )
                        }
                    }else{
                        mDataBind.ivPic.visible()
                        mDataBind.rvPic.gone()
                        Glide.with(this@QAInfoActivity).load(it.picture[0])
                            .apply(RequestOptions.bitmapTransform(BlurTransformation(this@QAInfoActivity,25)))
                            .into(mDataBind.ivPic)
                    }
                }
            }
            // 初始化
            mDataBind.tagContainer.removeAllViews()
            // The first tag gets no left margin and each later tag gets 10dp, so spacing appears
            // only between tags. setPadding is in pixels, while textSize 12f is in sp.
            it.label.forEachIndexed { index, yxQaTag ->
                val textV = TextView(this)
                textV.text = yxQaTag
                textV.setTextColor(Color.parseColor("#2C96FC"))
                textV.setBackgroundResource(R.drawable.share_shape_qa_tag_bg_qainfo)
                textV.setPadding(8, 2, 8, 2)
                textV.textSize = 12f
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                if (index > 0) {
                    lp.leftMargin = getDp(10)
                }
                textV.layoutParams = lp
                mDataBind.tagContainer.addView(textV)
            }
            // With zero replies the list stays unbuilt until the first successful post triggers
            // initReply from the result observer.
            if (it.reply_num > 0) {
                initReply()
            }
            // answered == 1 blocks a second reply. Blank text sends nothing but still hides the
            // keyboard, with no toast. Returning false leaves the action unconsumed.
            mDataBind.etReply.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (it.answered == 1) {
                        toast("只能回答一次")
                    } else {
                        if (!mDataBind.etReply.text.isNullOrBlank()) {
                            mViewModel.replyQA(
                                it.id, mDataBind.etReply.text.toString(),
                            )
                        }
                        hideOffKeyboard(this@QAInfoActivity)
                    }
                }
                return@setOnEditorActionListener false
            }
            // Same one-reply rule as the keyboard action, but blank input gets a prompt toast and
            // the keyboard stays open.
            mDataBind.tvSend.setOnClickListener { _ ->
                if (it.answered == 1) {
                    toast("只能回答一次")
                } else {
                    if (!mDataBind.etReply.text.isNullOrBlank()) {
                        mViewModel.replyQA(
                            it.id, mDataBind.etReply.text.toString()
                        )
                        hideOffKeyboard(this@QAInfoActivity)
                    } else {
                        toast("请输入内容")
                    }
                }
            }

            mDataBind.etReply.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The send label is grey while the input is blank or whitespace and blue
                // otherwise, recomputed after every edit.
                override fun afterTextChanged(s: Editable?) {
                    mDataBind.tvSend.setTextColor(
                        Color.parseColor(
                            if (s.isNullOrBlank()) "#A6A6A6"
                            else "#1D6FF6"
                        )
                    )

                }
            })
        }
    }

    /**
     * The refresh callback requests the first page with isRefresh and the load-more callback
     * requests the next page. autoRefresh at the end fires the refresh callback, so setup also
     * loads the first page.
     */
    fun initReply() {
        isInitReply = true
        mDataBind.refresh.refresh {
            mViewModel.getReplyList(qaBean.id, isRefresh = true, isSwNoticeDialog = true)
        }.loadMore {
            mViewModel.getReplyList(qaBean.id)
        }
        mDataBind.rvAnswer.vertical().divider {
            setColor(getColorExt(R.color.color_F5F6F7))
            setDivider(getDp(1))
        }.adapter = replayAdapter
        val footView = layoutInflater.inflate(R.layout.share_qainfo_footer, null)
        replayAdapter.setFooterView(footView)
        val bottom = footView.findViewById<TextView>(R.id.tv_bottom)
        // A red asterisk is followed by the grey disclaimer, and build() joins them into the
        // footer text.
        SpannableUtil.append(
            "*",
            ContextCompat.getColor(this, R.color.color_FF3000)
        )
        SpannableUtil.append(
            "特别声明：以上答复仅为医生个人经验或建议分享，不能视为诊断依据；如有诊疗需求，请务必前往正规医院就诊",
            Color.parseColor("#464748")
        )
        bottom.text = SpannableUtil.build()
        (mDataBind.rvAnswer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Any child click the adapter reports is treated as a like tap on that row; the row is
        // remembered so the like result can update it.
        replayAdapter.setOnItemChildClickListener { adapter, _, position ->
            val bean = replayAdapter.getItem(position)
            clickItem = bean
            mViewModel.likeReply(bean.id)
        }
        mDataBind.refresh.autoRefresh()
    }

    override fun onRequestSuccess() {
        mViewModel.qaDetailData.observe(this, {
            bindQa(it)
        })
        // The emitted value is not used: the remembered row is toggled locally. For example,
        // isLike 0 with likesNum 5 becomes isLike 1 with likesNum 6, and the reverse tap goes back
        // to 0 and 5.
        mViewModel.likeData.observe(this, {
            if (clickItem != null) {
                if (clickItem!!.isLike == 1) {
                    clickItem!!.isLike = 0
                    clickItem!!.likesNum = clickItem!!.likesNum - 1
                } else {
                    clickItem!!.isLike = 1
                    clickItem!!.likesNum = clickItem!!.likesNum + 1
                }
                // The row is found by object identity in the adapter, so only that position is
                // rebound.
                replayAdapter.notifyItemChanged(replayAdapter.getItemPosition(clickItem!!))
            }
        })
        mViewModel.replyData.observe(this, {
            replayAdapter.loadListSuccess(it, mDataBind.refresh)
        })
        mViewModel.replyResultData.observe(this, {
            toast("回复成功")
            // The new row is built from the text still in the input, so this must run before the
            // input is cleared at the end of this observer.
            val replyBean = QAReplyBean().apply {
                reply_content = mDataBind.etReply.textString()
                icon = USER_ICON
                real_name = USER_NAME
                reply_date = DateUtils.getStrTime(System.currentTimeMillis())
            }
            replayAdapter.addData(0, replyBean)
            // The title now counts the rows held by the adapter. For example, 3 loaded rows plus
            // the new one show 4.
            mDataBind.tvQaTitle.text = "医生回答(${replayAdapter.data.size})"
            mDataBind.rvAnswer.smoothScrollToPosition(0)
            mDataBind.etReply.setText("")
            // When the question had no replies at bind time, the list is built now, and its
            // autoRefresh reloads the first page from the server.
            if (!isInitReply) {
                initReply()
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only reply-list failures go through loadListError with the status manager and refresh
        // layout; the other listed paths just toast, and any other request code is ignored.
        when (loadStatus.requestCode) {
            "/messageCenter/questionDetail" -> {
                toast("获取问答详情失败")
            }
            "/userquestion/replyList" -> {
                replayAdapter.loadListError(loadStatus, this.uiStatusManger, mDataBind.refresh)
            }
            "/userquestion/reply" -> {
                toast("回复失败")
            }
            "/share/likes" -> {
                toast("点赞失败")
            }
        }
    }

    /**
     * The answer list is the view handed to the base class for loading state.
     */
    override fun getLoadingView(): View {
        return mDataBind.rvAnswer
    }


    /**
     * Retry reloads the first reply page only, not the question detail.
     */
    override fun onLoadRetry() {
        mViewModel.getReplyList(qaBean.id, isRefresh = true, isSwNoticeDialog = true)
    }


}
