/*
 * Builds the client's JSON POST requests for articles, comments, likes, labels, courses, trends,
 * questions, the home feed, the message center, orders, search and live rooms. Each function
 * starts an RxHttp JSON POST to one server path and adds body fields in a chain. It ends with
 * toResponse, whose type argument sets how the reply is read: an ApiResponse or ApiPagerResponse
 * wrapper, a bean, a bare String or Any. The object keeps no state of its own, but many requests
 * read USER_ID and USER_CURRENT when they are built, so those must hold the signed-in user before
 * a call. Paged requests send page_num and a page size, which defaults to 10 wherever a function
 * offers it.
 */
package com.allaria.share.http

import com.google.gson.Gson
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.CourseBean
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.bean.DashangBean
import com.allaria.share.bean.FeeBean
import com.allaria.share.bean.HealthFeeInfo
import com.allaria.share.bean.LabelRespon
import com.allaria.share.bean.LikeNumBean
import com.allaria.share.bean.LiveInfo
import com.allaria.share.bean.MsgArticleBean
import com.allaria.share.bean.MsgCommentBean
import com.allaria.share.bean.MsgCount
import com.allaria.share.bean.MsgFollowBean
import com.allaria.share.bean.MsgLikesBean
import com.allaria.share.bean.MsgQABean
import com.allaria.share.bean.MsgRecentBean
import com.allaria.share.bean.PersonalUserInfo
import com.allaria.share.bean.QABean
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.bean.SearchResponse
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.ShareLiveInfo
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.TrendReplyBean
import com.allaria.share.bean.UpdateCourseOrderResponse
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

/**
 * Each call builds a new request chain, so no builder is shared between calls.
 */
object ShareRespon {

    /**
     * label goes into the body as one array value, and user_id and user_type come from USER_ID and
     * USER_CURRENT rather than from the caller. status is passed through unchanged.
     */
    fun addArticle(convertUrl: String, title: String, content: String, label: Array<String>, status: String) =
        RxHttp.postJson("/article/add")
            .add("user_id", USER_ID)
            .add("cover_url", convertUrl)
            .add("title", title)
            .add("content", content)
            .add("label", label)
            .add("user_type", USER_CURRENT)
            .add("status", status)
            .toResponse<ApiResponse<String>>()

    /**
     * Unlike most writes here, the reply is read as a bare String rather than an ApiResponse, so
     * callers handle the raw result.
     */
    fun commentArticle(articleId: String, content: String) =
        RxHttp.postJson("/article/comment")
            .add("user_id", USER_ID)
            .add("article_id", articleId)
            .add("content", content)
            .toResponse<String>()

    // status "-1" marks the reply as deleted
    fun commentArticleDelete(commentId: String) =
        RxHttp.postJson("/share/editReply")
            .add("user_id", USER_ID)
            .add("id", commentId)
            .add("status", "-1")
            .toResponse<ApiResponse<String>>()

    /**
     * content defaults to an empty string, so a forward without text still sends a content key
     * holding "" instead of leaving the key out.
     */
    fun forwardArticle(articleId: String, type: String, content: String = "") =
        RxHttp.postJson("/article/forward")
            .add("type", type)
            .add("user_id", USER_ID)
            .add("article_id", articleId)
            .add("content", content)
            .toResponse<ApiResponse<String>>()

    /**
     * Sends only the user id, the collected id and the caller's numeric type.
     */
    fun collect(id: String, type: Int) =
        RxHttp.postJson("/article/collection")
            .add("user_id", USER_ID)
            .add("collection_id", id)
            .add("type", type)
            .toResponse<ApiResponse<String>>()

    /**
     * Sends only the article id, with no user id, and reads the reply as ApiPagerResponse<String>.
     */
    fun overheadArticle(articleId: String) =
        RxHttp.postJson("/article/overhead")
            .add("id", articleId)
            .toResponse<ApiPagerResponse<String>>()

