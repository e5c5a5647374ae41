/*
 * Sets up the process-wide services once, in order: the base set-up through super.onCreate, then
 * MMKV, toasts, the RxHttp client, the COS transfer manager and the share module. Code that reads
 * MMKV or sends an RxHttp request needs this to have run.
 */
package com.allaria.transplant.common

import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.net.NetHttpClient
import com.allaria.library.common.util.InitNetWorkRunFunction
import com.allaria.library.common.util.InitToast
import com.allaria.share.ShareApplication
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.mmkv.MMKV
import com.valroza.utils.db.DBManager
import rxhttp.RxHttpPlugins

/**
 * The app's Application. Besides the base set-up (LitePal, crash report) it starts MMKV, the
 * toasts, RxHttp on the shared OkHttp client with the global params, the COS uploader and the
 * community module.
 */
class DoctorApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        InitToast().run(InitToast.TASK_ID)
        // Every request's params pass through InitNetWorkRunFunction before sending.
        RxHttpPlugins.init(NetHttpClient.getDefaultOkHttpClient().build())
            .setOnParamAssembly(InitNetWorkRunFunction)
        transferManager = TransferManager(CosXmlService(this))
        ShareApplication().init(this)
    }

    /**
     * office is read from the database on first access and then kept.
     */
    companion object {
        /** Department names for the doctor filters, "全部" first, read once from the department list. */
        val office: List<String> by lazy { DBManager.getInstance().getOffice(instance) }
    }
}
