/*
 * Holds the main screen's state as LiveData fields and fills each one from a network call or local
 * setup. getList builds the bottom tab entries locally, while the other fetch methods wrap a
 * repository call in rxHttpRequest, await its result inside onRequest and assign it to the
 * matching field for observers. The fetch methods are independent and can be called in any order.
 * downApkFile hands an install package URL to the update library's DownloadManager, which runs the
 * download.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.flyco.tablayout.listener.CustomTabEntity
import com.valroza.quasarpatientproject.bean.DefaultTableDataNetBean
import com.valroza.quasarpatientproject.bean.DefaultTableVersionBean
import com.valroza.quasarpatientproject.bean.OutPatientInfo
import com.valroza.quasarpatientproject.bean.UpdateVersionBean
import com.valroza.quasarpatientproject.bean.patientlist.UnreadNumBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.appContext
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.util.TabEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.OperationYearBean

class MainViewModel : BaseViewModel() {

    var listData = MutableLiveData<ArrayList<CustomTabEntity>>()
    var operaYear = MutableLiveData<OperationYearBean>()
    var versionData = MutableLiveData<UpdateVersionBean>()
    var unReadData = MutableLiveData<UnreadNumBean>()
    var tableVersionData = MutableLiveData<List<DefaultTableVersionBean.BaseVersionBean>>()
    var basicData = MutableLiveData<DefaultTableDataNetBean>()
    var outData = MutableLiveData<List<OutPatientInfo>>()

    /**
     * Builds one tab per title by pairing index i of the titles with the same index of both icon
     * lists, so all three must keep the same length and order or the loop throws or mismatches
     * icons.
     */
    fun getList() {
        var mTabEntities = ArrayList<CustomTabEntity>()
        var mTitles = arrayOf("肾行", "消息", "博富瑞", "分享", "我的")
        var mIconUnselectIds = arrayListOf(
            R.drawable.tab_yz_unset, R.drawable.tab_lt_unset,
            R.drawable.bfr_icon_db_bfr_wxz,
            R.drawable.tab_fx_unset, R.drawable.tab_wd_unset
        )
        var mIconSelectIds = arrayListOf(
            R.drawable.tab_yz_set,
            R.drawable.tab_lt_set, R.drawable.bfr_icon_db_bfr,
            R.drawable.tab_fx_set, R.drawable.tab_wd_set
        )
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }
        // Replaces the whole tab list at once, so observers get one update with all five entries;
        // assigning value this way must happen on the main thread.
        listData.value = mTabEntities
    }

    //获取可选择的手术时间
    fun getOperationYears()=rxHttpRequest {
        // The awaited result is assigned directly, so a failed request leaves operaYear holding
        // its previous value.
        onRequest = {
            operaYear.value = UserRepository.getOperaYear().await()
        }
        requestCode="user/years"
    }

    //app 升级
    fun getAppVsrsion() = rxHttpRequest {
        onRequest = {
            versionData.value = HomeRepository.getAppVersion().await()
        }
    }

    /**
     * The current time in milliseconds goes into the file name, so two downloads started a
     * millisecond apart still get distinct names.
     */
    fun downApkFile(path: String) {
        val instance = DownloadManager.getInstance(appContext)
        val configuration = UpdateConfiguration()
        instance
            .setApkName("PATIENT_" + System.currentTimeMillis() + ".apk")
            .setApkUrl(path)
            .setSmallIcon(R.mipmap.yz_hzd_logo)
            .setConfiguration(configuration)
            .download()
    }

    //获取是否未读消息数量
    fun getUnreadNum() = rxHttpRequest {
        onRequest = {
            unReadData.value = HomeRepository.get_un_readnum().await()
        }
    }

    //获取基础数据版本
    fun getBaseVersion()=rxHttpRequest {
        onRequest = {
            tableVersionData.value = HomeRepository.getBaseVersion().await()
        }
    }

    //获取基础数据
    fun getBaseData(names: String) = rxHttpRequest {
        // names is passed through unchanged, so its format is whatever HomeRepository.getBaseData
        // expects.
        onRequest = {
            basicData.value = HomeRepository.getBaseData(names).await()
        }
    }

    //获取体外数据
    fun getOutOfData() = rxHttpRequest {
        onRequest = {
            outData.value = HomeRepository.getOutOfData().await()
        }
        requestCode="version/updateDatas"
        loadingType = 0
    }
}
