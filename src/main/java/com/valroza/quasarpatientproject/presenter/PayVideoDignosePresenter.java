/*
 * Fetches a doctor's profile, copies it into one reused DoctorInfoBean for the view, and stores
 * the doctor's name, icon, sex and id locally; payment comes from PayPresenter. A loading dialog
 * opens when the request starts and is cancelled in onComplete. Only a "0" result code leads to
 * refreshDoctorData.
 */
package com.valroza.quasarpatientproject.presenter;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.DoctorDetailBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.callback.UserImgAsyncTask;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PayVideoDignoseView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayVideoDignosePresenter extends PayPresenter<PayVideoDignoseView> {

    /**
     * Created on the first successful response and reused afterwards, so fields a later response
     * does not set keep their earlier values.
     */
    private DoctorInfoBean doctorInfoBean;

    public void getDoctorDetail(String askUser) {
        HashMap<String, Object> params = getRequestParams();
        params.put("ask_user", askUser);
        params.put("ask_user_type", "1");
        HttpModel.requestData("https://api.patient.example/user/user", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement result, String resultCode) {
                // Any code other than "0" is ignored here.
                switch (resultCode) {
                    case "0":
                        refreshDoctorData(result);
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * id comes from the detail bean, while doctor_id, name, sex and icon come from its user_info.
     * doctor_info is optional: when it is null, the position, office, hospital, introduction and
     * visit fields keep their previous values.
     */
    private void refreshDoctorData(JsonElement data) {
        DoctorDetailBean doctorDetailBean = GsonConvertUtil.getInstance().jsonConvertObj(DoctorDetailBean.class, data);
        if (doctorInfoBean == null) {
            doctorInfoBean = new DoctorInfoBean();
        }
        doctorInfoBean.setId(doctorDetailBean.getId());
        doctorInfoBean.setDoctor_id(doctorDetailBean.getUser_info().getId());
        doctorInfoBean.setReal_name(doctorDetailBean.getUser_info().getReal_name());
        doctorInfoBean.setSex(doctorDetailBean.getUser_info().getSex());
        doctorInfoBean.setIcon(doctorDetailBean.getUser_info().getIcon());

        DoctorDetailBean.DoctorInfoBean doctorDetail = doctorDetailBean.getDoctor_info();
        if (doctorDetail != null) {
            doctorInfoBean.setPosition_name(doctorDetail.getPosition_name());
            doctorInfoBean.setOfficed_name(doctorDetail.getOfficed_name());
            doctorInfoBean.setHospital_name(doctorDetail.getHospital_name());
            doctorInfoBean.setIntroduction(doctorDetail.getIntroduction());
            doctorInfoBean.setVisit_info(doctorDetail.getVisit_info());
        }

        getView().refreshDoctorView(doctorInfoBean);


        // cache the doctor's avatar and name locally
        List<UserImg> userImgList = new ArrayList<>();
        // A one-element list with the values just shown goes to a new UserImgAsyncTask. A new task
        // is needed on each refresh because an AsyncTask instance can be executed only once.
        UserImg userImg = new UserImg();
        userImg.setReal_name(doctorInfoBean.getReal_name());
        userImg.setDoctor_id(doctorInfoBean.getDoctor_id());
        userImg.setIcon(doctorInfoBean.getIcon());
        userImg.setSex(doctorInfoBean.getSex());
        userImgList.add(userImg);

        new UserImgAsyncTask().execute(userImgList);
    }


}
