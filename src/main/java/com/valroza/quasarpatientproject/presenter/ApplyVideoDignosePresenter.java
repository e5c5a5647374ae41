/*
 * Loads a doctor's profile, places a free or paid video consultation order, and looks up the
 * user's earlier order with that doctor, handing each result to the ApplyVideoDignoseView. Every
 * request goes through HttpModel.requestData with a listener that shows an auto-dismiss loading
 * dialog on start and cancels it on completion. Only an errCode of "0" reaches the view.
 * getDoctorDetail fills the doctorInfoBean field that getDoctorInfoBean exposes, so that getter
 * returns null until a detail request has succeeded.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.bean.DoctorDetailBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ApplyVideoDignoseView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 申请音视频问诊 Presenter
 */

public class ApplyVideoDignosePresenter extends BasePresenter<ApplyVideoDignoseView> {

    /**
     * Created lazily by refreshDoctorData and reused on every later detail load, so each load
     * overwrites the same object the view already received.
     */
    private DoctorInfoBean doctorInfoBean;

    /**
     * 获取医生信息
     *
     * @param doctorId
     */
    public void getDoctorDetail(String doctorId) {
        HashMap<String, Object> map = getRequestParams();
        map.put("ask_user", doctorId);
        // The same endpoint is used by BaseUserInfoPresenter.getUserInfo, which sends "2" here; in
        // this call ask_user is the doctor id.
        map.put("ask_user_type", "1");

        HttpModel.requestData("https://api.example/user/user", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String errCode) {
                // Only errCode "0" is acted on; any other code leaves the view unchanged, and
                // onComplete still cancels the dialog.
                switch (errCode) {
                    case "0":
                        refreshDoctorData(data);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    private void refreshDoctorData(JsonElement data) {
        DoctorDetailBean bean = GsonConvertUtil.getInstance().jsonConvertObj(DoctorDetailBean.class, data);

        if (doctorInfoBean == null) doctorInfoBean = new DoctorInfoBean();

        doctorInfoBean.setId(bean.getId());
        doctorInfoBean.setDoctor_id(bean.getUser_info().getId());
        doctorInfoBean.setReal_name(bean.getUser_info().getReal_name());
        doctorInfoBean.setSex(bean.getUser_info().getSex());
        doctorInfoBean.setIcon(bean.getUser_info().getIcon());

        // doctor_info may be absent; then position, office, hospital, introduction and visit info
        // keep whatever an earlier call stored in the reused bean.
        DoctorDetailBean.DoctorInfoBean doctorInfo = bean.getDoctor_info();
        if (doctorInfo != null) {
            doctorInfoBean.setPosition_name(doctorInfo.getPosition_name());
            doctorInfoBean.setOfficed_name(doctorInfo.getOfficed_name());
            doctorInfoBean.setHospital_name(doctorInfo.getHospital_name());
            doctorInfoBean.setIntroduction(doctorInfo.getIntroduction());
            doctorInfoBean.setVisit_info(doctorInfo.getVisit_info());
        }

        getView().refreshDoctorView(doctorInfoBean);
    }

    /**
     * 下单
     * @param doctorId 医生id
     * @param type     问诊类型
     * @param amount   消费金额
     * @param jsonRecord 就诊记录列表json
     */
    public void addOrder(String doctorId, String type, String amount,String jsonRecord) {
        // Unlike the other requests, this one does not start from getRequestParams(), and all
        // order fields are nested under a single videoDiagnoseOrder key.
        final HashMap<String, Object> map = new HashMap();
        HashMap<String, Object> videoDiagnoseOrder = new HashMap<>();
        videoDiagnoseOrder.put("doctor_id", doctorId);
        videoDiagnoseOrder.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        videoDiagnoseOrder.put("type", type);
        // pay_status is chosen by exact string match: amount "0" gives "1", while "0.00" or "10"
        // give "0".
        if ("0".equals(amount)) {
            videoDiagnoseOrder.put("pay_status", "1");
        } else {
            videoDiagnoseOrder.put("pay_status", "0");
        }
        videoDiagnoseOrder.put("sign", "0");
        videoDiagnoseOrder.put("amount", amount);
        videoDiagnoseOrder.put("status", 1);
        // A null record list leaves the json_record key out of the order entirely.
        if(jsonRecord!=null) videoDiagnoseOrder.put("json_record", jsonRecord);
        videoDiagnoseOrder.put("doctor_status", "1");
        map.put("videoDiagnoseOrder", videoDiagnoseOrder);
        HttpModel.requestData("https://order.example/videodiagnoseorder/order", map, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String errCode) {
                // The created order is read from the videoDiagnoseOrder object in the reply; its
                // id and order number go to the view together with the amount the caller passed
                // in.
                if ("0".equals(errCode)) {
                    JsonObject asJsonObject = data.getAsJsonObject();
                    JsonObject jsonObject = asJsonObject.getAsJsonObject("videoDiagnoseOrder");
                    OrderBean orderBean = GsonConvertUtil.getInstance().jsonConvertObj(OrderBean.class, jsonObject);
                    String orderId = orderBean.getId();
                    String orderNo = orderBean.getOrder_no();
                    getView().orderSuccess(orderId, orderNo, amount);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 获取该用户在该医生处的历史订单
     */
    public void getOldOrder(String doctorId){
        HashMap<String, Object> map = new HashMap();
        map.put("doctor_id",doctorId);
        HttpModel.requestData("https://order.example/videodiagnoseorder/getuserorder", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String errCode) {
                if("0".equals(errCode)){
                    JsonObject object = data.getAsJsonObject();
                    JsonElement videoDiagnoseOrderElem = object.get("videoDiagnoseOrder");
                    // A missing key and an explicit JSON null, whose toString is "null", both mean
                    // there is no earlier order, and the view receives null.
                    if(videoDiagnoseOrderElem==null || "null".equals(videoDiagnoseOrderElem.toString())){
                        getView().oldOrderResult(null);
                    }else {
                        OrderBean bean = GsonConvertUtil.getInstance().jsonConvertObj(OrderBean.class, videoDiagnoseOrderElem);
                        getView().oldOrderResult(bean);
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Null until getDoctorDetail has succeeded once.
     */
    public DoctorInfoBean getDoctorInfoBean() {
        return doctorInfoBean;
    }
}
