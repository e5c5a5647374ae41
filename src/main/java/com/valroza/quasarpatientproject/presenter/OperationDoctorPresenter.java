/*
 * Loads a doctor list for a province and department and lets the user pick one doctor from it.
 * initDoctorList must run first, because it stores the preselected doctor id and creates the
 * adapter over doctorBeans. getDoctorList refills that list and changeSelectStatus updates it in
 * place. intentDoctorId carries the current choice, so a reload marks the same doctor again, and
 * getSelectDoctor reads the selection flag back.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valroza.quasarpatientproject.adapter.SelectDoctorListAdapter;
import com.valroza.quasarpatientproject.bean.DoctorBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.OperationDoctorView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.net.entity.base.ApiPagerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationDoctorPresenter extends BasePresenter<OperationDoctorView> {

    /**
     * Reused across calls; each getDoctorList call overwrites the same four keys before sending.
     */
    private final Map<String, Object> hashMap = new HashMap<>();
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than replaced.
     */
    private List<DoctorBean> doctorBeans = new ArrayList<>();
    private SelectDoctorListAdapter adapter;
    private String intentDoctorId;

    /**
     * 获取医生列表
     *
     * @param recyclerView 页面的列表
     * @param address      所属省份
     * @param offcied      所属科室
     */
    public void getDoctorList(RecyclerView recyclerView, String address, String offcied) {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (null == recyclerView) return;

        hashMap.put("province", address);
        hashMap.put("officed", offcied);
        hashMap.put("user_id", userInfo.getUserId());
        hashMap.put("search", "");

        HttpModel.requestDataNew("https://patient-api.example/user/doctorList", hashMap, (data, status) -> {
            // 请求医生列表
            if ("0".equals(status)) {
                // A "0" status with no data empties the list instead of leaving earlier doctors on
                // screen.
                if (null == data) {
                    // 没有医生数据
                    doctorBeans.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                Type type = new TypeToken<ApiPagerResponse<DoctorBean>>() {
                }.getType();
                ApiPagerResponse<DoctorBean> apiPagerResponse = new Gson().fromJson(data, type);
                doctorBeans.clear();
                // 判断当前医生列表有没有选中医生
                for (DoctorBean doctor : apiPagerResponse.getList()) {
                    // Marks at most the first doctor whose id ends with intentDoctorId; with no
                    // preselected id the loop exits at once and nothing is marked.
                    if (TextUtils.isEmpty(intentDoctorId)) break;
                    if (doctor.getDoctor_id().endsWith(intentDoctorId)) {
                        doctor.setSelect(true);
                        break;
                    }
                }
                doctorBeans.addAll(apiPagerResponse.getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化医生列表
     *
     * @param rlv      列表
     * @param doctorId 选中的医生id
     */
    public void initDoctorList(RecyclerView rlv, String doctorId) {
        this.intentDoctorId = doctorId;
        adapter = new SelectDoctorListAdapter(doctorBeans);
        rlv.setLayoutManager(new CrashLinearLayoutManager(rlv.getContext()));
        rlv.setAdapter(adapter);
        adapter.setPresenter(this);
    }

    /**
     * 改变选中的医生
     *
     * @param i 点击位置
     */
    public void changeSelectStatus(int i) {
        // Tapping the already selected row does nothing; otherwise only row i stays selected, e.g.
        // tapping 2 in a 4-row list clears rows 0, 1 and 3.
        if (doctorBeans.get(i).isSelect()) return;
        for (int j = 0; j < doctorBeans.size(); j++) {
            if (j == i) {
                doctorBeans.get(j).setSelect(true);
                // Remembered so the next getDoctorList reload marks this doctor again.
                intentDoctorId = doctorBeans.get(j).getDoctor_id();
            } else {
                doctorBeans.get(j).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取选中的医生信息
     */
    public DoctorBean getSelectDoctor() {
        for (int i = 0; i < doctorBeans.size(); i++) {
            if (doctorBeans.get(i).isSelect()) {
                return doctorBeans.get(i);
            }
        }
        // Returns null when no doctor is selected, which includes an empty list.
        return null;
    }
}
