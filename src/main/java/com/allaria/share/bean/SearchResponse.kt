/*
 * Data classes model a search result split into nine categories: articles, doctors, events,
 * patients, diagnoses, friends, advice, medicine names and chat messages. Each category sits in
 * its own holder class, whose single list defaults to an empty ArrayList, so a holder built
 * without arguments has zero items rather than null. Most item classes keep ids, dates and counts
 * as Strings. PatientData, DoctorData and UseDetail default every field, so each can be built with
 * no arguments.
 */
package com.allaria.share.bean

import com.valroza.quasarpatientproject.bean.PatientInfoBean
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean

/**
 * None of the nine holders has a default, so building a SearchResponse needs every one of them,
 * even when a category has no results.
 */
data class SearchResponse(
        var articleList: ArticleList,
        var doctorList: DoctorList,
        var eventList: EventList,
        var patientList: PatientList,
        var diagnoseList: DiagnoseList,
        var friendList: FriendList,
        var adviceList: AdviceList,
        var mnameList: MnameList,
        var messageList: ChatList
) {
    data class ArticleList(
            var list: List<ArticleBean> = ArrayList()
    )
    data class DoctorList(
            var list: List<DoctorData> = ArrayList()
    )
    data class EventList(
            var list: List<EventListData> = ArrayList()
    )
    data class PatientList(
            var list: List<PatientData> = ArrayList()
    )
    data class DiagnoseList(
            var list: List<DiagnoseListData> = ArrayList()
    )
    /**
     * Items here are PatientInfoBean from another package, not the FreindData class declared
     * below.
     */
    data class FriendList(
            var list: List<PatientInfoBean> = ArrayList()
    )
    data class AdviceList(
            var list: List<AdviceData> = ArrayList()
    )
    data class MnameList(
            var list: List<MnameListData> = ArrayList()
    )
    /**
     * The messageList property uses this holder, whose items are MsgSearchBean.SearchItemBean.
     */
    data class ChatList(
            var list: List<MsgSearchBean.SearchItemBean> = ArrayList()
    )

    /**
     * All ten fields are required Strings, including age and months, which PatientData stores
     * differently.
     */
    data class FreindData(
            var user_type: String,
            var months: String,
            var user_id: String,
            var sex: String,
            var icon: String,
            var dialysis_way: String,
            var real_name: String,
            var dialysis_date: String,
            var type: String,
            var age: String
    )
    /**
     * Ties one advice entry to a doctor, a patient, a diagnosis and an inspection through String
     * ids; json_advice is kept as raw text, not as parsed objects.
     */
    data class AdviceData(
            var json_advice: String,
            var update_datetime: String,
            var patient_icon: String,
            var inspection_date: String,
            var diagnose_id: String,
            var doctor_icon: String,
            var content: String,
            var doctor_id: String,
            var inspection_id: String,
            var patient_id: String,
            var create_datetime: String,
            var patient_name: String,
            var id: String,
            var doctor_name: String,
            var status: String
    )
    /**
     * Only use_detail has a default, and a required status comes after it. A call that passes
     * arguments by position must therefore also supply use_detail; otherwise status must be passed
     * by name.
     */
    data class MnameListData(
            var medicine_id: String,
            var use_way: String,
            var remind_sign: String,
            var update_datetime: String,
            var patient_icon: String,
            var doctot_icon: String,
            var remark: String,
            var prescription_id: String,
            var mname: String,
            var packages: String,
            var period_begindate: String,
            var prescription_date: String,
            var doctor_id: String,
            var patient_id: String,
            var use_interval: String,
            var create_datetime: String,
            var patient_name: String,
            var producer: String,
            var doctor_name: String,
            var period_length: String,
            var dimension: String,
            var dose_name: String,
            var remain: String,
            var use_detail: MutableList<UseDetail> = ArrayList(),
            var status: String
    )
    /**
     * Every field is required and has no default, so an entry can only be built with all fourteen
     * values.
     */
    data class DiagnoseListData(
            var update_datetime: String,
            var patient_icon: String,
            var doctot_icon: String,
            var inspection_date: String,
            var diagnose_id: String,
            var content: String,
            var doctor_id: String,
            var patient_id: String,
            var inspection_id: String,
            var create_datetime: String,
            var patient_name: String,
            var doctor_name: String,
            var id: String,
            var status: String
    )
    /**
     * Holds twenty-one required String fields; flags such as hide, common and special are Strings,
     * not Booleans.
     */
    data class EventListData(
            var file_content: String,
            var update_datetime: String,
            var length: String,
            var patient_icon: String,
            var doctot_icon: String,
            var type: String,
            var title: String,
            var content: String,
            var special: String,
            var doctor_id: String,
            var hide: String,
            var event_id: String,
            var common: String,
            var patient_id: String,
            var create_datetime: String,
            var event_date: String,
            var patient_name: String,
            var doctor_name: String,
            var editor_type: String,
            var id: String,
            var status: String
    )

    /**
     * Every String defaults to empty except sex, which defaults to a fixed non-empty value.
     * Because of that, a default-built patient still has a sex set. age and user_type are Ints
     * that default to 0.
     */
    data class PatientData(
            var birthday: String = "",
            var address: String = "",
            var months: String = "",
            var update_datetime: String = "",
            var create_datetime: String = "",
            var sex: String = "男",
            var age: Int = 0,
            var user_type: Int = 0,
            var dialysis_way: String = "",
            var patientType: String = "",
            var province: String = "",
            var city: String = "",
            var district: String = "",
            var phone: String = "",
            var icon: String = "",
            var real_name: String = "",
            var blood_type: String = "",
            var dialysis_date: String = "",
            var id: String = "",
            var status: String = ""
    )
    /**
     * Like PatientData, sex has a non-empty default and age and user_type are Ints starting at 0.
     * Numeric-looking values such as patients_num, praise_rate and score stay Strings.
     */
    data class DoctorData(
            var birthday: String = "",
            var update_datetime: String = "",
            var create_datetime: String = "",
            var sex: String = "男",
            var age: Int = 0,
            var user_type: Int = 0,
            var signature: String = "",
            var patientType: String = "",
            var patients_num: String = "",
            var praise_rate: String = "",
            var id_card: String = "",
            var synopsis: String = "",
            var phone: String = "",
            var icon: String = "",
            var real_name: String = "",
            var blood_type: String = "",
            var officed: String = "",
            var position: String = "",
            var hospital: String = "",
            var score: String = "",
            var id: String = "",
            var status: String = "",
            var isVIP: String = ""
    )
    /**
     * One entry of MnameListData.use_detail; all four fields are Strings that default to empty, so
     * an entry can be created before its values are known.
     */
    data class UseDetail(
            var use_time: String = "",
            var use_order: String = "",
            var detail_id: String = "",
            var use_number: String = ""
    )
}
