/*
 * Wraps the HLA typing endpoints: uploading an HLA file as a multipart form, saving typing data,
 * and reading it back for the logged-in user. Each method only builds an RxHttp request and
 * returns an IAwait, and its ResponseParser subclass sets the result type the caller gets when it
 * awaits.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.common.core.user.UserController
import com.allaria.library.net.parser.ResponseParser
import com.allaria.transplant.data.request.HLABaseBean
import com.allaria.transplant.data.request.HLARequestBean
import com.allaria.transplant.data.response.MatchTypeHLAResponse
import com.allaria.transplant.util.PostType
import java.io.File
import okhttp3.MultipartBody
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

object MatchTypeRepository {
    fun uploadHlaFile(file: File, type: Int): IAwait<MatchTypeHLAResponse> {
        val part =
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                PostType.toFileRequestBody(file)!!
            )
        // The file goes under the form field "file" with its own name, and type travels as a
        // separate form field.
        return RxHttp.postForm("organ/uploadHlaFile")
            .addPart(part)
            .add("type", type)
            .toParser(object : ResponseParser<MatchTypeHLAResponse>() {})
    }

    //保存HLA分型信息
    fun saveHlaData(
        data: HLARequestBean,
        position: Int
    ): IAwait<String> {
        // Only position 0 sends data under "thiObj"; every other value, e.g. 1 or -1, sends it
        // under "forObj".
        return RxHttp.postJson("organ/editPatient")
            .add(if (position == 0) "thiObj" else "forObj", data)
            .toParser(object : ResponseParser<String>() {})
    }

    //查询HLA分型信息
    fun getHlaData(date: String?): IAwait<HLABaseBean> {
        // The patient id is taken from the current user rather than passed in, and the !! throws
        // if UserController has no instance; a null date is still added to the body.
        return RxHttp.postJson("organ/getPatient")
            .add("id", UserController.getInstance()!!.user_id())
            .add("dateStr", date)
            .toParser(object : ResponseParser<HLABaseBean>() {})
    }
}
