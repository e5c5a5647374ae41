/*
 * Builds the JSON POST requests for home page, version, unread count, outpatient and user status
 * data with RxHttp, each returning an IAwait parsed into its reply type. Functions with no
 * declared return type take it from toParser, for example IAwait<HomeInfo>. Three functions read
 * the current user id from UserController when they are called instead of taking it as a
 * parameter.
 */
package com.allaria.transplant.data.repository

import com.valroza.quasarpatientproject.bean.DefaultTableDataNetBean
import com.valroza.quasarpatientproject.bean.DefaultTableVersionBean
import com.valroza.quasarpatientproject.bean.OutPatientInfo
import com.valroza.quasarpatientproject.bean.UpdateVersionBean
import com.valroza.quasarpatientproject.bean.patientlist.UnreadNumBean
import com.allaria.library.common.core.user.UserController
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.HealthHomePageBean
import com.allaria.transplant.data.response.HomeInfo
import com.allaria.transplant.data.response.NewHomeBean
import com.allaria.transplant.data.response.ScoreResultBean
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object HomeRepository {
    fun fontpage_patientpage() = RxHttp.postJson("fontpage/patientPage")
        .toParser(object : ResponseParser<HomeInfo>() {})

    fun homePage() = RxHttp.postJson("patient/dynamicmessage")
        .toParser(object : ResponseParser<HealthHomePageBean>(){})

    /**
     * Parsed as Any, so callers get the reply with no fixed type and must check or cast it
     * themselves.
     */
    fun health_prescription() = RxHttp.postJson("prescription/getdose")
        .toParser(object : ResponseParser<Any>() {})

    fun getHeadNews() = RxHttp.postJson("/fontpage/headlines")
        .toParser(object : ResponseParser<NewHomeBean>() {})

    /**
     * The type field is fixed at 2 for every version check.
     */
    fun getAppVersion(): IAwait<UpdateVersionBean> = RxHttp.postJson("version/appVersion")
        .add("type", 2)
        .toParser(object : ResponseParser<UpdateVersionBean> () {})

    fun get_un_readnum() = RxHttp.postJson("im/countUnread")
        .toParser(object : ResponseParser<UnreadNumBean>() {})

    fun getBaseVersion(): IAwait<List<DefaultTableVersionBean.BaseVersionBean>> = RxHttp.postJson(
        "version/getBaseVersion"
    ).toParser(object : ResponseParser<List<DefaultTableVersionBean.BaseVersionBean>> () {})


    /**
     * names goes in as a single string field, and the whole reply is parsed into one
     * DefaultTableDataNetBean.
     */
    fun getBaseData(names:String): IAwait<DefaultTableDataNetBean> = RxHttp.postJson(
        "version/updateDatas"
    ).add("names",names)
        .toParser(object : ResponseParser<DefaultTableDataNetBean> (){})


    fun getOutOfData(): IAwait<List<OutPatientInfo>> = RxHttp.postJson("outpatient/doctorCloses")
        .toParser(object : ResponseParser<List<OutPatientInfo>>() {})

    /**
     * The user id is read through the nullable instance each time this function runs. getVipStatus
     * and getScoreResult use the same lookup, but this call sends the id as patient_id while they
     * send it as user_id.
     */
    fun getHlaDate(): IAwait<String> = RxHttp.postJson("organ/getLastDate")
        .add("patient_id", UserController.instance?.user_id()).toParser(object : ResponseParser<String>() {})


    fun getVipStatus() = RxHttp.postJson("user/aMember")
        .add("user_id",UserController.instance?.user_id()).toParser(object : ResponseParser<Boolean>() {})

    fun getScoreResult(): IAwait<ScoreResultBean> = RxHttp.postJson("rejectionTest/getByUser")
        .add("user_id", UserController.instance?.user_id()).toParser(object : ResponseParser<ScoreResultBean>() {})
}
