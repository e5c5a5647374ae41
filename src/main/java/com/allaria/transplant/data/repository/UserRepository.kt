/*
 * Builds the patient-side HTTP requests for login, profile, balances, health records, content
 * lists and notification settings, and hands each back as an RxHttp IAwait for the caller to
 * await. The methods follow one path: create a JSON POST (getList alone uses a GET) for a relative
 * path, add fields, then call toParser with an anonymous ResponseParser subclass whose type
 * argument names the model built from the reply. The object keeps no state of its own. verifySms
 * and getOperaYear read the logged-in user from UserController, so they depend on a stored login.
 * Paged calls take a page number and fix page size at 10.
 */
package com.allaria.transplant.data.repository

import com.valroza.quasarpatientproject.bean.ComplaintBean
import com.valroza.quasarpatientproject.bean.MedicineTodayBean
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.library.net.parser.ResponseParser
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CourseBean
import com.allaria.transplant.common.PatientConst
import com.allaria.transplant.data.response.BalanceInfo
import com.allaria.transplant.data.response.BillInfo
import com.allaria.transplant.data.response.CancleAccountInfo
import com.allaria.transplant.data.response.CommentBaseInfo
import com.allaria.transplant.data.response.FollowFriendsInfo
import com.allaria.transplant.data.response.HealthFeeInfo
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.data.response.HintListBean
import com.allaria.transplant.data.response.InviteInfo
import com.allaria.transplant.data.response.NotifyKeyInfo
import com.allaria.transplant.data.response.OperationYearBean
import com.allaria.transplant.data.response.ThirdLoginInfo
import com.allaria.transplant.data.response.UserHealthInfo
import com.allaria.transplant.util.CoordinateUtil
import com.allaria.transplant.util.LatLng
import rxhttp.IAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.RxHttpNoBodyParam

object UserRepository {

    /**
     * Posts to user/login with the SMS login type. login_third and login_onekey use the same
     * endpoint and differ only in login_type and their credential fields. All three send user_type
     * "2".
     */
    fun login_sms(phone: String, verify_code: String): IAwait<UserInfo>{
        val param = RxHttp.postJson("user/login")
            .add("login_type", PatientConst.LOGIN.LOGIN_TYPE.SMS.value)
            .add("phone", phone)
            .add("verify_code", verify_code)
            .add("user_type", "2")
        // The anonymous subclass keeps UserInfo in its generic superclass signature, where it
        // survives erasure and a parser can read it. The same pattern recurs in each method below.
        return param.toParser<UserInfo>(object : ResponseParser<UserInfo>() {})
    }

    fun login_third(open_id: String): IAwait<UserInfo>{
        val param = RxHttp.postJson("user/login")
            .add("login_type", PatientConst.LOGIN.LOGIN_TYPE.THREE.value)
            .add("open_id", open_id)
            .add("user_type", "2")
        return param.toParser<UserInfo>(object : ResponseParser<UserInfo>() {})
    }

    /**
     * Binds a third-party account, given by open_id, u_id and third_type, to a phone confirmed by
     * verify_code. regist defaults to "0", and nick and icon default to empty, so callers can omit
     * them. nick and icon go out under the names third_nick and third_icon.
     */
    fun login_third_bind(open_id: String,u_id : String,third_type : String,phone: String,verify_code: String,regist : String ="0",nick : String = "",icon : String = ""): IAwait<UserInfo>{
        val param = RxHttp.postJson("user/thirdbind")
            .add("status", PatientConst.LOGIN.LOGIN_BIND.BIND.value)
            .add("open_id", open_id)
            .add("user_type", "2")
            .add("third_type", third_type)
            .add("u_id", u_id)
            .add("verify_code", verify_code)
            .add("phone", phone)
            .add("regist", regist)
            .add("third_nick", nick)
            .add("third_icon", icon)
        return param.toParser<UserInfo>(object : ResponseParser<UserInfo>() {})
    }

    /**
     * Sends the two click-login tokens in place of a phone number and verification code.
     */
    fun login_onekey(clicklogin_token:String,clicklogin_accessToken:String): IAwait<UserInfo>{
        val param = RxHttp.postJson("user/login")
            .add("login_type", PatientConst.LOGIN.LOGIN_TYPE.ONE_KEY.value)
            .add("phone", "")
            .add("clicklogin_token", clicklogin_token)
            .add("clicklogin_accessToken", clicklogin_accessToken)
            .add("user_type", "2")
        return param.toParser<UserInfo>(object : ResponseParser<UserInfo>() {})
    }

