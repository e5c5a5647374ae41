/*
 * Hosts the app's five-tab main screen and the background upkeep that runs when it opens. initView
 * builds the tab fragments, registers a broadcast receiver, binds and starts the chat service, and
 * asks the view model for tab data, surgery years, app version, base-table versions and
 * outpatient-stop data. onRequestSuccess then observes those results: it shows dialogs, updates
 * the unread badges and syncs local base tables. The sync is in two steps: tableVersionData fills
 * versionMap and requests only the outdated tables, then basicData writes each table on a worker
 * thread and stores its version from versionMap. The fragment order built in initTab must match
 * the casts in onTabSelect and the badge index 1.
 */
package com.allaria.transplant.ui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.flyco.tablayout.listener.OnTabSelectListener
import com.valroza.quasarpatientproject.activity.MessageListFragmentActivity
import com.valroza.quasarpatientproject.activity.WebActivity
import com.valroza.quasarpatientproject.service.ChatService
import com.valroza.quasarpatientproject.widget.dialog.OperationYearDialog
import com.valroza.quasarpatientproject.widget.dialog.OutPatientDialog
import com.valroza.quasarpatientproject.widget.dialog.UpdateVersionHintDialog
import com.valroza.utils.ClickProxy
import com.valroza.utils.DateUtil
import com.valroza.utils.LogUtil
import com.valroza.utils.PinYinUtil
import com.valroza.utils.SpannableUtil
import com.valroza.utils.SystemUtils
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.SharedPerferenceManager
import com.valroza.utils.db.table.AddressBean
import com.valroza.utils.db.table.Hospital
import com.valroza.utils.db.table.MedicineInfo
import com.valroza.utils.db.table.Office
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog
import com.sdk.base.framework.utils.app.AppUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.liteav.debug.GenerateTestUserSig
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.umeng.socialize.UMShareAPI
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.SPUtil
import com.allaria.library.common.util.StatusBarUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.ui.ShareHomeFragment
import com.allaria.transplant.R
import com.allaria.transplant.data.response.OperationYearBean
import com.allaria.transplant.databinding.ActivityMainBinding
import com.allaria.transplant.ui.fragment.GroupFragment
import com.allaria.transplant.ui.fragment.HealthFragment
import com.allaria.transplant.ui.fragment.HomeFragment
import com.allaria.transplant.ui.fragment.MeFragment
import com.allaria.transplant.ui.viewmodel.MainViewModel
import com.valroza.quasarpatientproject.AppConstants

import io.reactivex.rxjava3.functions.Consumer

import java.util.Collections

/**
 * Implements OnTabSelectListener so the tab layout reports taps here, and
 * HomeFragment.CallBackValue so an unread count string can reach SendMessageValue.
 */
