/*
 * Shows a date picker and a two-page pager of HLA fragments, and uploads a picked image for the
 * page on screen. Picking a day in the popup calendar updates the current date fields; dismissing
 * the popup rewrites the date text and the toolbar title. The toolbar menu, the image result and
 * the upload callback all reach the visible fragment through vpAdapter.fragments, indexed by the
 * pager's current item. A picked image goes both to object storage, whose URL fills the page's
 * image list, and to the view model with a one-based page number.
 */
package com.allaria.transplant.ui.activity.me

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.valroza.quasarpatientproject.CosFileManager
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.FileUtils
import com.allaria.library.common.util.ScreenUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMatchTypeBinding
import com.allaria.transplant.databinding.FragmentHlaBinding
import com.allaria.transplant.ui.fragment.HLAFragment
import com.allaria.transplant.ui.fragment.HLAFragment2
import com.allaria.transplant.ui.viewmodel.MatchTypeViewModel
import com.allaria.transplant.widget.calendar.CalendarView
import com.allaria.transplant.widget.upload.bean.UpLoadBean
import java.io.File
import java.util.Calendar

/**
 * HLA分型
 */
class MatchTypeActivity : BaseDbActivity<MatchTypeViewModel, ActivityMatchTypeBinding>() {

    private val calendar: Calendar = Calendar.getInstance()
    private var day: Int = calendar.get(Calendar.DAY_OF_MONTH)
    /**
     * Calendar.MONTH is zero-based, so January is 0; getDateContent adds one when formatting.
     */
    private var month: Int = calendar.get(Calendar.MONTH)
    private var year: Int = calendar.get(Calendar.YEAR)
    var mPosition: Int = 0


    /**
     * These start at today and change only when a day is clicked in the popup calendar; every
     * displayed date is built from them.
     */
    private var currentYear = year
    private var currentMonth = month
    private var currentDay = day

    val vpAdapter: MatchDataViewPagerAdapter by lazy {
        MatchDataViewPagerAdapter(this)
    }