    /**
     * 发送验证吗
     *
     * @param phone
     * @return
     */
    fun sendSms(phone: String): IAwait<String?> {
        // Only the phone number and user_type go out here. The methods that check a code
        // (login_sms, login_third_bind, verifySms, editPhone, cancleAccount) take it as a separate
        // argument.
        val param =
            RxHttp.postJson("user/sendSms").add("phone", phone).add("user_type", "2")
        return param.toParser<String?>(object : ResponseParser<String?>() {})
    }

    fun verifySms(code: String): IAwait<String?> {
        // The user id and phone come from the cached login rather than from parameters. With no
        // UserController instance or no cached result, the ?. chains yield null for those fields.
        val param = RxHttp.postJson("user/verifySms")
            .add("verify_code", code)
            .add("user_id", UserController.instance?.user_id())
            .add("user_type", "2")
            .add("phone", UserController.instance?.loginResultCache?.phone)

        return param.toParser<String?>(object : ResponseParser<String?>() {})
    }

    fun getList(pageIndex: Int): IAwait<ApiPagerResponse<String>?> {
        // pageIndex goes in as the second argument to RxHttp.get, not as a page_num field as in
        // the POST pagers below.
        val param: RxHttpNoBodyParam = RxHttp.get("questionnaire/getUserQues",pageIndex)

        return param.toParser<ApiPagerResponse<String>?>(object : ResponseParser<ApiPagerResponse<String>?>() {})
    }

    fun getUserDetail(ask_user: String): IAwait<UserInfo?> {
        // ask_user names the user whose profile is fetched, and ask_user_type is fixed at "2".
        val param =
            RxHttp.postJson("user/user").add("ask_user_type", "2").add("ask_user", ask_user)

        return param.toParser<UserInfo?>(object : ResponseParser<UserInfo?>() {})
    }

    fun editUserDetail(map: Map<String, String>): IAwait<Any?> {
        // Each map entry becomes one JSON field, so the caller decides which profile fields to
        // change. An empty map adds no fields. editOtherInfo follows the same pattern on
        // user/editOther.
        val param = RxHttp.postJson("user/edit").addAll(map)
        return param.toParser<Any?>(object : ResponseParser<Any?>() {})
    }

    fun userThirdInfo(): IAwait<MutableList<ThirdLoginInfo>?> {
        val param = RxHttp.postJson("user/userThirdInfo")
        return param.toParser<MutableList<ThirdLoginInfo>?>(object :
            ResponseParser<MutableList<ThirdLoginInfo>?>() {})
    }

    /**
     * Sends the new phone number with its code. Unlike verifySms, it adds no user id.
     */
    fun editPhone(phone: String, verify_code: String): IAwait<String?> {
        val param = RxHttp.postJson("user/editPhone").add("phone", phone).add("verify_code", verify_code)
        return param.toParser<String?>(object : ResponseParser<String?>() {})
    }

    fun cancleAccount(verify_code: String): IAwait<String?> {
        // Files the termination request. cancleAccountStatus reads its state back from
        // user/getTermination.
        val param = RxHttp.postJson("user/postTermination").add("verify_code", verify_code)
        return param.toParser<String?>(object : ResponseParser<String?>() {})
    }

    fun cancleAccountStatus(): IAwait<CancleAccountInfo?> {
        val param = RxHttp.postJson("user/getTermination")
        return param.toParser<CancleAccountInfo?>(object : ResponseParser<CancleAccountInfo?>() {})
    }

    fun verifyIdCard(
        real_name: String,
        sex: String,
        birthday: String,
        id_card: String,
        idcard_portrait_url: String,
        idcard_back_url: String
    ): IAwait<String?> {
        // Sex arrives as a code and goes out as a Chinese label: "1" becomes 男 (male), and any
        // other value, such as "0" or "2", becomes 女 (female). The other fields are passed through
        // unchanged.
        val param = RxHttp.postJson("user/verifyIdCard")
            .add("real_name", real_name)
            .add("birthday", birthday)
            .add("id_card", id_card)
            .add("sex", if (sex == "1") "男" else "女")
            .add("idcard_portrait_url", idcard_portrait_url)
            .add("idcard_back_url", idcard_back_url)
        return param.toParser<String?>(object : ResponseParser<String?>() {})
    }

    fun getHealths(ask_user_id: String): IAwait<UserHealthInfo?> {
        // ask_user_id selects whose health record is returned, so it need not be the logged-in
        // user.
        val param = RxHttp.postJson("patient/getHealths").add("ask_user_id", ask_user_id)
        return param.toParser<UserHealthInfo?>(object : ResponseParser<UserHealthInfo?>() {})
    }

