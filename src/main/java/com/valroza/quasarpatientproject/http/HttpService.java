/*
 * Retrofit interface declaring the app's endpoints. Every method returns an RxJava Observable of
 * HttpResult wrapping the typed payload, except download, which returns a Call over the raw
 * response. Methods that take @Url receive the path at call time; the others use fixed paths
 * relative to HttpClient's base URL. Multipart methods send the encoded parameters as a form part
 * named datas, or as a file part plus a type field, while the rest post a RequestBody as the whole
 * body. Some paths are declared more than once with different result types, such as
 * im/getMessageList parsed as MsgDatasBean or as ForwardRelayResponse.
 */
package com.valroza.quasarpatientproject.http;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.AddMediniceBean;
import com.valroza.quasarpatientproject.bean.AllUsersBean;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.EventListResult;
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.quasarpatientproject.bean.GetPageBean;
import com.valroza.quasarpatientproject.bean.HLAAntigenBean;
import com.valroza.quasarpatientproject.bean.HlaBean;
import com.valroza.quasarpatientproject.bean.LineBean;
import com.valroza.quasarpatientproject.bean.LineChartOfDrugUseBean;
import com.valroza.quasarpatientproject.bean.StautsBean;
import com.valroza.quasarpatientproject.bean.patientlist.MsgDatasBean;
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean;
import com.valroza.quasarpatientproject.bean.patientlist.UnreadNumBean;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.HttpResult;
import com.allaria.library.net.entity.base.ApiPagerResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {



    /**
     * Used by HttpModel.requestData; the createParams body travels as the datas part.
     */
    @Multipart
    @POST
    Observable<HttpResult<JsonElement>> postUrlData(@Url String url, @Part("datas") RequestBody params);

    /**
     * Used by HttpModel.requestDataNew, which posts the createParamsNew body directly.
     */
    @POST
    Observable<HttpResult<JsonElement>> postUrlDataNew(@Url String url, @Body RequestBody params);


    /**
     * Sends no body, so any parameters must already be in the URL's query string.
     */
    @GET
    Observable<HttpResult<JsonElement>> getUrlData(@Url String url);

    /**
     * HttpModel.uploadFile passes the body built from its file list here.
     */
    @POST
    Observable<HttpResult<JsonElement>> uploadFileData(@Url String url, @Body RequestBody params);

    /**
     * file is a ready-made multipart file part, and desc is sent as the type form field.
     */
    @Multipart
    @POST("organ/uploadHlaFile")
    Observable<HttpResult<HLAAntigenBean>> uploadAntibodyFile(@Part MultipartBody.Part file, @Part("type") RequestBody desc);


    @POST("base/baseDrugs")
    Observable<HttpResult<List<AddMediniceBean>>> searchAddMedicne(@Body RequestBody requestBody);
    @POST("im/getPage")
    Observable<HttpResult<GetPageBean>> getPage(@Body RequestBody requestBody);
    @POST("chat/cancelConfig")
    Observable<HttpResult<Object>> cancleUpdateSetTopList(@Body RequestBody requestBody); //取消置顶
    @POST("im/setRead")
    Observable<HttpResult<Object>> setRead(@Body RequestBody requestBody); //消息已读
    @POST("im/setTop")
    Observable<HttpResult<Object>> updateSetTopList(@Body RequestBody requestBody); //置顶列表接口


    /**
     * The parameters go as the raw body, unlike completeinfo below, which uses the datas form
     * part.
     */
    @POST("statistics/countCreatinine")
    Observable<HttpResult<LineBean>> getCreatinineitems( @Body RequestBody params);

    /**
     * The reply's data is parsed as UserInfo.
     */
    @Multipart
    @POST("patient/completeinfo")
    Observable<HttpResult<UserInfo>> completeinfo(@Part("datas") RequestBody params);

    @GET
    @Streaming
        //告诉Retrofit这是一个流形式的文件输出
    Call<ResponseBody> download(@Url String url);

    //消息列表
    @POST("im/getMessageList")
    Observable<HttpResult<MsgDatasBean>> getMessageList(@Body RequestBody parameter);


    //获取未读消息数
    @Multipart
    @POST("mcenter/countUnread")
    Observable<HttpResult<UnreadNumBean>> getMsgUnreadNum(@Part("datas") RequestBody parameter);


    /**
     * Message items come back wrapped in ApiPagerResponse, which carries paging alongside the
     * list.
     */
    @POST("im/getMessage")
    Observable<HttpResult<ApiPagerResponse<MsgContent.MessagesBean.MsgItemBean>>> getMsgContent(@Body RequestBody parameter);

    /**
     * This path is the same as delMessage further down; both post to im/delMessage.
     */
    @POST("im/delMessage")
    Observable<HttpResult<String>> deleteMessage(@Body RequestBody parameter);

    //发送消息

    @POST("im/send")
    Observable<HttpResult<String>> postMassmessage(@Body RequestBody parameter);

    @POST("im/sendMany")
    Observable<HttpResult<String>> postManyMassage(@Body RequestBody parameter);

    //消息搜索
    @POST("im/search")
    Observable<HttpResult<List<MsgSearchBean.SearchItemBean>>> searchMessageList(@Body RequestBody parameter);
    //获取好友
    @POST("user/getAllFriends")
    Observable<HttpResult<AllUsersBean>> getfriends(@Body RequestBody parameter);

    @POST("chat/sendGroupMessage")
    Observable<HttpResult<String>> sendGroupMessage(@Body RequestBody parameter);
    //清空消息
    @POST("im/clearMessage")
    Observable<HttpResult<String>> clearMessage(@Body RequestBody parameter);
    //删除会话
    @POST("im/delMessage")
    Observable<HttpResult<String>> delMessage(@Body RequestBody parameter);
    //获取某个消息置顶状态
    @POST("im/getTop")
    Observable<HttpResult<StautsBean>> getTopStatus(@Body RequestBody parameter);
    //删除好友
    @POST("user/deleRelation")
    Observable<HttpResult<String>> deleRelation(@Body RequestBody parameter);

    //转发时获取消息列表
    @POST("im/getMessageList")
    Observable<HttpResult<ForwardRelayResponse>> getRelaylist(@Body RequestBody requestBody);

    /**
     * The payload is parsed as a list of LineChartOfDrugUseBean.DatasBean entries.
     */
    @POST("statistics/countItems")
    Observable<HttpResult<List<LineChartOfDrugUseBean.DatasBean>>> getCountItems(@Body RequestBody requestBody);
    @Multipart
    @POST("quasar/yizhi/api")
    Observable<HttpResult<Object>> deleteSingleItemChatContent(@Part("datas") RequestBody requestBody);

    @POST
    Observable<HttpResult<EventListNewBean>> getEventDetail(@Url String url,@Body RequestBody params);

    @Multipart
    @POST
    Observable<HttpResult<EventListResult>> getEventList(@Url String url, @Part("datas") RequestBody params);

    @POST
    Observable<HttpResult<EventListResult>> getEventListNew(@Url String url,@Body RequestBody params);

    /**
     * Same shape of call as getEventListNew, but it expects the data to be a JSON array rather
     * than an EventListResult object.
     */
    @POST
    Observable<HttpResult<List<EventListNewBean>>> getEventListNew1(@Url String url,@Body RequestBody params);

    @POST
    Observable<HttpResult<List<EventListNewBean>>> getSearchEventList(@Url String url,@Body RequestBody params);

    /**
     * Posts to the same path as uploadAntibodyFile, but the reply is parsed as HlaBean instead of
     * HLAAntigenBean.
     */
    @Multipart
    @POST("organ/uploadHlaFile")
    Observable<HttpResult<HlaBean>> uploadHlaFile(@Part MultipartBody.Part file, @Part("type") RequestBody desc);

}
