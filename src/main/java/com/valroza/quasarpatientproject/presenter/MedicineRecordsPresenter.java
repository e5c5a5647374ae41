/*
 * Loads the logged-in user's medicine records, filtered by a keyword, into a list with a footer
 * and an empty view. The user comes from the local database when the presenter is created and is
 * used as both patient and user in each request. initRecordsList must run before
 * requestRecordList, which clears and refills the adapter's list.
 */
package com.valroza.quasarpatientproject.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.MedicineRecordsAdapter;
import com.valroza.quasarpatientproject.bean.MedicineRecordsBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineRecordsPresenter extends BasePresenter {
    /**
     * Read once when the presenter is created; a user who logs in later is not picked up by this
     * instance.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();

    private MedicineRecordsAdapter adapter;
    private List<MedicineRecordsBean> recordDatas;

    public void initRecordsList(RecyclerView mRecyclerViewPrescription) {
        recordDatas = new ArrayList<>();
        adapter = new MedicineRecordsAdapter(recordDatas);
        mRecyclerViewPrescription.setLayoutManager(new LinearLayoutManager(BaseApplication.instance.getApplicationContext()));
        mRecyclerViewPrescription.setAdapter(adapter);
        // Inflating with a null parent discards the layout's root size attributes, so the footer's
        // width and 20dp height are set explicitly.
        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_list_bottom_view, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(20)));
        adapter.addFoot(view);
        final View empty = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_medicine_record_empty, null);
        adapter.setNullView(empty);
    }

    public void requestRecordList(String keyWord) {
        Map params = new HashMap();
        // The same user id fills both patient_id and user_id.
        params.put("patient_id", userInfo.getUserId());
        params.put("user_id", userInfo.getUserId());
        params.put("str", keyWord);

        HttpModel.requestDataNew("https://api.transplant-care.example/prescription/getrecord", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {

            }

            @Override
            public void onNext(JsonElement json, String code) {

                // Only code "0" changes the list; any other code leaves the current rows shown.
                switch (code) {
                    case "0":
                        // 成功
                        //解析数据
                        recordDatas.clear();
                        try {
                            List<MedicineRecordsBean> result1 = GsonConvertUtil.getInstance().jsonConvertArray(MedicineRecordsBean.class, json);
                            if (result1 != null) {
                                recordDatas.addAll(result1);
                            }
                        } catch (Exception e) {
                            // 解析失败时忽略
                        } finally {
                            adapter.notifyDataSetChanged();
                        }


                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
