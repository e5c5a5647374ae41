/*
 * Presenter for the doctor search screen. initDoctorData builds an adapter over a shared list,
 * with a 15dp header strip and an empty placeholder. searchDoctor replaces the list's contents
 * with the server results. The adapter calls clickItem with an action type, which chooses
 * navigation or a dialog. modifyRelation posts a relation request and, on success, runs the search
 * again with the view's current text to refresh the list. The user record is read once, in the
 * constructor.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.SearchDoctorAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.AddDoctorView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDoctorPresenter extends BasePresenter<AddDoctorView> {
    /**
     * Created in initDoctorData and shared with the adapter by reference, so initDoctorData must
     * run before any search result arrives.
     */
    private List<DoctorInfoBean> doctorInfoBeans;
    private UserInfo userInfo;
    private SearchDoctorAdapter adapter;

    public AddDoctorPresenter() {
        // A one-time snapshot of the stored user. If it is null, modifyRelation throws when it
        // reads the user id.
        userInfo = DBManager.getInstance().getUserInfo();
    }

    public void initDoctorData(RecyclerView recyclerView){
        doctorInfoBeans = new ArrayList<>();
        adapter = new SearchDoctorAdapter(doctorInfoBeans);
        // The adapter keeps the presenter so that item buttons can reach clickItem.
        adapter.setPresenter(this);
        // The strip is inflated with no parent, which is why its layout params (full width, 15dp
        // high) are set by hand before it is added as the header.
        View bottomView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        bottomView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(15)));
        bottomView.setBackgroundColor(ContextCompat.getColor(getView().getContext(), R.color.color_font_gray96));
        adapter.addHead(bottomView);
        // The adapter shows this view while doctorInfoBeans is empty.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_search_doctor_empty, null);
        adapter.setNullView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 搜索医生
     * @param str
     */
    public void searchDoctor(String str){
        // The base request parameters are sent, with the search text added as "str_search".
        Map<String, Object> params = getRequestParams();
        params.put("str_search", str);
        HttpModel.requestData("https://service.example/user/search", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onNext(JsonElement data, String rspc) {
                if ("0".equals(rspc)){
                    // A successful response must be an object holding a "doctors" array; otherwise
                    // this lookup throws.
                    JsonArray doctorArray = data.getAsJsonObject().getAsJsonArray("doctors");
                    List<DoctorInfoBean> doctors = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, doctorArray);
                    // The list is cleared before adding, so each search replaces the old results.
                    // A null parse result leaves the list empty and brings up the empty view.
                    doctorInfoBeans.clear();
                    if (doctors != null){
                        doctorInfoBeans.addAll(doctors);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /***
     * 内部按钮响应监听
     *
     */
    public void clickItem(DoctorInfoBean bean, int position, int type){
        // Type 1 opens the doctor detail. Type 2 navigates with MESSAGE_ID set from requestId and
        // MESSAGE_NAME set from real_name. Types 3 and 4 open the cancel and apply dialogs with
        // the row position. Any other type is ignored.
        switch (type){
            case 1:
                getView().goDcotorDetail(bean);
                break;
            case 2:
                Intent intent= new Intent();
                intent.putExtra("MESSAGE_ID", bean.getRequestId());
                intent.putExtra("MESSAGE_NAME", bean.getReal_name() );
                getView().goNext(intent);
                break;
            case 3:
                getView().showCancelDialog(bean, position);
               break;
            case 4:
                getView().showApplyDialog(bean, position);
               break;
        }
    }

    /**
     * 申请修改关系
     */
    public void modifyRelation(String type, String content, String doctor_id, DoctorInfoBean bean, int position){

        // The relation fields go inside a nested "doctorPatientRelative" map. The current user id
        // is sent both as patient_id inside it and as the top-level user_id, and status is sent as
        // the integer 1.
        Map<String, Object> map = new HashMap<>();
        map.put("doctor_id", doctor_id);
        map.put("relation_type", type);
        map.put("relation_message", content);
        map.put("patient_id", userInfo.getUserId());
        map.put("status", 1);
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userInfo.getUserId());
        param.put("doctorPatientRelative", map);
        HttpModel.requestData("https://service.example/user/relation", param, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

            @Override
            public void onNext(JsonElement data, String rspc) {
                if ("0".equals(rspc)){
                    // Type "1" shows hint 35 and "0" shows hint 34. Any other type shows no hint,
                    // but the list is still refreshed below.
                    switch (type){
                        case "1":
                            getView().showHintView(35);
                            break;
                        case "0":
                            getView().showHintView(34);
                            break;
                    }
                    // Running the search again with the text currently in the view refreshes the
                    // rows so they reflect the changed relation.
                    searchDoctor(getView().getSearchContent());
                }
            }
        });
    }
    /**
     * Returns the user snapshot taken in the constructor, not a new database read.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }
}