    companion object {
        /**
         * Tab order: index 0 is the HLAFragment page and index 1 the HLAFragment2 page;
         * getItemCount and the fragments list both depend on this size.
         */
        val titles = arrayOf("HLA抗原", "HLA抗体")
    }

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)

        val calendarView = LayoutInflater.from(this).inflate(R.layout.dialog_match_calendar, null)
        val popWindowHeight =
            ScreenUtils.getScreenHeight(this) - mDataBind.tvDate.height - mToolbar.height - ScreenUtils.getStatusHeight(this)
        // Width -1 is MATCH_PARENT; the height is the screen minus the date row, toolbar and
        // status bar, so the popup fills the space under the date row.
        val popupWindow = PopupWindow(calendarView, -1, popWindowHeight)
        popupWindow.isOutsideTouchable = true
        // Every dismissal refreshes the date, including a tap on the backdrop that picked nothing,
        // which simply redraws the same date.
        popupWindow.setOnDismissListener {
            refreshDate()
        }
        calendarView.findViewById<LinearLayout>(R.id.ll_calendar).setOnClickListener {
            popupWindow.dismiss()
        }
        val calendar = calendarView.findViewById<CalendarView>(R.id.calendar_view)
        // Year and month are read from the calendar view's displayed page, the day from the
        // clicked cell; dismissing then fires refreshDate through the listener above.
        calendar.setOnItemClickListener { calendarBean ->
            currentYear = calendar.year
            currentMonth = calendar.month
            currentDay = calendarBean.day
            popupWindow.dismiss()
        }
        mDataBind.tvDate.text =
            getDateContent(false)
        mDataBind.tvDate.setOnClickListener {
            popupWindow.showAsDropDown(mDataBind.tvDate)
        }
        mToolbar.initBack("配型信息(${getDateContent(true)})") { finish() }
        mToolbar.setMenuTitle("保存")
        // Saving goes to whichever page is visible, and the page index is passed on so the
        // fragment knows which set it saves.
        mToolbar.setOnMenuClickListener {
            if(mDataBind.viewpager2.currentItem==0){
                (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment).saveHLA(mDataBind.viewpager2.currentItem)
            }else if(mDataBind.viewpager2.currentItem==1){
                (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment2).saveHLA(mDataBind.viewpager2.currentItem)
            }
        }
        linkTabViewPager()
    }

    /**
     * vp和tabLayout绑定
     */
    private fun linkTabViewPager() {
        // The current item is set before the adapter is attached, so the pager opens on the first
        // page.
        mDataBind.viewpager2.currentItem = 0
        mDataBind.viewpager2.adapter = vpAdapter
        TabLayoutMediator(mDataBind.tablayout, mDataBind.viewpager2, { tab, position ->
            if (tab.customView is TextView) {
                (tab.customView as TextView).text = titles[position]
            }
            // The mediator calls this for each tab as it configures them, so mPosition holds the
            // last configured position, not necessarily the visible page.
            mPosition=position
        }).attach()
        // Tab texts are set again from titles after attaching, which covers tabs without a
        // TextView custom view.
        for (i in 0 until mDataBind.tablayout.tabCount) {
            mDataBind.tablayout.getTabAt(i)?.text = titles[i]
        }
    }

    /**
     * 请求出错
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        if (path != "") {
            val file = File(path)
        }
    }

    /**
     * 请求成功
     */
    override fun onRequestSuccess() {
        mViewModel.uploadHlaFileData.observe(this, Observer {
            if (path != null) {
                val file = File(path)
            }
        })
    }

    // 图片文件路径
    var path: String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any successful result carrying a data URI starts an
        // upload.
        if (resultCode == Activity.RESULT_OK) {
            val photoUri = data?.data
            if (photoUri == null) return
            // If the URI cannot be resolved to a path, the method returns before assigning, and
            // path keeps its previous value.
            path =
                FileUtils.getPath(this, photoUri) ?: return
            if (path == null) return
            val file = File(path)
            uploadFile(path!!)
            // The page number sent is one-based: 1 for the first page, 2 for the second.
            mViewModel.uploadHlaFile(file, mDataBind.viewpager2.currentItem + 1)
        }
    }

    /**
     * 上传到服务器，把返回的url填入当前页的图片列表
     */
    private fun uploadFile(file: String) {
        // The upload callbacks are handled through runOnUiThread because they touch adapters and
        // views.
        BaseApplication.transferManager.upload("BUCKET_NAME-APPID", CosFileManager.getFileName(file), file, null)
            .setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    val result = result as COSXMLUploadTask.COSXMLUploadTaskResult
                    runOnUiThread {
                    // The page is read when the upload finishes, not when the image was picked, so
                    // switching tabs during an upload puts the URL on the other page.
                    if(mDataBind.viewpager2.currentItem==0){
                        (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment).saveHLA(mDataBind.viewpager2.currentItem)
                        // With an existing image the first entry is replaced, otherwise one is
                        // added, so this path leaves the list with at least one entry whose first
                        // item is the newest URL.
                        if((vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment).mImageAdapter.data.size>0){
                            (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment).mImageAdapter.setData(0, UpLoadBean(result.accessUrl))
                        }else{
                            (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment).mImageAdapter.addData( UpLoadBean(result.accessUrl))
                        }
                    }else{
                        (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment2).saveHLA(mDataBind.viewpager2.currentItem)
                        if((vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment2).mImageAdapter.data.size>0){
                            (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment2).mImageAdapter.setData(0, UpLoadBean(result.accessUrl))
                        }else{
                            (vpAdapter.fragments[mDataBind.viewpager2.currentItem] as HLAFragment2).mImageAdapter.addData( UpLoadBean(result.accessUrl))
                        }
                    }
                    }
                }

                // A failed upload only shows a toast; the view model upload started in
                // onActivityResult still runs.
                override fun onFail(
                    request: CosXmlRequest?,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    "UPLOAD SERVER NOT WORKING...".showToast()
                }
            })
    }

    /****************************************** ViewPager2 和 数据 **************************************************************/
    inner class MatchDataViewPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        /**
         * The adapter reuses fragments the pager restored, or builds these instances once, and
         * createFragment hands back the same objects, so the activity can reach the fragment on
         * screen through this list. The order must match titles.
         */
        val fragments: MutableList<BaseDbFragment<MatchTypeViewModel, FragmentHlaBinding>> =
            mutableListOf(
                (supportFragmentManager.findFragmentByTag("f0") as? HLAFragment) ?: HLAFragment(0),
                (supportFragmentManager.findFragmentByTag("f1") as? HLAFragment2) ?: HLAFragment2(1)
            )

        /**
         * Two pages, matching the two fragments built above.
         */
        override fun getItemCount() = titles.size

        /**
         * Returns the prebuilt instance, so the pager and the activity share the same fragment
         * objects.
         */
        override fun createFragment(position: Int) = fragments[position]

    }

    /**
     * 选择日期后，重新刷新日期填充textview
     */
    private fun refreshDate() {
        mDataBind.tvDate.text =
            getDateContent(false)
        // The text view uses the dashed form and the toolbar the dotted form.
        mToolbar.setCenterTitle("配型信息(${getDateContent(true)})")
    }

    /**
     * 返回时间content
     */
    fun getDateContent(isPoint: Boolean): String {
        val monthStr: String
        // currentMonth is zero-based: 8 becomes "09", while 9 becomes "10" with no padding.
        if (currentMonth < 9) {
            monthStr = "0${currentMonth + 1}"
        } else {
            monthStr = "${currentMonth + 1}"
        }
        val dayStr: String
        // Days below 10 get a leading zero, so 7 becomes "07"; with month 2 this yields
        // year-03-07, or year.03.07 when isPoint is true.
        if (currentDay < 10) {
            dayStr = "0$currentDay"
        } else {
            dayStr = "$currentDay"
        }
        return if (isPoint) {
            "$currentYear.$monthStr.$dayStr"
        } else {
            "$currentYear-$monthStr-$dayStr"
        }
    }
}
