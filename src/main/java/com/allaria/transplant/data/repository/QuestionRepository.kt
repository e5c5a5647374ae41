/*
 * Wraps the questionnaire endpoints: home-page data, the questionnaire list, saving and discarding
 * answers, the user's paged history, one entry's details, and a separate DCZX save. Each method
 * builds a JSON POST and returns an IAwait parsed into the stated type. Saving and discarding
 * share one path and differ only in the body.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.response.QuestionBean
import com.allaria.transplant.data.response.QuestionHomeInfo
import com.allaria.transplant.data.response.QuestionnaireInfo
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object QuestionRepository {


    //获取首页问卷参数
    fun getQuestionIndex(): IAwait<QuestionHomeInfo> {
        // No parameters are sent, so the result depends only on the request itself.
        return RxHttp.postJson("questionnaire/quesIndex")
            .toParser(object : ResponseParser<QuestionHomeInfo>() {})
    }

    // 获取问卷列表
    fun getQuestionnaire(): IAwait<List<QuestionnaireInfo>> {
        return RxHttp.postJson("questionnaire/getBase")
            .toParser(object : ResponseParser<List<QuestionnaireInfo>>() {})
    }

    /**
     * The map's entries become the body unchanged, so the caller supplies every field.
     */
    fun saveQues(map: Map<String, Any>): IAwait<String> {
        return RxHttp.postJson("questionnaire/saveQues")
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})
    }


    //请求问卷列表
    fun getList(pageIndex: Int): IAwait<ApiPagerResponse<QuestionBean>> {
        // The page size is fixed at 10 items per pageIndex.
        return RxHttp.postJson("questionnaire/getUserQues", pageIndex)
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .toParser(object : ResponseParser<ApiPagerResponse<QuestionBean>>() {})
    }

    //废弃问卷
    fun cancleQues(id: String): IAwait<String> {
        // A discard is posted to the same path as saveQues, with status 0 next to the id.
        return RxHttp.postJson("questionnaire/saveQues")
            .add("id", id)
            .add("status", 0)
            .toParser(object : ResponseParser<String>() {})
    }

    //获取评测信息
    fun getQuesInfo(id: String): IAwait<QuestionBean> {
        // The id is sent under the key "question_id".
        return RxHttp.postJson("questionnaire/getQuesDetail")
            .add("question_id", id)
            .toParser(object : ResponseParser<QuestionBean>() {})
    }

    //保存DCZX数据
    fun saveDCZXData(map: Map<String, Any?>): IAwait<String> {
        // The map may hold null values, and the request is posted to an order path, not a
        // questionnaire one.
        return RxHttp.postJson("order/addSingle")
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})
    }
}
