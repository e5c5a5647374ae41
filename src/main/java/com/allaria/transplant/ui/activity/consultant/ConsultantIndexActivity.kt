/*
 * Shows the health consultant landing page, with a full-screen background image under the status
 * bar and a button leading to HealthConsultantActivity. initView only binds the click proxy and
 * registers with ActivityControl; the layout work is done in initImmersionBar, which hides the
 * shared toolbar so the page's own back icon and top bar take its place.
 */
package com.allaria.transplant.ui.activity.consultant

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.valroza.utils.DimenUtil
import com.valroza.utils.ScreenUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.ActivityControl
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityConsultantIndexBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 * 健康顾问首页
 */
class ConsultantIndexActivity : BaseDbActivity<TestViewModel, ActivityConsultantIndexBinding>() {

    /**
     * Remote background image that Glide loads into ivContent.
     */
    private val bgImgUrl =
        "https://assets.example/WEB/home_jkgw_xzys_bg%402x.png"

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        ActivityControl.getInstance().add(this)

    }

    override fun initImmersionBar() {
        // The back handler is still set, but the toolbar is hidden just below, so ivBack is the
        // visible way back.
        mToolbar.initBack("健康顾问") {
            finish()
        }
        //隐藏头部
        mToolbar.gone()
        // The button appears only when the launching intent carries any extras at all; a launch
        // with no extras hides it.
        if ( intent.extras == null ){
            mDataBind.rtvBtn.visibility =  View.GONE
        }else{
            mDataBind.rtvBtn.visibility = View.VISIBLE
        }

        // Sets light status bar text and a white navigation bar with dark icons, then loads the
        // background, hooks ivBack to onBackPressed, and gives rlBar a top margin of the status
        // bar height plus dip2px(6) so the bar sits below the status bar.
        ImmersionBar
            .with(this)
            .titleBar(null)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(false) //设置白色状态栏字体
            .navigationBarDarkIcon(true) //设置黑色导航栏图标
            .init()
        //加载背景图
        Glide.with(mDataBind.ivContent)
            .load(bgImgUrl)
            .into(mDataBind.ivContent)
        //回退键
        mDataBind.ivBack.setOnClickListener { onBackPressed() }
        //rlBar顶部边距设置
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        (mDataBind.rlBar.layoutParams as RelativeLayout.LayoutParams).setMargins(
            0, statusBarHeight + DimenUtil.dip2px(6), 0, 0
        )
    }

    override fun showToolBar(): Boolean {
        return true
    }


    inner class ClickProxy {
        fun next() {
            toStartActivity(HealthConsultantActivity::class.java)

        }
    }
}
