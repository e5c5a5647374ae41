/*
 * Backs the doctor list screen: initDoctorData binds a RecyclerView to an adapter over a list this
 * presenter keeps, plus an empty-state view whose add button opens doctor search. mineDoctors
 * fetches the doctors, refills that same list in place, redraws, and passes each doctor's name,
 * sex, icon and id to UserImgAsyncTask. Item and contact clicks are forwarded to the view for
 * detail or chat navigation. initDoctorData must run before mineDoctors, whose callback uses both
 * fields.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.MineDoctorAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.callback.UserImgAsyncTask;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MineDoctorView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的医生界面处理类
 */
public class MineDoctorPresenter extends BasePresenter<MineDoctorView> {

    /**
     * Shared with the adapter from initDoctorData, so mineDoctors clears and refills this instance
     * instead of reassigning the field.
     */
    private List<DoctorInfoBean> doctorBeans;
    private MineDoctorAdapter adapter;

    /**
     * 初始化 recyclerview
     *
     * @param view RecyclerView
     */
    public void initDoctorData(RecyclerView view) {
        doctorBeans = new ArrayList<>();
        adapter = new MineDoctorAdapter(doctorBeans);
        adapter.setPresenter(this);
        // Inflated with a null root, so no parent's layout params are applied to the empty-state
        // view's root.
        View nullView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_mine_doctor_empty, null);
        adapter.setNullView(nullView);
        // The add button exists only inside the empty-state view, so doctor search is reachable
        // from here only while the list has no rows.
        nullView.findViewById(R.id.add_doctor).setOnClickListener(new ClickProxy(view1 -> {
            getView().goSearchDoctor();
        }));

        view.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        view.setAdapter(adapter);
    }

    /**
     * 点击某一个医生的列表
     *
     * @param doctorInfoBean 某一个医生的信息
     * @param positon        下表
     */
    public void clickDoctorItem(DoctorInfoBean doctorInfoBean, int positon) {
        getView().goDoctorDetail(doctorInfoBean);
    }


    /**
     * 我的所有医生
     */
    public void mineDoctors() {
        Map<String, Object> params = getRequestParams();
        HttpModel.requestData("https://api.example/user/getAllFriends", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                if ("0".equals(code)) {
                    JsonArray asJsonArray = jsonElement.getAsJsonObject().getAsJsonArray("doctors");
                    List<DoctorInfoBean> list = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, asJsonArray);

                    // The list is cleared and redrawn even when conversion yields null, so a
                    // success with no doctors empties the screen before returning.
                    doctorBeans.clear();
                    if (list != null) {
                        doctorBeans.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    // With a null result there are no icons to store, so UserImgAsyncTask is not
                    // started.
                    if (list == null) {
                        return;
                    }


                    List<UserImg> userImgs = new ArrayList<>();
                    for (DoctorInfoBean doctorInfoBean : list) {
                        UserImg u = new UserImg();
                        u.setSex(doctorInfoBean.getSex());
                        u.setReal_name(doctorInfoBean.getReal_name());
                        u.setIcon(doctorInfoBean.getIcon());
                        // Each doctor's doctor_id becomes the key of its image record, the same
                        // field the message list fills from a contact's receive id.
                        u.setDoctor_id(doctorInfoBean.getDoctor_id());
                        userImgs.add(u);
                    }
                    new UserImgAsyncTask().execute(userImgs);

                }
            }

        });
    }

    /**
     * 点击进入聊天页面
     *
     * @param doctorInfoBean 数据
     * @param position       下表
     */
    public void clickItemContace(DoctorInfoBean doctorInfoBean, int position) {
        getView().goToChat(doctorInfoBean);
    }
}
