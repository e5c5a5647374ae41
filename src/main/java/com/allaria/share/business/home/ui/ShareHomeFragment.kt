/*
 * Builds the home screen of the share section. Its top-bar buttons open the send, message, search
 * and personal pages, and a tab strip is linked to a ViewPager of four child fragments. init runs
 * from initView: it requests user info, wires the clicks, then builds the pager. onResume requests
 * the message count and user info again each time the fragment resumes. onRequestSuccess observes
 * both results, copying user fields into the shared USER_* values and updating the avatar and
 * unread badge, while an EventBus subscriber swaps the avatar directly and refreshPage shows a
 * one-time guide over the publish area.
 */
package com.allaria.share.business.home.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.bumptech.glide.Glide
import com.allaria.library.common.ext.dp2px
import com.allaria.share.R
import com.allaria.share.bean.event.IconEvent
import com.allaria.share.business.home.adapter.MyPagerAdapter
import com.allaria.share.business.msg.ui.MsgCenterActivity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.personal.viewmodel.PersonaPublicViewModel
import com.allaria.share.business.search.PatientSearchActivity
import com.allaria.share.business.send.ui.ShareSendActivity
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.USER_AGE
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_SEX
import com.allaria.share.common.USER_VIP
import com.allaria.share.common.USER_DOCTOR
import com.allaria.share.databinding.ShareHomeFragment1Binding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareHomeFragment :
    ShareBaseFragment<PersonaPublicViewModel, ShareHomeFragment1Binding>() {
    /**
     * Tabs and pages are paired by index: titles[i] labels the i-th fragment added in
     * linkTabViewPager, and onPageSelected loops over titles.size, so both lists must keep the
     * same length and order.
     */
    companion object {

        val titles = arrayOf("推荐", "关注", "直播", "讨论区")

        fun creatInstace(): ShareHomeFragment =
            ShareHomeFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        // The id and role are read from the shared values at call time; the result arrives through
        // userInfoData, which is observed in onRequestSuccess.
        mViewModel.getUserInfo(USER_ID, USER_CURRENT)
        mDataBind.ivRelease.setOnClickListener {
            ShareSendActivity.actionStart(context)
        }
        mDataBind.ivMsg.setOnClickListener {
            MsgCenterActivity.actionStart(context)
        }
        mDataBind.ivSearch.setOnClickListener {
            if (USER_CURRENT == USER_DOCTOR) {
                PatientSearchActivity.actionStart(mActivity)
            } else {
                PatientSearchActivity.actionStart(mActivity)
            }


        }
        mDataBind.ivAvanta.setOnClickListener {
            PersenalHomeActivity.actionStart(context,USER_ID, USER_CURRENT)
        }
        linkTabViewPager()
    }

    /**
     * The event is delivered on the main thread, so Glide can bind straight into the view; the
     * default avatar is shown if the new url fails to load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//表示事件执行所在线程
    fun onIconUpdate(
        iconEvent: IconEvent
    ) {
        Glide.with(this)
            .load(iconEvent.url)
            .error(R.drawable.share_ic_default_avantan)
            .into(mDataBind.ivAvanta)
    }

    /**
     * The avatar is drawn from whatever USER_ICON holds now, and the VIP mark is shown only when
     * USER_VIP is true.
     */
    fun linkTabViewPager() {
        Glide.with(this)
            .load(USER_ICON)
            .error(R.drawable.share_ic_default_avantan)
            .into(mDataBind.ivAvanta)
        mDataBind.ivSign.visibility = if (USER_VIP) View.VISIBLE else View.GONE
        // The four fragments land at indexes 0 to 3, matching the four titles.
        var mFragmentList: ArrayList<Fragment> = ArrayList()
        mFragmentList.add(ShareRecommendFragment.creatInstance(0))
        mFragmentList.add(ShareRecommendFragment.creatInstance(1))
        mFragmentList.add(ShareLiveFragment.creatInstance(1))
        mFragmentList.add(ShareQaFragment.creatInstance(4))
        var adapter: MyPagerAdapter =
            MyPagerAdapter(childFragmentManager, titles, mFragmentList)

        mDataBind.viewpager2.adapter = adapter
        mDataBind.tablayout.setViewPager(mDataBind.viewpager2, titles)
        // The tab strip and the pager both start at index 0. The listener below is added only
        // afterwards, so page 0 never triggers onPageSelected, and its title is enlarged and
        // bolded by hand here.
        mDataBind.tablayout.currentTab = 0
        mDataBind.viewpager2.currentItem = 0
        var tabTitle: TextView = mDataBind.tablayout.getTitleView(0)
        tabTitle.textSize = 21f
        tabTitle.typeface = Typeface.DEFAULT_BOLD
        mDataBind.viewpager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Restyles every tab on each selection. For example, selecting position 2 sets tab 2
            // to 21f bold and tabs 0, 1 and 3 to 16f normal.
            override fun onPageSelected(position: Int) {
                for (i in 0..titles.size - 1) {
                    var tabTitle: TextView = mDataBind.tablayout.getTitleView(i)
                    if (position == i) {
                        tabTitle.textSize = 21f
                        tabTitle.typeface = Typeface.DEFAULT_BOLD

                    } else {
                        tabTitle.textSize = 16f
                        tabTitle.typeface = Typeface.DEFAULT
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Both requests repeat on every resume, so the badge and avatar pick up changes made on
        // other screens.
        mViewModel.getMsgCount()
        mViewModel.getUserInfo(USER_ID, USER_CURRENT)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Each user-info result overwrites the shared USER_* values, so the avatar click and later
        // requests use the returned id; the age is stored as a string.
        mViewModel.userInfoData.observe(this) {
            USER_ID = it.id
            USER_SEX = it.sex
            USER_ICON = it.icon
            USER_AGE = it.age.toString()
            Glide.with(this@ShareHomeFragment)
                .load(USER_ICON)
                .error(R.drawable.share_ic_default_avantan)
                .into(mDataBind.ivAvanta)
        }
        mViewModel.countData.observe(this) {
            // The badge count sums five counters. For example, 2 comments, 0 articles, 1 answer, 0
            // follows and 3 likes give 6, so the badge shows; null data counts as 0 and hides it.
            val count = if (it != null) it.comment_num + it.article_num + it.answer_num + it.follow_num + it.likes_num else 0
            mDataBind.tvNum.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Highlights llPublish as a rounded rectangle with dp2px(8f) corners and no padding, drawing
     * view_guide_publish over it. The label "guide4" keys the guide, and alwaysShow(false) lets
     * the library show it only once for that label.
     */
    fun refreshPage() {
        NewbieGuide.with(this)
            .setLabel("guide4")//设置引导页标识,如果要显示多个页面，则每个页面都需要增加一个标识加以区分
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLightWithOptions(
                        mDataBind.llPublish,
                        HighLight.Shape.ROUND_RECTANGLE,
                        dp2px( 8f),0,
                        HighlightOptions()
                    )//添加高亮的view
                    .setLayoutRes(R.layout.view_guide_publish)//设置引导页布局
            ).alwaysShow(false)//引导层在界面重建后是否自动重新显示。默认显示一次
            .build()
            .show()
    }


}