class MainActivity : BaseDbActivity<MainViewModel, ActivityMainBinding>(), OnTabSelectListener,
    HomeFragment.CallBackValue {
    /**
     * Registered in initView and unregistered in onDestroy; onDestroy assumes initView has already
     * run and set it.
     */
    private lateinit var updateListViewReceiver: MsgReceiver     //---------广播--
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares against it.
     */
    private var currTime: Long = 0
    /**
     * Kept so that closeChatService can unbind the same connection that startChatService bound;
     * null until startChatService runs.
     */
    private var chatServiceConnection: ServiceConnection? = null
    /**
     * Set only in onServiceConnected, so it is null until the chat service connects;
     * closeChatService's send is skipped while it is null.
     */
    private var messenger: Messenger? = null

    /**
     * Tab fragments in display order: 0 health, 1 messages, 2 group, 3 share, 4 me. onTabSelect
     * casts by these positions, and the unread badge always uses tab 1.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    /**
     * Server version per table name. The tableVersionData observer fills it, and the basicData
     * worker threads read it to store the local version once a table is written. Example: if the
     * server reports medicine_info as 5, the map holds 5, and after the medicines are saved the
     * local medicine_info version becomes 5.
     */
    val versionMap = HashMap<String, Int>()

    /**
     * The order matters here. initTab fills fragments before listData can deliver, because
     * setTabData needs the full list. The receiver is registered before the chat service starts,
     * so that service broadcasts are not missed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTPNSLog()
        // The tab titles and icons come back through listData, which is observed just below.
        mViewModel.getList()
        initTab()
        mViewModel.listData.observe(this, Observer {
            // The cast to ArrayList holds because initTab always replaces fragments with a new
            // ArrayList.
            mDataBind.tabLayout.setTabData(it, this, R.id.fl_change, fragments as ArrayList<Fragment>?)
        })
        mViewModel.getOperationYears()
        mDataBind.tabLayout.setOnTabSelectListener(this)
        mViewModel.getAppVsrsion()
        //-----监听消息状态
        updateListViewReceiver = MsgReceiver()
        val intentFilter = IntentFilter()
        // This action is handled in MsgReceiver by reloading the unread count.
        intentFilter.addAction("com.shenmou.quasarpatientproject.service.ChatService")
        intentFilter.addAction(AppConstants.ReceiverAction.ACTION_GOTO_HEALTH_TAB)
        registerReceiver(updateListViewReceiver, intentFilter)
        // Binds and starts the chat service; see startChatService.
        startChatService()
        // Its result arrives in tableVersionData and starts the base-table sync in
        // onRequestSuccess.
        mViewModel.getBaseVersion()
        // Its result arrives in outData and drives the outpatient-stop dialog.
        mViewModel.getOutOfData()
        //-------悬浮窗-----
        initFloatPer()
        initLiveLoginData()


    }


    /**
     * On re-creation the FragmentManager restores the earlier fragments. They are removed in one
     * transaction so that the new instances are the only ones in fl_change.
     */
    private fun initTab() {
        val currentTransaction = supportFragmentManager.beginTransaction()
        // Takes the fragments the manager currently holds, which is empty on a first launch.
        fragments = supportFragmentManager.fragments
        if (!fragments.isNullOrEmpty()) {
            fragments.forEach {
                currentTransaction.remove(it)
            }
            // The commit happens only when something was removed; with an empty list no
            // transaction is committed.
            currentTransaction.commit()
        }
        // Copied into a new mutable ArrayList; the new fragments are then inserted at fixed
        // indices 0 to 4.
        fragments = ArrayList(fragments)
        fragments.add(0, HealthFragment())
        fragments.add(1, MessageListFragmentActivity())
        fragments.add(2, GroupFragment())
        fragments.add(3, ShareHomeFragment.creatInstace())
        fragments.add(4, MeFragment())
    }

    /**
     * Left empty; the status bar style is set for each tab in onTabSelect.
     */
    override fun initImmersionBar() {

    }

    /**
     * Hides the base activity's toolbar, since every tab draws its own header.
     */
    override fun showToolBar(): Boolean {
        return false
    }

    /**
     * Sets the status bar text colour for the chosen tab (white on tab 0, black on the others) and
     * asks that tab's fragment to refresh. Tab 2 has no refresh. Each cast depends on the order
     * set in initTab.
     */
    override fun onTabSelect(position: Int) {
        Log.e("onTabSelect", "----position--" + position)
        when (position) {
            0 -> {
                StatusBarUtils.setFullScreenWhiteText(this)
                (fragments[position] as HealthFragment).refreshPage()
            }
            1 -> {
                StatusBarUtils.setFullScreenBlackText(this)
                (fragments[position] as MessageListFragmentActivity).refreshPage()
            }
            2 -> {
                StatusBarUtils.setFullScreenBlackText(this)
            }
            3 -> {
                StatusBarUtils.setFullScreenBlackText(this)
                (fragments[position] as ShareHomeFragment).refreshPage()
            }
            4 -> {
                StatusBarUtils.setFullScreenBlackText(this)
                (fragments[position] as MeFragment).refreshPage()
            }
            else -> StatusBarUtils.setFullScreenBlackText(this)
        }
    }

    /**
     * Tapping the tab that is already selected does nothing.
     */
    override fun onTabReselect(position: Int) {
    }

    /**
     * Needs two presses within 2000 ms to close. Example: with currTime 0, a press at 10000 gives
     * a gap over 2000, so it records 10000 and shows the "tap again to exit" toast. A press at
     * 11500 gives a gap of 1500, so it calls finish.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - currTime > 2000) {
            currTime = currentTimeMillis
            showToast("再次点击退出应用")
        } else {
            finish()
        }
    }


    /**
     * Shows the message-tab badge from a count sent as text. A null, empty or non-positive value
     * hides the badge. Example: "3" is parsed with toInt and shows 3 on tab 1, while "0" hides it.
     */
    override fun SendMessageValue(strValue: String?) {
        if (strValue != null) {
            if (strValue.isNotEmpty()) {
                if (strValue.toInt() > 0) {
                    mDataBind.tabLayout.showMsg(1, strValue.toInt())
                    // The offsets move the badge up and across onto the tab icon; the same values
                    // are used in the unReadData observer.
                    mDataBind.tabLayout.setMsgMargin(1, -9f, 5f)
                    val msgView = mDataBind.tabLayout.getMsgView(1)
                    msgView?.setBackgroundColor(Color.parseColor("#FF3000"))
                } else {
                    mDataBind.tabLayout.hideMsg(1)
                }
            } else {
                mDataBind.tabLayout.hideMsg(1)
            }
        } else {
            mDataBind.tabLayout.hideMsg(1)
        }


    }

    /**
     * Reloads the unread count every time the screen comes back to the front; the result goes
     * through the unReadData observer.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getUnreadNum()
    }

    /**
     * Registers all the result observers, each bound to this activity's lifecycle.
     */
    override fun onRequestSuccess() {
        mViewModel.operaYear.observe(this) {
            showOperaDialog(it)
        }
        // The outpatient-stop dialog shows when the data is non-empty, unless the user has snoozed
        // it. Confirming stores tomorrow's date under OUT_STOP_DATE. After that, the dialog shows
        // again only when DateUtil.compareTimeIsBig(now, stored) returns true. With no stored
        // value it always shows.
        mViewModel.outData.observe(this) {
            if (!it.isNullOrEmpty()) {
                val outDialog = OutPatientDialog(this, it)
                val showVersion: String = SPUtil[this, "OUT_STOP_DATE", ""] as String
                if (!TextUtils.isEmpty(showVersion)) {
                    if (DateUtil.compareTimeIsBig(
                            DateUtil.getCurrentDateTime2(),
                            showVersion
                        )
                    ) {
                        outDialog.show()
                    }
                } else {
                    outDialog.show()
                }
                // The listener is set after show; only the confirm action writes the snooze date,
                // so closing the dialog some other way does not snooze it.
                outDialog.setClickSureListener {
                    SPUtil.put(this, "OUT_STOP_DATE", DateUtil.getNextDate(DateUtil.getCurrentDate()))
                }
            }

        }

        // Offers an update when the server's version_number, parsed as an int, is above the
        // installed version code. Example: server "42" against installed 40 shows the dialog,
        // while "40" does not. isMustDownload picks setStyle(false); otherwise setStyle(true).
        mViewModel.versionData.observe(this) {
            if (it != null) {
                val newVersion = it.version_number
                val nowVersionCode = AppUtils.getVersionCode(this)
                if (newVersion.toInt() > nowVersionCode) {
                    val dialog = UpdateVersionHintDialog(this)
                    dialog.show()
                    // SpannableUtil is used as a shared builder: name, newline and description are
                    // appended, then built into the dialog text.
                    SpannableUtil.append(it.version_name)
                    SpannableUtil.newline()
                    SpannableUtil.append(it.description)
                    dialog.setUpdateContent(SpannableUtil.build().toString())
                    if (it.isMustDownload) {
                        dialog.setStyle(false)
                    } else {
                        dialog.setStyle(true)
                    }
                    // ClickProxy wraps the listener. A click starts downloading apk_url through
                    // the view model and closes the dialog.
                    dialog.setOnClickCurrentLoadListener(ClickProxy(View.OnClickListener { _ ->
                        mViewModel.downApkFile(it.apk_url)
                        dialog.cancel()

                    }))
                }
            }
        }

        // One count drives both the launcher badge (through XGPushConfig) and the tab 1 badge. A
        // count of zero or less hides the tab badge and resets the launcher badges.
        mViewModel.unReadData.observe(this) {
            if (it.count > 0) {
                XGPushConfig.setBadgeNum(this, it.count)
                XGPushConfig.setHuaweiBadgeNum(this, it.count)
                mDataBind.tabLayout.showMsg(1, it.count)
                mDataBind.tabLayout.setMsgMargin(1, -9f, 5f)
                val msgView = mDataBind.tabLayout.getMsgView(1)
                msgView?.setBackgroundColor(Color.parseColor("#FF3000"))
            } else {
                mDataBind.tabLayout.hideMsg(1)
                XGPushConfig.resetBadgeNum(this)
                XGPushConfig.resetHuaweiBadgeNum(this)
            }
        }

        //版本变化
        mViewModel.tableVersionData.observe(this) { list ->
            var updataTables = ""
            // Collects, as a comma-joined string, the tables whose server version is above the
            // stored local one. Example: medicine_info at server 5 and local 3, plus medicine_rule
            // at 2 and 2, gives "medicine_info,". The trailing comma is cut before
            // getBaseData("medicine_info").
            list.forEach {
                val localV = SharedPerferenceManager.getInstance().getTableVersion(it.name)
                val netV = it.version_num.toInt()
                Log.e("saveTestMedicineData", "localVersion:$localV")
                Log.e("saveTestMedicineData", "netVersion:$netV")
                Log.e("saveTestMedicineData", "name:${it.name}")
                // Every table is recorded here, not only the outdated ones, so any table that
                // basicData returns can find its version.
                versionMap[it.name] = it.version_num.toInt()
                // Only a strictly newer server version triggers a download; equal versions are
                // skipped.
                if (localV < netV) {
                    Log.e("saveTestMedicineData", "升级版本:${it.name}")
                    updataTables += "${it.name},"
                }
            }
            // An empty string means every table is current, so no base-data request is made.
            if (!TextUtils.isEmpty(updataTables)) {
                mViewModel.getBaseData(updataTables.substring(0, updataTables.length - 1))
            }
        }

        // Each non-null table in the response is written to the database. Only after that write is
        // its version from versionMap stored. If a write does not finish, the old local version
        // stays, and the next version check asks for that table again. Most tables are processed
        // on their own thread, so they finish in no fixed order.
        mViewModel.basicData.observe(this) {
            if (it != null) {
                //药物
                if (it.medicine_info != null) {
                    // Medicines get pinyin fields and are sorted before saving; see
                    // sortMedicineData.
                    object : Thread() {
                        override fun run() {
                            super.run()
                            sortMedicineData(it.medicine_info)
                            DBManager.getInstance().saveMedicines(it.medicine_info)
                            SharedPerferenceManager.getInstance()
                                .saveTableVersion("medicine_info", versionMap["medicine_info"]!!)
                        }
                    }.start()

                }
                //用药规则
                if (it.medicine_rule != null) {
                    // Medicine rules are saved as they arrive, with no reshaping.
                    object : Thread() {
                        override fun run() {
                            super.run()
                            DBManager.getInstance().saveMedicineRules(it.medicine_rule)
                            SharedPerferenceManager.getInstance()
                                .saveTableVersion("medicine_rule", versionMap["medicine_rule"]!!)

                        }
                    }.start()

                }
                //省市区
                if (it.base_area_info != null) {

                    // Turns the flat area list into a three-level tree by parent id. Level one is
                    // the records whose parent_id is "1". Level two is the records whose parent_id
                    // equals a level-one id. Level three is the records whose parent_id equals a
                    // level-two code. Records with parent_id "0" never enter the tree.
                    object : Thread() {
                        override fun run() {
                            super.run()
                            LogUtil.e("VERSION__", "${System.currentTimeMillis()}-----------2")

                            val baseAreaInfo1 = it.base_area_info
                            val mCityData: MutableList<AddressBean> = ArrayList()
                            //一级地区
                            for (i in baseAreaInfo1.indices) {

                                // Both clauses together mean only records with parent_id exactly
                                // "1" reach the else branch and become top-level entries.
                                if ("0" == baseAreaInfo1[i].parent_id ||
                                    "1" != baseAreaInfo1[i].parent_id
                                ) {

                                } else {
                                    val codeOneBean = AddressBean()
                                    val cityList = ArrayList<AddressBean.CityListBean>()
                                    codeOneBean.name = baseAreaInfo1[i].name
                                    codeOneBean.code = baseAreaInfo1[i].id
                                    codeOneBean.cityList = cityList
                                    mCityData.add(codeOneBean)
                                }
                            }
                            //二级地区
                            for (i in mCityData.indices) {
                                // Scans the whole list once for each top-level entry. Example: if
                                // record "11" has parent "1", it is top-level, and a record with
                                // parent "11" becomes a city under it.
                                for (j in baseAreaInfo1.indices) {

                                    if ("0" == baseAreaInfo1[j].parent_id ||
                                        "1" == baseAreaInfo1[j].parent_id
                                    ) {
                                    } else {
                                        if (baseAreaInfo1[j].parent_id == mCityData[i].code) {

                                            val item =
                                                AddressBean.CityListBean()
                                            item.regionList = ArrayList()
                                            item.code = baseAreaInfo1[j].id
                                            item.name = baseAreaInfo1[j].name
                                            mCityData[i].cityList.add(item)
                                        }
                                    }
                                }
                            }
                            //三级地区
                            for (i in mCityData.indices) {
                                for (j in mCityData[i].cityList.indices) {
                                    // A third pass scans the full list once for each city; it
                                    // costs cities times records, all on this worker thread.
                                    for (k in baseAreaInfo1.indices) {
                                        if ("0" == baseAreaInfo1[k].parent_id ||
                                            "1" == baseAreaInfo1[k].parent_id
                                        ) {
                                        } else {
                                            if (baseAreaInfo1[k].parent_id == mCityData[i].cityList[j].code) {

                                                val item =
                                                    AddressBean.CityListBean.RegionListBean()

                                                item.code = baseAreaInfo1[k].id
                                                item.name = baseAreaInfo1[k].name
                                                mCityData[i].cityList[j].regionList.add(item)
                                            }
                                        }
                                    }
                                }
                            }
                            // The whole tree is saved, and then the base_area_info version is
                            // stored.
                            DBManager.getInstance().saveAddress(mCityData)
                            SharedPerferenceManager.getInstance()
                                .saveTableVersion("base_area_info", versionMap["base_area_info"]!!)
                            LogUtil.e("VERSION__", "${System.currentTimeMillis()}-----------3")
                        }
                    }.start()


                }
                //所有疾病
                if (it.diagnose_info != null) {
                    // Unlike the other tables, diagnoses are saved directly in the observer, which
                    // LiveData calls on the main thread.
                    DBManager.getInstance().saveAllDiagnoseData(it.diagnose_info)
                    SharedPerferenceManager.getInstance()
                        .saveTableVersion("diagnose_info", versionMap["diagnose_info"]!!)
                }
                //科室
                if (it.officed_info != null) {
                    LogUtil.e("VERSION__", "${System.currentTimeMillis()}-----------4")
                    // Builds a two-level office tree. Records with p_id "0" are top-level. Each
                    // other record goes under the top-level office whose int id, turned back into
                    // a string, equals its p_id.
                    object : Thread() {
                        override fun run() {
                            super.run()
                            val baseOfficeInfo = it.officed_info
                            val data: MutableList<Office> = ArrayList()
                            //一级科室
                            for (i in baseOfficeInfo.indices) {
                                if ("0" == baseOfficeInfo[i].p_id) {
                                    val item = Office()
                                    item.setData(baseOfficeInfo[i].name)
                                    // The id is parsed to an int here, and the second-level match
                                    // compares p_id with this int's toString, so the two must be
                                    // written alike.
                                    item.setId(baseOfficeInfo[i].id.toInt())
                                    val items = ArrayList<Office.ItemsBean>()
                                    item.items = items
                                    data.add(item)
                                }
                            }
                            //二级科室
                            for (i in data.indices) {
                                for (j in baseOfficeInfo.indices) {

                                    if ("0" == baseOfficeInfo[j].p_id) {
                                    } else {
                                        if (baseOfficeInfo[j].p_id == data[i].id.toString()) {
                                            val items = Office.ItemsBean()
                                            items.data = baseOfficeInfo[j].name
                                            items.id = baseOfficeInfo[j].id.toInt()
                                            items.setPARENT_ID(data[i].id)
                                            data[i].items.add(items)
                                        }
                                    }
                                }
                            }
                            // Saved under the version key base_officed_info, which must match the
                            // table name the server sends in the version list.
                            DBManager.getInstance().saveOffice(data)
                            SharedPerferenceManager.getInstance()
                                .saveTableVersion(
                                    "base_officed_info",
                                    versionMap["base_officed_info"]!!
                                )
                            LogUtil.e("VERSION__", "${System.currentTimeMillis()}-----------5")
                        }
                    }.start()
                }
                //医院
                if (it.base_hospital_info != null) {
                    // Groups hospitals by province. The first record with a given province_id
                    // creates a group; later records with that province join it. Example: A
                    // (province 11), B (12), C (11) gives two groups: 11 holding A and C, and 12
                    // holding B. Each group's id is its first hospital's id, and every item's
                    // PARENT_ID points to that group id.
                    object : Thread() {
                        override fun run() {
                            super.run()
                            val baseHospital = it.base_hospital_info
                            val data: MutableList<Hospital> = ArrayList()
                            for (i in baseHospital.indices) {
                                if (data.size == 0) {
                                    val item = Hospital()
                                    item.setCityid(baseHospital[i].city_id.toInt())
                                    // The group's display name is the province name read from the
                                    // database for this province_id.
                                    item.setData(DBManager.getInstance().getProvinceNameById(baseHospital[i].province_id))
                                    item.setId(baseHospital[i].id.toInt())
                                    item.setProvinceid(baseHospital[i].province_id.toInt())
                                    item.setRegionid(baseHospital[i].region_id)
                                    val items = ArrayList<Hospital.ItemsBean>()
                                    val bean = Hospital.ItemsBean()
                                    bean.setPARENT_ID(item.id)
                                    bean.address = baseHospital[i].address
                                    bean.cityid = baseHospital[i].city_id.toInt()
                                    bean.contacts = baseHospital[i].contacts
                                    bean.cover = baseHospital[i].cover
                                    bean.data = baseHospital[i].name
                                    bean.description = baseHospital[i].description
                                    bean.id = baseHospital[i].id.toInt()
                                    bean.office_phone = baseHospital[i].office_phone
                                    bean.provinceid = baseHospital[i].province_id.toInt()
                                    bean.regionid = baseHospital[i].region_id
                                    items.add(bean)
                                    item.items = items
                                    data.add(item)
                                } else {
                                    var isContain = false
                                    for (j in data.indices) {
                                        // Matches the record's string province_id against the
                                        // group's int provinceid turned back into a string.
                                        if (baseHospital[i].province_id == data[j].provinceid.toString() + "") {
                                            isContain = true
                                            val items = Hospital.ItemsBean()
                                            items.setPARENT_ID(data[j].id)
                                            items.address = baseHospital[i].address
                                            items.cityid = baseHospital[i].city_id.toInt()
                                            items.contacts = baseHospital[i].contacts
                                            items.cover = baseHospital[i].cover
                                            items.data = baseHospital[i].name
                                            items.description = baseHospital[i].description
                                            items.id = baseHospital[i].id.toInt()
                                            items.office_phone = baseHospital[i].office_phone
                                            items.provinceid = baseHospital[i].province_id.toInt()
                                            items.regionid = baseHospital[i].region_id
                                            data[j].items.add(items)
                                            // Stops at the first matching group, so each hospital
                                            // is added once.
                                            break
                                        }
                                    }
                                    // No group had this province yet, so this record starts a new
                                    // one, built the same way as the first group.
                                    if (!isContain) {
                                        val item = Hospital()
                                        item.setCityid(baseHospital[i].city_id.toInt())
                                        item.setData(DBManager.getInstance().getProvinceNameById(baseHospital[i].province_id))
                                        item.setId(baseHospital[i].id.toInt())
                                        item.setProvinceid(baseHospital[i].province_id.toInt())
                                        item.setRegionid(baseHospital[i].region_id)
                                        val items = ArrayList<Hospital.ItemsBean>()
                                        val bean = Hospital.ItemsBean()
                                        bean.setPARENT_ID(item.id)
                                        bean.address = baseHospital[i].address
                                        bean.cityid = baseHospital[i].city_id.toInt()
                                        bean.contacts = baseHospital[i].contacts
                                        bean.cover = baseHospital[i].cover
                                        bean.data = baseHospital[i].name
                                        bean.description = baseHospital[i].description
                                        bean.id = baseHospital[i].id.toInt()
                                        bean.office_phone = baseHospital[i].office_phone
                                        bean.provinceid = baseHospital[i].province_id.toInt()
                                        bean.regionid = baseHospital[i].region_id
                                        items.add(bean)
                                        item.items = items
                                        data.add(item)
                                    }
                                }
                            }
                            // All groups are saved, and then the base_hospital_info version is
                            // stored.
                            DBManager.getInstance().saveHospital(data)
                            SharedPerferenceManager.getInstance()
                                .saveTableVersion(
                                    "base_hospital_info",
                                    versionMap["base_hospital_info"]!!
                                )
                        }
                    }.start()
                }
            }

        }
    }

    /**
     * Only the code "version/updateDatas" has a branch, and it does nothing; other request errors
     * are ignored here as well.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        loadStatus.let {
            when (it.requestCode) {
                "version/updateDatas" -> {

                }
            }
        }
    }

    /**
     * Fills three pinyin fields on each medicine and sorts the list in place by its full pinyin.
     * letter is the first character of allLetter, used as the index letter. The list passed in
     * must be mutable at runtime for Collections.sort to work.
     */
    fun sortMedicineData(dataBeans: List<MedicineInfo>) {
        for (each in dataBeans) {
            each.allLetter = PinYinUtil.getPingYin(each.name)
            each.short_name_en = PinYinUtil.ChineseToFirstLetter(each.name)
            each.letter = "" + each.allLetter[0]
        }
        Collections.sort(dataBeans) { o1, o2 -> o1.allLetter.compareTo(o2.allLetter) }
    }

    /**
     * Registers the device for push with debug and other-channel push turned on. On success the
     * push account is replaced with the current user id; a failure is only logged.
     */
    fun initTPNSLog() {

        XGPushConfig.enableDebug(this, true)
        XGPushConfig.enableOtherPush(this, true)
        XGPushManager.registerPush(this,
            object : XGIOperateCallback {
                override fun onSuccess(data: Any, flag: Int) {
                    Log.d("TPush", "注册成功，设备token为：" + data)

                    // clearAndAppendAccount drops any accounts bound earlier and binds this user,
                    // so pushes reach the account now logged in.
                    XGPushManager.clearAndAppendAccount(
                        getApplicationContext(),
                        UserController.getInstance()?.user_id()
                    )
                }

                override fun onFail(data: Any, errCode: Int, msg: String) {
                    Log.d(
                        "TPush",
                        "注册失败，错误码：" + errCode + ",错误信息：" + msg
                    )
                }
            })
    }

    /**
     * Shows the surgery-anniversary dialog unless the bean is null, or years is empty or "-1".
     * years is parsed as an int for display. The detail button opens WebActivity with a page
     * chosen by the logged-in user's sex ("女" means female), titled "anniversary reminder", and
     * then closes the dialog.
     */
    private fun showOperaDialog(it: OperationYearBean?) {
        it?.let {
            val operaYear = it.years
            if (!TextUtils.isEmpty(operaYear) && "-1" != operaYear) {
                val operationYearDialog = OperationYearDialog(this)
                operationYearDialog.show()
                operationYearDialog.setYear(operaYear.toInt())
                operationYearDialog.setOnClickDetailListener(ClickProxy(View.OnClickListener {
                    val intent = Intent(this, WebActivity::class.java)
                    // Both !! require a logged-in user with a cached login result when the button
                    // is tapped.
                    val resultCache = UserController.getInstance()!!.loginResultCache!!
                    if ("女" == resultCache.sex) {
                        intent.putExtra(
                            "WEB_URL",
                            "https://files.example/WEB/reminder-female.html"
                        )
                    } else {
                        intent.putExtra(
                            "WEB_URL",
                            "https://files.example/WEB/reminder-male.html"
                        )
                    }
                    intent.putExtra("WEB_PAGE_TYPE", 0)
                    intent.putExtra("WEB_TITLE", "周年提醒")
                    startActivity(intent)
                    operationYearDialog.cancel()
                }))
            }

        }
    }

    /**
     * An inner class so that it can reach mViewModel and mDataBind. An empty action is ignored.
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            when (action) {
                "com.shenmou.quasarpatientproject.service.ChatService" -> {
                    // A chat-service broadcast reloads the unread count, which updates both badges
                    // through unReadData.
                    mViewModel.getUnreadNum()
                }
                // "去完善" of the health-archive prompt: this screen comes forward on its health tab.
                AppConstants.ReceiverAction.ACTION_GOTO_HEALTH_TAB -> {
                    mDataBind.tabLayout.currentTab = 0
                    onTabSelect(0)
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings the existing instance of this activity
                    // to the front rather than stacking a new one.
                    startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(updateListViewReceiver)

    }

    /**
     * Sends message 904 to the chat service if it is connected. The finally block then always
     * stops the service and unbinds, even when the send throws RemoteException.
     */
    fun closeChatService() {
        try {
            val message = Message.obtain()
            message.what = 904
            messenger?.send(message)
        } catch (e: RemoteException) {
        } finally {
            val intent = Intent(BaseApplication.getInstance(), ChatService::class.java)
            BaseApplication.getInstance().stopService(intent)
            // Unbinds only when startChatService has created a connection.
            if (chatServiceConnection != null) {
                BaseApplication.getInstance().unbindService(chatServiceConnection!!)
            }
        }
    }

    /**
     * Clears the push badge counts and cancels every notification this app has posted.
     */
    fun clearAllNotify(context: Context) {
        XGPushConfig.resetBadgeNum(context) // 角标清零
        XGPushConfig.changeHuaweiBadgeNum(context, 0) // 华为角标清零
        val nm = context
            .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm?.cancelAll() // 取消通知
    }

    /**
     * Relaunches the app's launch activity. NEW_TASK together with CLEAR_TASK clears the current
     * task first, so the launch activity is the only one left.
     */
    private fun restartApplication() {
        val packageManager =
            baseContext.packageManager
        val intent = packageManager.getLaunchIntentForPackage(
            baseContext.packageName
        )
        intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI so that share and third-party login flows get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Binds with BIND_AUTO_CREATE and also starts the service, so it keeps running after unbinding
     * until stopService is called. Both calls use the application context, so the binding is not
     * tied to this activity. Once the service connects, message 900 is sent through the new
     * messenger, and send failures are ignored.
     */
    fun startChatService() {
        val intent = Intent(BaseApplication.getInstance(), ChatService::class.java)
        chatServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                messenger = Messenger(service)
                try {
                    val message = Message.obtain()
                    message.what = 900
                    messenger!!.send(message)
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        BaseApplication.getInstance().bindService(
            intent, chatServiceConnection!!,
            BIND_AUTO_CREATE
        )
        BaseApplication.getInstance().startService(intent)
    }

    /**
     * Asks for storage, audio and camera permissions together. RxPermissions sends a single true
     * only when all four are granted; otherwise a toast asks for them. Then, on API 23 and up, a
     * missing overlay permission brings up a dialog that cannot be dismissed by touching outside
     * or the back key.
     */
    private fun initFloatPer() {
        //动态获取权限
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        )
        RxPermissions(this)
            .request(permissions[0], permissions[1], permissions[2], permissions[3])
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean) {
                    if (!aBoolean) {
                        Toast.makeText(
                            this@MainActivity,
                            "请打开录音权限、相机权限",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val canDrawOverlays: Boolean = Settings.canDrawOverlays(this@MainActivity)
                        if (!canDrawOverlays) {
                            val dialog = DoubleMenuTitleDialog(this@MainActivity)
                            dialog.show()
                            dialog.setTitleContent("悬浮窗权限未获取")
                            dialog.setDialogContent("请打开肾行悬浮窗权限。")
                            dialog.setCancelText(getString(R.string.cancel))
                            dialog.setSurelText("立即打开")
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)

                            // Agree closes the dialog. On devices that SystemUtils.isMeizu()
                            // flags, it opens the vendor's security app; on all others, it opens
                            // the system overlay-permission screen for this package with request
                            // code 2. Any exception is swallowed, so a missing settings screen
                            // just does nothing.
                            dialog.setClickAgreeListener {
                                dialog.cancel()
                                try {
                                    if (SystemUtils.isMeizu()) {
                                        toast("请打开悬浮窗权限")
                                        val launchIntentForPackage =
                                            packageManager.getLaunchIntentForPackage("com.meizu.safe")
                                        startActivity(launchIntentForPackage)
                                    } else {
                                        val intent = Intent(
                                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                            Uri.parse("package:$packageName")
                                        )
                                        startActivityForResult(intent, 2)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Logs in to the TUI SDK as the user id stored in the local database, with a signature built
     * on the device by GenerateTestUserSig. Both callbacks are empty, so a failed login goes
     * unreported.
     */
    private fun initLiveLoginData() {
        //直播登录
        val userInfo = DBManager.getInstance().userInfo
        val userId = userInfo.userId
        TUILogin.login(
            this, TUI_SDK_APP_ID, userId,
            GenerateTestUserSig.genTestUserSig(
                userId
            ),
            object : TUICallback() {
                override fun onError(errorCode: Int, errorMessage: String) {
                }

                override fun onSuccess() {
                    //直播登录成功
                }
            })

    }

    /**
     * Holds the SDKAppID passed to TUILogin.login.
     */
    companion object {
        // 腾讯云 IM 的 SDKAppID
        private const val TUI_SDK_APP_ID = 0
    }

}