    fun editOtherInfo(map: Map<String, Any?>): IAwait<String?> {
        val param = RxHttp.postJson("user/editOther").addAll(map)
        return param.toParser<String?>(object : ResponseParser<String?>() {})
    }

    fun getHealthMoney(type: String): IAwait<BalanceInfo?> {
        // getHealthMoney and getUserFee post the same path with the same type field but parse the
        // reply as BalanceInfo and HealthPrice respectively. Which method is called decides which
        // fields are read from that reply.
        val param = RxHttp.postJson("order/getUserFee").add("type", type)
        return param.toParser<BalanceInfo?>(object : ResponseParser<BalanceInfo?>() {})
    }

    fun getUserFee(type: String): IAwait<HealthPrice?> {
        val param = RxHttp.postJson("order/getUserFee").add("type", type)
        return param.toParser<HealthPrice?>(object : ResponseParser<HealthPrice?>() {})
    }

    fun getHealthMoneyBill(pageIndex: Int, type: String, date: String): IAwait<ApiPagerResponse<BillInfo?>?> {
        // Bills are filtered by type and date. page_num is pageIndex, and page_size is fixed at
        // 10, as in the other pagers.
        val param = RxHttp.postJson("order/bills")
            .add("type", type)
            .add("date", date)
            .add("page_num", pageIndex)
            .add("page_size", 10)
        return param.toParser<ApiPagerResponse<BillInfo?>?>(object : ResponseParser<ApiPagerResponse<BillInfo?>?>() {})
    }

    fun getHealthChargeMoney(): IAwait<HealthFeeInfo> {
        val param = RxHttp.postJson("order/healthIndex")
        return param.toParser<HealthFeeInfo>(object : ResponseParser<HealthFeeInfo>() {})
    }


    fun healthChargeMoney(price_id: String): IAwait<String?> {
        // Sends only the chosen price_id. getHealthChargeMoney fetches the page data from
        // order/healthIndex, parsed as HealthFeeInfo.
        val param = RxHttp.postJson("order/addHealth")
            .add("price_id", price_id)
        return param.toParser<String?>(object : ResponseParser<String?>() {})
    }

    fun getCommentList(pageIndex: Int, docId: String, str: String): IAwait<CommentBaseInfo?> {
        // str is passed through unchanged alongside the doctor id. The reply is a single
        // CommentBaseInfo rather than an ApiPagerResponse, even though paging fields are sent.
        val param = RxHttp.postJson("user/getAppraise")
            .add("page_num", pageIndex)
            .add("page_size", 10)
            .add("doctor_id", docId)
            .add("str", str)
        return param.toParser<CommentBaseInfo?>(object : ResponseParser<CommentBaseInfo?>() {})
    }

    fun getBoughtLesson(pageIndex: Int): IAwait<ApiPagerResponse<CourseBean>> {
        val param = RxHttp.postJson("doctorlesson/getBoughtLesson")
            .add("page_num", pageIndex)
            .add("page_size", 10)
        return param.toParser<ApiPagerResponse<CourseBean>>(object : ResponseParser<ApiPagerResponse<CourseBean>>() {})
    }

    fun getMyFollow(pageIndex: Int): IAwait<ApiPagerResponse<FollowFriendsInfo?>?> {
        val param = RxHttp.postJson("fontpage/myFollow")
            .add("page_num", pageIndex)
            .add("page_size", 10)
        return param.toParser<ApiPagerResponse<FollowFriendsInfo?>?>(object : ResponseParser<ApiPagerResponse<FollowFriendsInfo?>?>() {})
    }

    /**
     * The path is spelled article/myCollcetion as shown. Collected articles come back as pages of
     * ArticleBean, while getMyCourse returns collected lessons as CourseBean pages.
     */
    fun getMyArticle(pageIndex: Int): IAwait<ApiPagerResponse<ArticleBean>> {
        val param = RxHttp.postJson("article/myCollcetion")
            .add("page_num", pageIndex)
            .add("page_size", 10)
        return param.toParser<ApiPagerResponse<ArticleBean>>(object : ResponseParser<ApiPagerResponse<ArticleBean>>() {})
    }

    fun getMyCourse(pageIndex: Int): IAwait<ApiPagerResponse<CourseBean>> {
        val param = RxHttp.postJson("doctorlesson/getCollLesson")
            .add("page_num", pageIndex)
            .add("page_size", 10)
        return param.toParser<ApiPagerResponse<CourseBean>>(object : ResponseParser<ApiPagerResponse<CourseBean>>() {})
    }