    /**
     * status defaults to 2 but comes before the required authorId, so a caller relying on that
     * default must pass the later arguments by name. For example, getArticleList(authorId = "a1",
     * pageNum = 1) sends status 2, page_num 1 and page_size 10.
     */
    fun getArticleList(status: Int = 2, authorId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/article/list")
            .add("user_id", USER_ID)
            .add("author_id", authorId)
            .add("status", status)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ArticleBean>>()


    /**
     * The reply is read straight into ArticleBean, and the current user id is sent along with the
     * article id.
     */
    fun getArticleDetail(articleId: String) =
        RxHttp.postJson("/article/articleDetail")
            .add("user_id", USER_ID)
            .add("id", articleId)
            .toResponse<ArticleBean>()

    /**
     * Asks for the reward list with status fixed at 0 and no paging fields.
     */
    fun getDashang() =
        RxHttp.postJson("/baseReward/list")
            .add("status", 0)
            .toResponse<ApiPagerResponse<DashangBean>>()

    fun delArticle(articleId: String) =
        RxHttp.postJson("/article/del")
            .add("id", articleId)
            .toResponse<ApiResponse<String>>()

    /**
     * A new Gson serializes the whole bean, and addAll merges the resulting JSON object into the
     * body. The keys sent are therefore the bean's fields as Gson names them, and null fields are
     * left out because Gson skips nulls by default.
     */
    fun editArticle(articleBean: ArticleBean) =
        RxHttp.postJson("/article/edit")
            .addAll(Gson().toJson(articleBean))
            .toResponse<ApiPagerResponse<String>>()

    /**
     * Reads the like count for one item, sending only liked_id, and parses the reply into
     * LikeNumBean.
     */
    fun getLikesCount(articleId: String) =
        RxHttp.postJson("/share/likesCount")
            .add("liked_id", articleId)
            .toResponse<LikeNumBean>()

    /**
     * liked_type is the caller's number, sent beside liked_id and the current user id.
     */
    fun like(articleId: String, type: Int) =
        RxHttp.postJson("/share/likes")
            .add("user_id", USER_ID)
            .add("liked_id", articleId)
            .add("liked_type", type)
            .toResponse<ApiResponse<String>>()

    /**
     * type is a String here, while like and collect take an Int.
     */
    fun readArticle(articleId: String, type: String) =
        RxHttp.postJson("/article/read")
            .add("user_id", USER_ID)
            .add("read_id", articleId)
            .add("type", type)
            .toResponse<ApiPagerResponse<String>>()

    /**
     * Pages an article's comments without sending any user id.
     */
    fun getArticleCommentList(articleId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/article/commentList")
            .add("article_id", articleId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<CommentBean>>()

    /**
     * Sends the given string under id, with no other field.
     */
    fun editArticleComment(articleId: String) =
        RxHttp.postJson("/article/editComment")
            .add("id", articleId)
            .toResponse<ApiPagerResponse<String>>()

    /**
     * Reads the labels of one type straight into LabelRespon, with no paging.
     */
    fun getLables(type: String) =
        RxHttp.postJson("/label/list")
            .add("type", type)
            .toResponse<LabelRespon>()

    fun addLabel(type: String, label: String) =
        RxHttp.postJson("/label/add")
            .add("type", type)
            .add("label", label)
            .toResponse<ApiPagerResponse<String>>()

    fun delLabel(id: String) =
        RxHttp.postJson("/label/del")
            .add("id", id)
            .toResponse<ApiPagerResponse<String>>()

    /**
     * doctorId defaults to "" and status to the one-element array [2]. getCourseList(page_num = 1)
     * therefore sends doctor_id "", status [2], page_num 1 and pageSize 10. The size key here is
     * pageSize, not page_size.
     */
    fun getCourseList(doctorId: String = "", status: Array<Int> = arrayOf(2), page_num: Int, pageSize: Int = 10) =
        RxHttp.postJson("/doctorlesson/page")
            .add("user_id", USER_ID)
            .add("doctor_id", doctorId)
            .add("status", status)
            .add("user_type", USER_CURRENT)
            .add("page_num", page_num)
            .add("pageSize", pageSize)
            .toResponse<ApiPagerResponse<CourseBean>>()

    /**
     * Reads one course into CourseInfoBean, sending the current user's id and type with lesson_id.
     */
    fun getCourseInfo(lesson_id: String) =
        RxHttp.postJson("/doctorlesson/getDoctorLesson")
            .add("lesson_id", lesson_id)
            .add("user_id", USER_ID)
            .add("user_type", USER_CURRENT)
            .toResponse<CourseInfoBean>()

    /**
     * Deletes several courses in one call, with ids sent as a single array value.
     */
    fun delCourse(ids: Array<String>) =
        RxHttp.postJson("/doctorlesson/delDoctorLesson")
            .add("ids", ids)
            .toResponse<ApiResponse<String>>()

    /**
     * The text goes under dynamic_content, and all pictures go as one array under picture.
     */
    fun addTrend(content: String, pictures: Array<String>) =
        RxHttp.postJson("/share/add")
            .add("user_type", USER_CURRENT)
            .add("user_id", USER_ID)
            .add("dynamic_content", content)
            .add("picture", pictures)
            .toResponse<ApiResponse<String>>()

    /**
     * Pages the trends of authorId, sending the current user's id and type beside it.
     */
    fun getTrendsList(authorId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/share/list")
            .add("user_type", USER_CURRENT)
            .add("user_id", USER_ID)
            .add("author_id", authorId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<TrendBean>>()

    /**
     * Sends the current user id together with the trend id.
     */
    fun delTrend(id: String) =
        RxHttp.postJson("/share/del")
            .add("id", id)
            .add("user_id", USER_ID)
            .toResponse<ApiResponse<String>>()

    /**
     * As with commentArticle, the reply is read as a bare String.
     */
    fun replyTrend(dynamicId: String, content: String) =
        RxHttp.postJson("/share/reply")
            .add("user_id", USER_ID)
            .add("dynamic_id", dynamicId)
            .add("content", content)
            .toResponse<String>()

    /**
     * The trend id is sent under the plain id key.
     */
    fun getTrendReplyList(trendId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/share/replyList")
            .add("id", trendId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<TrendReplyBean>>()

    /**
     * The asker is taken from USER_ID under questions_user, while user_name, age, sex and content
     * come from the caller. Labels and pictures each go as one array value.
     */
    fun addQA(qaType: Int, userName: String, label: Array<String>, age: Int, sex: String, content: String, pics: Array<String>) =
        RxHttp.postJson("/userquestion/add")
            .add("questions_user", USER_ID)
            .add("user_type", USER_CURRENT)
            .add("questions_type", qaType)
            .add("user_name", userName)
            .add("label", label)
            .add("age", age)
            .add("sex", sex)
            .add("content", content)
            .add("picture", pics)
            .toResponse<ApiResponse<String>>()

    /**
     * authorId is sent under user_id, so the list is for the user the caller passes, not for
     * USER_ID.
     */
    fun getQaList(authorId: String, type: Int, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/userquestion/list")
            .add("user_id", authorId)
            .add("type", type)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<QABean>>()

    /**
     * The question id goes under parent_id and the text under reply_content.
     */
    fun replyQA(qaId: String, content: String) =
        RxHttp.postJson("/userquestion/reply")
            .add("user_id", USER_ID)
            .add("parent_id", qaId)
            .add("reply_content", content)
            .toResponse<ApiResponse<String>>()

    /**
     * The detail comes from a messageCenter path rather than a userquestion path, and it is read
     * into QABean.
     */
    fun getQaDetail(qaId: String) =
        RxHttp.postJson("/messageCenter/questionDetail")
            .add("user_id", USER_ID)
            .add("user_type", USER_CURRENT)
            .add("question_id", qaId)
            .toResponse<QABean>()

    /**
     * Pages replies by the same parent_id key that replyQA writes.
     */
    fun getQaReplyList(qaId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/userquestion/replyList")
            .add("user_id", USER_ID)
            .add("parent_id", qaId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<QAReplyBean>>()

    /**
     * The question owner comes from the caller under questions_user instead of being read from
     * USER_ID.
     */
    fun delQa(qaId: String, questionUser: String) =
        RxHttp.postJson("/userquestion/del")
            .add("id", qaId)
            .add("questions_user", questionUser)
            .toResponse<ApiResponse<String>>()

    /**
     * Sends only the current user id and follow_id.
     */
    fun followUser(followId: String) =
        RxHttp.postJson("/article/follow")
            .add("user_id", USER_ID)
            .add("follow_id", followId)
            .toResponse<ApiResponse<String>>()

    /**
     * followId is sent under doctor_id, and the reply is read as a bare String.
     */
    fun getValidOrder(followId: String, belongto: String) =
        RxHttp.postJson("/order/getValidOrder")
            .add("user_id", USER_ID)
            .add("doctor_id", followId)
            .add("belongto", belongto)
            .toResponse<String>()

    /**
     * Reads one trend into TrendBean, the same bean that getTrendsList pages hold.
     */
    fun getTrendInfo(trendId: String) =
        RxHttp.postJson("/share/detail")
            .add("user_id", USER_ID)
            .add("id", trendId)
            .toResponse<TrendBean>()

    /**
     * visitor_id is sent beside the current user id, and user_type is always the literal "2".
     */
    fun getUserInfo(visitorId: String, visitorType: Int) =
        RxHttp.postJson("/fontpage/userInfo")
            .add("user_id", USER_ID)
            .add("visitor_id", visitorId)
            .add("user_type", "2")
            .toResponse<PersonalUserInfo>()

    /**
     * Pages all content of the visited user as ShareBean items.
     */
    fun getUserAllList(visitorId: String, pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/fontpage/allData")
            .add("user_id", USER_ID)
            .add("visitor_id", visitorId)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ShareBean>>()

    /**
     * Shares its path with getHomeFollow, and only type differs: 0 here, 1 there. Both return
     * pages of ShareBean.
     */
    fun getHomeRecommend(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/fontpage/recommend")
            .add("user_id", USER_ID)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .add("type", 0)
            .toResponse<ApiPagerResponse<ShareBean>>()

    fun getHomeFollow(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/fontpage/recommend")
            .add("user_id", USER_ID)
            .add("type", 1)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<ShareBean>>()

    /**
     * Sends the same request as getCourseList with its defaults, doctor_id "" and status [2].
     * getHomeCourse(1) therefore matches getCourseList(page_num = 1).
     */
    fun getHomeCourse(page_num: Int, pageSize: Int = 10) =
        RxHttp.postJson("/doctorlesson/page")
            .add("user_id", USER_ID)
            .add("doctor_id", "")
            .add("status", arrayOf(2))
            .add("user_type", USER_CURRENT)
            .add("page_num", page_num)
            .add("pageSize", pageSize)
            .toResponse<ApiPagerResponse<CourseBean>>()

    /**
     * Reads the current user's message counts into MsgCount.
     */
    fun getMsgCount() =
        RxHttp.postJson("/messageCenter/messageCount")
            .add("user_id", USER_ID)
            .toResponse<MsgCount>()

    /**
     * Marks the current user's messages of the given msg_type as read. The reply is an
     * ApiResponse<String>.
     */
    fun clearUnReadMsg(type: Int) =
        RxHttp.postJson("/messageCenter/readAll")
            .add("user_id", USER_ID)
            .add("msg_type", type)
            .toResponse<ApiResponse<String>>()

    /**
     * This and the message-center lists below share one shape: user id, page_num and page_size.
     * They differ only in path and in the bean each page holds.
     */
    fun getMsgRecent(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/recentNews")
            .add("user_id", USER_ID)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgRecentBean>>()

    fun getMsgLikes(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/likes")
            .add("user_id", USER_ID)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgLikesBean>>()

    fun getMsgCommen(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/comment")
            .add("user_id", USER_ID)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgCommentBean>>()

    fun getMsgFollow(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/follow")
            .add("user_id", USER_ID)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgFollowBean>>()

    fun getMsgQA(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/question")
            .add("user_id", USER_ID)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgQABean>>()

    fun getMsgArticle(pageNum: Int, pageSize: Int = 10) =
        RxHttp.postJson("/messageCenter/article")
            .add("user_id", USER_ID)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<ApiPagerResponse<MsgArticleBean>>()


    /**
     * cost, actual_cost and tree_fee are sent as the strings given, and courseId goes under
     * goods_id. The reply is a bare String.
     */
    fun creatCourseOrder(cost: String, actual_cost: String, tree_fee: String, courseId: String) =
        RxHttp.postJson("/order/createLessonOrder")
            .add("user_id", USER_ID)
            .add("cost", cost)
            .add("actual_cost", actual_cost)
            .add("goods_id", courseId)
            .add("tree_fee", tree_fee)
            .toResponse<String>()

    /**
     * Updates the order with this id, sending the amount as actual_cost, other_currency, and
     * numeric pay_type and status. The reply is read into UpdateCourseOrderResponse.
     */
    fun updateCourseOrder(id: String, actual: String, otherCurrency: String, payType: Int, status: Int) =
        RxHttp.postJson("/order/updateLessonOrder")
            .add("id", id)
            .add("actual_cost", actual)
            .add("other_currency", otherCurrency)
            .add("pay_type", payType)
            .add("status", status)
            .toResponse<UpdateCourseOrderResponse>()

    /**
     * search_type is sent as one array of numbers, and show_size is sent as a separate key from
     * page_size. The whole reply is read into a single SearchResponse.
     */
    fun doSearchAll(pageNum: Int, pageSize: Int, show_size: Int, search_content: String, search_type: Array<Int>) =
        RxHttp.postJson("/search/searchAll")
            .add("user_id", USER_ID)
            .add("user_type", USER_CURRENT)
            .add("search_type", search_type)
            .add("search_content", search_content)
            .add("show_size", show_size)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse<SearchResponse>()

    /**
     * Sends the new signature for the current user and reads an ApiResponse<String>.
     */
    fun updateSignature(signature: String) =
        RxHttp.postJson("/fontpage/editSignature")
            .add("user_id", USER_ID)
            .add("signature", signature)
            .toResponse<ApiResponse<String>>()

    /**
     * All order fields come from the caller, and the reply is read as a bare String.
     */
    fun addOrder(tree_fee: String, cost: String, actual_cost: String, price_id: String, doctor_id: String) =
        RxHttp.postJson("order/add")
            .add("cost", cost)
            .add("actual_cost", actual_cost)
            .add("tree_fee", tree_fee)
            .add("price_id", price_id)
            .add("doctor_id", doctor_id)
            .toResponse<String>()

    fun modifyOrder(orderId: String, status: String) =
        RxHttp.postJson("order/add")
            .add("id", orderId)
            .add("status", status)
            .toResponse<String>()

    /**
     * type is a caller string sent with order_id and the current user's id and type.
     */
    fun payOrder(type: String, order_id: String) =
        RxHttp.postJson("pay/addpay")
            .add("user_id", USER_ID)
            .add("user_type", USER_CURRENT)
            .add("type", type)
            .add("order_id", order_id)
            .toResponse<String>()

    /**
     * Reads the current user's fee data into FeeBean.
     */
    fun getUserFee() =
        RxHttp.postJson("order/getUserFee")
            .add("user_id", USER_ID)
            .toResponse<FeeBean>()

    /**
     * The body is exactly the caller's map merged through addAll, and USER_ID is not added. Any
     * user field therefore has to be in the map.
     */
    fun addFriends(map: Map<String, Any>) =
        RxHttp.postJson("user/relation")
            .addAll(map)
            .toResponse<String>()

    /**
     * Sends only the current user id and goods_id, the same key creatCourseOrder uses for the
     * course, and no cost fields.
     */
    fun creatFreeLessonOrder(goodsId: String) =
        RxHttp.postJson("order/createLessonOrderWithoutPay")
            .add("user_id", USER_ID)
            .add("goods_id", goodsId)
            .toResponse<String>()

    /**
     * Sends one progress record with id, lesson_id, module_id and chapter_id as strings and
     * progress and totalTime as Ints, under the current user id.
     */
    fun saveOrUpdateProgress(id: String, lesson_id: String, moduleId: String, chapterId: String, progress: Int, totalTime: Int) =
        RxHttp.postJson("userlessonprogress/saveOrUpdate")
            .add("user_id", USER_ID)
            .add("id", id)
            .add("lesson_id", lesson_id)
            .add("module_id", moduleId)
            .add("chapter_id", chapterId)
            .add("progress", progress)
            .add("totalTime", totalTime)
            .toResponse<String>()

    /**
     * Sends no body fields and reads the reply into HealthFeeInfo.
     */
    fun getHealthChargeMoney() =
        RxHttp.postJson("order/healthIndex")
            .toResponse<HealthFeeInfo>()

    /**
     * type is fixed at 1, the gift id goes under reward_id, and the reply is read as Any.
     */
    fun toReward(articleId: String, giftId: String) =
        RxHttp.postJson("/order/articleReward")
            .add("type", 1)
            .add("reward_id", giftId)
            .add("article_id", articleId)
            .toResponse<Any>()

    /**
     * user_id comes from the caller here, not from USER_ID, and the reply is read as Any.
     */
    fun addHealthMoney(user_id: String, price_id: String) =
        RxHttp.postJson("/order/addHealth")
            .add("user_id", user_id)
            .add("price_id", price_id)
            .toResponse<Any>()

    /**
     * Has the same shape as addFriends, but the map's values are all Strings.
     */
    fun deleteFriends(map: Map<String, String>) =
        RxHttp.postJson("user/deleRelation")
            .addAll(map)
            .toResponse<String>()

    /**
     * Reads the rooms of one type into a single ShareLiveInfo.
     */
    fun getRooms(type: Int) =
        RxHttp.postJson("room/getRooms")
            .add("type", type)
            .toResponse<ShareLiveInfo>()

    /**
     * Uses a different path with the same type key and reads a plain List<LiveInfo>.
     */
    fun getMoreRooms(type: Int) =
        RxHttp.postJson("room/getRoomBy")
            .add("type", type)
            .toResponse<List<LiveInfo>>()

    /**
     * Sends roomId and status as strings and reads the reply as Any.
     */
    fun setRoomMind(roomId: String, status: String) =
        RxHttp.postJson("room/setRoomMind")
            .add("roomId", roomId)
            .add("status", status)
            .toResponse<Any>()

}
