/*
 * Drives a doctor profile screen. It fetches the doctor's details and merges them into one
 * DoctorInfoBean that the view and callers read back. It also fills two non-scrolling lists: a
 * three-column grid of outpatient slots and a list of stop-visit entries, and the init methods
 * must run before the show methods because they create those lists and adapters. Changing the
 * patient–doctor relation posts the change and then calls getDoctorDetail again, so the view is
 * redrawn from fresh data. The video diagnosis setting request reads the doctor id from the stored
 * bean, so it needs a completed detail load first.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.OutPatientAdapter;
import com.valroza.quasarpatientproject.adapter.StopVisitAdapter;
import com.valroza.quasarpatientproject.bean.DoctorDetailBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.StopVisitBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.quasarpatientproject.callback.UserImgAsyncTask;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.DoctorDetailView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.VisitUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医生页面
 */
public class DoctorDetailPresenter extends BasePresenter<DoctorDetailView> {
    /**
     * Null until the first detail response is handled; after that it is updated in place on each
     * later response.
     */
    private DoctorInfoBean doctorInfoBean;
    /**
     * Read from the local database when the presenter is constructed; it supplies the patient id
     * for relation changes.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    private OutPatientAdapter patientAdapter;
    private List<String> outPatientDatas;
    private StopVisitAdapter stopVisitAdapter;
    private List<StopVisitBean> stopVisitBeans;

    public void initOutPatientList(RecyclerView outList) {
        // Lays the slots out three per row with vertical scrolling turned off.
        outList.setLayoutManager(new GridLayoutManager(getView().getContext(), 3) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The list is created here and kept by the adapter, so showOutPatientData clears and
        // refills it instead of replacing it.
        outPatientDatas = new ArrayList<>();
        patientAdapter = new OutPatientAdapter(outPatientDatas);
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.empty_out_patient, null);
        patientAdapter.setNullView(emptyView);
        outList.setAdapter(patientAdapter);
    }


    public void initStopVisiterList(RecyclerView stopVisitorList) {
        stopVisitorList.setLayoutManager(new LinearLayoutManager(getView().getContext()) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Created here and shared with the adapter; showStopVisitData refills this same instance.
        stopVisitBeans = new ArrayList<>();
        stopVisitAdapter = new StopVisitAdapter(stopVisitBeans);
        stopVisitorList.setAdapter(stopVisitAdapter);
    }

    public void getDoctorDetail(String doctorId) {
        Map<String, Object> map = getRequestParams();
        // The doctor is sent as ask_user with ask_user_type "1"; the response reaches
        // refreshDoctorData only for code "0".
        map.put("ask_user", doctorId);
        map.put("ask_user_type", "1");
        HttpModel.requestData("https://api.patient-service.example/user/user", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String errorCode) {
                switch (errorCode) {
                    case "0":
                        //成功
                        refreshDoctorData(responseBean);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    private void refreshDoctorData(JsonElement responseBean) {
        // user_info is dereferenced without a check, so the response must contain it, while
        // doctor_info, doctor_pv and doctor_patient_relative are each optional.
        DoctorDetailBean detailBean = GsonConvertUtil.getInstance().jsonConvertObj(DoctorDetailBean.class, responseBean);
        // Because the bean is reused, fields from an optional block missing in a later response
        // keep their earlier values; for example, a reload with no doctor_info still carries the
        // previous hospital name.
        if (doctorInfoBean == null) {
            doctorInfoBean = new DoctorInfoBean();
        }
        doctorInfoBean.setId(detailBean.getId());
        doctorInfoBean.setDoctor_id(detailBean.getUser_info().getId());
        doctorInfoBean.setReal_name(detailBean.getUser_info().getReal_name());
        doctorInfoBean.setSex(detailBean.getUser_info().getSex());
        doctorInfoBean.setIcon(detailBean.getUser_info().getIcon());
        doctorInfoBean.setSignature(detailBean.getUser_info().getSignature());
        DoctorDetailBean.DoctorInfoBean doctorInfo = detailBean.getDoctor_info();
        if (doctorInfo != null) {
            doctorInfoBean.setPosition_name(doctorInfo.getPosition_name());
            doctorInfoBean.setOfficed_name(doctorInfo.getOfficed_name());
            doctorInfoBean.setHospital_name(doctorInfo.getHospital_name());
            doctorInfoBean.setIntroduction(doctorInfo.getIntroduction());
            doctorInfoBean.setVisit_info(doctorInfo.getVisit_info());
        }
        DoctorDetailBean.DoctorPvBean doctorPc = detailBean.getDoctor_pv();
        if (doctorPc != null) {
            // patient_num is read from the top level of the response but is copied only when
            // doctor_pv is present.
            doctorInfoBean.setPatient_num(detailBean.getPatient_num());
            doctorInfoBean.setPv_count(doctorPc.getCount());
            doctorInfoBean.setPv_pre(doctorPc.getPre_number());
        }
        DoctorDetailBean.DoctorPatientRelativeBean patientRelativeBean = detailBean.getDoctor_patient_relative();
        if (patientRelativeBean != null) {
            doctorInfoBean.setRelation_message(patientRelativeBean.getRelation_message());
            doctorInfoBean.setRelation_type(patientRelativeBean.getRelation_type());
        }
        doctorInfoBean.setStop_visit(detailBean.getStop_visit());
        getView().refreshDoctorView(doctorInfoBean);
        // After the view is refreshed, a one-element UserImg list holding the doctor's name, id,
        // icon and sex is handed to UserImgAsyncTask.
        List<UserImg> userImgs = new ArrayList<>();
        UserImg img = new UserImg();
        img.setReal_name(doctorInfoBean.getReal_name());
        img.setDoctor_id(doctorInfoBean.getDoctor_id());
        img.setIcon(doctorInfoBean.getIcon());
        img.setSex(doctorInfoBean.getSex());
        userImgs.add(img);
        new UserImgAsyncTask().execute(userImgs);
    }

    public void modifyRelation(String relationType, String relationMessage, String doctorId,int type) {
        // The relation fields go into a nested map under "doctorPatientRelative", with the patient
        // id from userInfo and status fixed at 1. The outer map also carries the patient id, as
        // user_id.
        Map<String, Object> relationMap = new HashMap<>();
        relationMap.put("doctor_id", doctorId);
        relationMap.put("relation_type", relationType);
        relationMap.put("relation_message", relationMessage);
        relationMap.put("patient_id", userInfo.getUserId());
        relationMap.put("status", 1);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userInfo.getUserId());
        map.put("doctorPatientRelative", relationMap);
        HttpModel.requestData("https://api.patient-service.example/user/relation", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String errorCode) {
                switch (errorCode) {
                    case "0":
                        //成功
                        switch (type) {
                            case 1:
                                getView().showHintView(33);
                                break;
                            case 2:
                                getView().showHintView(34);
                                break;
                            case 3:
                                getView().showHintView(35);
                                break;
                            default:
                                break;
                        }
                        // Reloading refreshes doctorInfoBean and the view, so the relation fields
                        // reflect the change just posted.
                        getDoctorDetail(doctorId);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void showOutPatientData(String visitInfo) {
        outPatientDatas.clear();
        // VisitUtil.getVisitList turns the visit info string into slot entries, which replace the
        // previous slots.
        outPatientDatas.addAll(VisitUtil.getVisitList(visitInfo));
        patientAdapter.notifyDataSetChanged();
    }

    public void showStopVisitData(List<StopVisitBean> data) {
        stopVisitBeans.clear();
        // A null list leaves the stop-visit list empty rather than keeping old entries.
        if (data != null) {
            stopVisitBeans.addAll(data);
        }
        stopVisitAdapter.notifyDataSetChanged();
    }

    public DoctorInfoBean getDoctorInfoBean() {
        return doctorInfoBean;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void requestDoctorDiagnoseSetting() {
        Map<String, Object> param = new HashMap<>();
        // getDoctorInfoBean() returns null until a detail response has been handled, so this call
        // must follow a successful getDoctorDetail.
        param.put("doctor_id", getDoctorInfoBean().getDoctor_id());
        HttpModel.requestData("https://video.service.example/videosetting/getsetting", param, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String errorCode) {
                switch (errorCode) {
                    case "0":
                        JsonElement data = responseBean.getAsJsonObject().get("video_setting");
                        // A missing field and a JSON null both reach the view as null, since
                        // Gson's JsonNull prints as "null" and the string check catches it. Any
                        // other value is converted as an object and passed on.
                        if (data == null || "null".equals(data.toString())) {
                            getView().getSettingResut(null);
                        } else {
                            VideoDiagnoseSettingNetBean result = GsonConvertUtil.getInstance().jsonConvertObj(VideoDiagnoseSettingNetBean.class, data.getAsJsonObject());
                            getView().getSettingResut(result);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
