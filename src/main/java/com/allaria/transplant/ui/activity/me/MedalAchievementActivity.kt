/*
 * Shows a grid of nine medals from a locally built list. Tapping a medal opens a dialog that
 * cannot be cancelled and shows that medal's text and an icon. getMedalAchievementData fixes the
 * order of the items, and the click position indexes back into the adapter's data in that same
 * order. showDialog picks the icon by matching the medal's title string, so titles in the list and
 * cases in the dialog must be spelled the same.
 */
package com.allaria.transplant.ui.activity.me

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.data.response.MedalAchievementInfo
import com.allaria.transplant.databinding.ActivityMedalAchievementBinding
import com.allaria.transplant.ui.adapter.me.MedalAchievementAdapter
import com.allaria.transplant.ui.viewmodel.MedalAchievementViewModel

/**
 * 勋章成就
 */

class MedalAchievementActivity :
    BaseDbActivity<MedalAchievementViewModel, ActivityMedalAchievementBinding>() {
    /**
     * Created lazily on first access, which happens in initView when the adapter is attached to
     * the list.
     */
    private val mMedalAchievementAdapter  by lazy { MedalAchievementAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        mToolbar.initBack("成就勋章") {
            finish()
        }

        mDataBind.viewModel = mViewModel
        mDataBind.mediaAchievementRv.grid(3)
        mDataBind.mediaAchievementRv.adapter = mMedalAchievementAdapter
        // The list comes from getMedalAchievementData, not from the view model, so it is the same
        // nine entries every time.
        mMedalAchievementAdapter.setList(getMedalAchievementData())
        mMedalAchievementAdapter.addChildClickViewIds(R.id.ll_medal_achievement)
        mMedalAchievementAdapter.setOnItemClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_medal_achievement -> {
                    // position matches the order of the built list, e.g. position 0 is "初来乍到" and
                    // position 8 is "胜友如云".
                    showDialog(mMedalAchievementAdapter.data[position])
                }
            }
        }
    }

    /**
     * Inflates dialog_medal_achievement. onBind fills it from the tapped item, so only content,
     * describe and the icon differ between medals.
     */
    private fun showDialog(item: MedalAchievementInfo) {
        CustomDialog.build(this, R.layout.dialog_medal_achievement,
            object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val tvWhichNumber = v.findViewById<TextView>(R.id.tv_which_number)
                    val ivIcon = v.findViewById<ImageView>(R.id.iv_icon)
                    val tvContent = v.findViewById<TextView>(R.id.tv_content)
                    val tvDescribe = v.findViewById<TextView>(R.id.tv_describe)
                    val tvHaveDate = v.findViewById<TextView>(R.id.tv_have_date)
                    val ivClose = v.findViewById<ImageView>(R.id.iv_close)
                    // The holder-count line and the date line below are fixed text, identical for
                    // every medal.
                    tvWhichNumber.text = Html.fromHtml("您是第<font color='#FE9C54'>15642</font>位获得者")
                    tvContent.text = item.content
                    tvDescribe.text = item.describe
                    tvHaveDate.text = "2021-04-15 获得"

                    // Exact string match on the title. A title outside these nine cases leaves
                    // iv_icon with whatever the layout provides, so a renamed medal must be
                    // renamed here as well.
                    when (item.content) {
                        "人气之王" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_rqzw)
                        }
                        "初来乍到" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_clzd)
                        }
                        "孜孜不倦" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_zzbj)
                        }
                        "富甲一方" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_fjyf)
                        }
                        "持之以恒" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_czyh)
                        }
                        "每日一签" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_mryq)
                        }
                        "满腹经纶" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_mfjl)
                        }
                        "胜友如云" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_syry)
                        }
                        "邀新达人" -> {
                            ivIcon.setImageResource(R.drawable.my_cjxz_tk_yxdr)
                        }
                    }

                    // The close icon is the only dismiss path set up here, because
                    // setCancelable(false) keeps back presses and outside taps from closing the
                    // dialog.
                    ivClose.setOnClickListener {
                        dialog.doDismiss()
                    }
                }
            })
            .setAlign(BaseDialog.ALIGN.DEFAULT)
            .setCancelable(false)
            .show()
    }

    /**
     * 获取成就勋章数据
     */
    private fun getMedalAchievementData(): MutableList<MedalAchievementInfo> {
        // Nine entries whose order sets both the grid order and the click positions. Each title
        // must match a case in showDialog to get its icon.
        val medalAchievements: MutableList<MedalAchievementInfo> = ArrayList()
        medalAchievements.add(MedalAchievementInfo("初来乍到", "新用户注册账号", false))
        medalAchievements.add(MedalAchievementInfo("每日一签", "累计签到30天", true))
        medalAchievements.add(MedalAchievementInfo("持之以恒", "完善日常记录信息", false))
        medalAchievements.add(MedalAchievementInfo("满腹经纶", "累计发文章30篇", true))
        medalAchievements.add(MedalAchievementInfo("孜孜不倦", "21天课程挑战赛", false))
        medalAchievements.add(MedalAchievementInfo("邀新达人", "邀请10个新用户", true))
        medalAchievements.add(MedalAchievementInfo("人气之王", "累计粉丝达到1w", false))
        medalAchievements.add(MedalAchievementInfo("富甲一方", "累计打赏金额达2k", true))
        medalAchievements.add(MedalAchievementInfo("胜友如云", "累计添加100个好友", false))
        return  medalAchievements
    }
}