    fun getTodayMed(map: Map<String, Any?>): IAwait<List<MedicineTodayBean>?> {
        // The map's entries become the request fields unchanged, so the caller supplies whatever
        // filters the dose query takes.
        val param = RxHttp.postJson("prescription/getdose").addAll(map)
        return param.toParser<List<MedicineTodayBean>?>(object : ResponseParser<List<MedicineTodayBean>?>() {})
    }

    fun getFeedList(pageIndex: Int, type: Int): IAwait<ApiPagerResponse<ComplaintBean>?> {
        // pageIndex is given twice: as the second argument to postJson and as the page_num field.
        // type selects which feedback list is returned.
        val param = RxHttp.postJson("feedback/getList",pageIndex)
            .add("type", type)
            .add("page_num", pageIndex)
            .add("page_size", 10)
        return param.toParser<ApiPagerResponse<ComplaintBean>?>(object : ResponseParser<ApiPagerResponse<ComplaintBean>?>() {})
    }

    fun getHomeHintList(pageIndex: Int): IAwait<ApiPagerResponse<HintListBean>?> {
        val param = RxHttp.postJson("notice/getNotice")
            .add("page_size", 10)
            .add("page_num", pageIndex)
        return param.toParser<ApiPagerResponse<HintListBean>?>(object : ResponseParser<ApiPagerResponse<HintListBean>?>() {})
    }

    /**
     * 获取附近购药点
     * @param pageIndex Int
     * @param latitude Double
     * @param longitude Double
     * @return IAwait<ApiPagerResponse<HintListBean>?>
     */
    fun getHomeGuideList(pageIndex: Int,latitude: Double,longitude: Double): IAwait<ApiPagerResponse<HintListBean>?> {
        // 转高德地图坐标
        val lng = CoordinateUtil.transformFromWGSToGCJ(LatLng(latitude, longitude))
        // The latitude and longitude fields are read from the transformed point, so the raw
        // arguments never reach the server.
        val param = RxHttp.postJson("base/drugStore")
            .add("latitude", lng.latitude)
            .add("longitude", lng.longitude)
            .add("page_size", 10)
            .add("page_num", pageIndex)
        return param.toParser<ApiPagerResponse<HintListBean>?>(object : ResponseParser<ApiPagerResponse<HintListBean>?>() {})
    }

    fun getOperaYear(): IAwait<OperationYearBean?> {
        val param = RxHttp.postJson("user/years")
            .add("user_id",UserController.instance!!.loginResultCache!!.id)
        return param.toParser<OperationYearBean?>(object : ResponseParser<OperationYearBean?>() {})
    }

    fun getInvitedData(): IAwait<InviteInfo> {
        val param = RxHttp.postJson("user/invitations")
        return param.toParser<InviteInfo>(object : ResponseParser<InviteInfo>() {})
    }

    fun noNotifySetting(type: String): IAwait<Any?> {
        // type is sent unchanged as undisturbed_mode. getUseNotifyDetail reads the stored settings
        // back as NotifyKeyInfo.
        val param = RxHttp.postJson("sign/setting")
            .add("undisturbed_mode", type)
        return param.toParser<Any?>(object : ResponseParser<Any?>() {})
    }

    fun getUseNotifyDetail(): IAwait<NotifyKeyInfo?> {
        val param = RxHttp.postJson("sign/getSetting")
        return param.toParser<NotifyKeyInfo?>(object : ResponseParser<NotifyKeyInfo?>() {})
    }

    /** My articles of the given statuses ("2" published; "0,1,3" drafts, in review, refused). */
    fun getArticleList(pageIndex: Int, status: String, authorId: String): IAwait<ApiPagerResponse<ArticleBean>> {
        // author_id is taken from the caller rather than from UserController. status may list
        // several values joined by commas, and it is sent as one string.
        val param = RxHttp.postJson("article/list")
            .add("author_id", authorId)
            .add("status", status)
            .add("page_num", pageIndex)
            .add("page_size", 10)
        return param.toParser<ApiPagerResponse<ArticleBean>>(object : ResponseParser<ApiPagerResponse<ArticleBean>>() {})
    }

    /** Likes an article, or takes the like back (liked_type 1: an article). */
    fun likeArticle(articleId: String): IAwait<ApiResponse<String>> {
        // Only the article id and a fixed liked_type go out. The reply is parsed as an ApiResponse
        // wrapping a String.
        val param = RxHttp.postJson("share/likes")
            .add("liked_id", articleId)
            .add("liked_type", 1)
        return param.toParser<ApiResponse<String>>(object : ResponseParser<ApiResponse<String>>() {})
    }
}
