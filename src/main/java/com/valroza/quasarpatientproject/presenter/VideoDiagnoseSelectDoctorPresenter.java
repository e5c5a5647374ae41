/*
 * Shows the patient's doctors for booking video consultations and routes taps on each row.
 * initList must run before mineDoctors, because it creates beanList and the adapter that
 * mineDoctors refills. mineDoctors fetches the doctors, replaces the list contents, redraws the
 * list and passes each doctor's avatar data to UserImgAsyncTask. Tapping a row's operation button
 * either requests the doctor's video settings when the doctor has no order, or hands the view an
 * Intent carrying the existing order id.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.callback.UserImgAsyncTask;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.VideoDiagnoseSelectDoctorView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDiagnoseSelectDoctorPresenter extends BasePresenter<VideoDiagnoseSelectDoctorView> {

    /**
     * Shared with the adapter and refilled in place by mineDoctors; it stays null until initList
     * runs.
     */
    private List<DoctorInfoBean> beanList;
    private DoctorAdapter doctorAdapter;

    /**
     * 初始化列表数据
     */
    public void initList(RecyclerView recyclerView) {
        CrashLinearLayoutManager layoutManager = new CrashLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        beanList = new ArrayList<>();
        doctorAdapter = new DoctorAdapter(beanList);
        recyclerView.setAdapter(doctorAdapter);
        // The empty-state layout is inflated without a parent and registered with the adapter
        // through setNullView. Its add button gets a listener with an empty body.
        View emptyView = LayoutInflater.from(getView().getContext()).inflate(R.layout.layout_mine_doctor_empty, null);
        doctorAdapter.setNullView(emptyView);
        emptyView.findViewById(R.id.add_doctor).setOnClickListener(new ClickProxy(v -> {
        }));
        // The third argument carries the code the adapter sends: "0" from the operation button and
        // "1" from the row itself; only "0" leads to any action here.
        doctorAdapter.setItemClickListener((item, position, codes) -> {
            DoctorInfoBean bean = (DoctorInfoBean) item;
            if ("0".equals(codes[0])) { //预约按钮
                // An empty or null order id means the doctor has no order, so the doctor's
                // settings are fetched instead of opening an order.
                if (TextUtils.isEmpty(bean.getOrder_id())) { // 新建医生订单
                    requestDoctorDiagnoseSetting(bean.getDoctor_id(), bean.getReal_name());
                } else { // 跳转到第二个界面
                    // The Intent sets no target, only the "orderId" extra; goNext in the view
                    // receives it as is.
                    Intent intent = new Intent();
                    intent.putExtra("orderId", bean.getOrder_id());
                    getView().goNext(intent);
                }
            } else if ("1".equals(codes[0])) {
            }
        });
    }

    /**
     * 1.1 请求设置数据
     */
    public void requestDoctorDiagnoseSetting(String doctor_id, String realName) {
        // 1、拼接请求参数
        Map<String, Object> objectMap = new HashMap<>();
        // The doctor id is the only request parameter. The name and id are passed back to the view
        // with the result, so it knows which doctor the settings belong to.
        objectMap.put("doctor_id", doctor_id);
        HttpModel.requestData("https://api.telecare.example/videosetting/getsetting", objectMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement item, String code) {
                if ("0".equals(code)) {
                    //解析数据
                    JsonElement jsonElement = item.getAsJsonObject().get("video_setting");
                    // A missing "video_setting" key and a JSON null both reach the view as a null
                    // settings object.
                    if (jsonElement == null || "null".equals(jsonElement.toString())) { // 没有数据
                        getView().getSettingResut(null, realName, doctor_id);
                    } else {  // 有数据
                        VideoDiagnoseSettingNetBean videoDiagnoseSettingNetBeans = GsonConvertUtil.getInstance().jsonConvertObj(VideoDiagnoseSettingNetBean.class, jsonElement.getAsJsonObject());
                        getView().getSettingResut(videoDiagnoseSettingNetBeans, realName, doctor_id);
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
     * 获取好友
     */
    public void mineDoctors(final boolean isRefresh) {
        // The request parameters come from getRequestParams().
        HttpModel.requestData("https://im.telecare-chat.example/user/getAllFriends", getRequestParams(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The loading dialog is shown and closed only when isRefresh is true, so reloads
                // with false run without it.
                if (isRefresh)
                    LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement item, String code) {
                if ("0".equals(code)) {
                    JsonArray jsonArray = item.getAsJsonObject().getAsJsonArray("doctors");
                    List<DoctorInfoBean> newBeans = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class, jsonArray);
                    // The list is cleared only after a "0" response, so other codes leave the old
                    // doctors in place, while a null parse result leaves the list empty.
                    beanList.clear();
                    if (newBeans != null) {
                        beanList.addAll(newBeans);
                    }
                    doctorAdapter.notifyDataSetChanged();
                    //更新UserImg数据
                    List<UserImg> imgs = new ArrayList<>();
                    for (DoctorInfoBean bean : beanList) {
                        UserImg img = new UserImg();
                        img.setSex(bean.getSex());
                        img.setReal_name(bean.getReal_name());
                        img.setIcon(bean.getIcon());
                        img.setDoctor_id(bean.getDoctor_id());
                        imgs.add(img);
                    }
                    new UserImgAsyncTask().execute(imgs);
                }
            }

            @Override
            public void onComplete() {
                if (isRefresh)
                    LoadingManager.calcelLoading();
            }
        });
    }

    //医生列表适配器
    private class DoctorAdapter extends BaseCommonAdapter<DoctorInfoBean> {

        /**
         * Set from initList through setItemClickListener; both click handlers check it for null
         * before calling it.
         */
        private ListItemClickListener itemClickListener;

        protected DoctorAdapter(List<DoctorInfoBean> data) {
            super(data, R.layout.item_doctor_video);
        }

        @Override
        protected void onNext(RecyclerHolder holder, DoctorInfoBean item, int position) {
            ImageView ivHeader = (ImageView) holder.getView(R.id.iv_header);
            TextView tvDoctorName = (TextView) holder.getView(R.id.tv_doctor_name);
            TextView tvHospital = (TextView) holder.getView(R.id.tv_hospital);
            TextView tvOperation = (TextView) holder.getView(R.id.tv_operation);
            // An empty icon shows the default avatar. Otherwise Glide loads getAllIcon() at 50dp
            // by 50dp, falling back to the same default on error.
            if (TextUtils.isEmpty(item.getIcon())) {
                ivHeader.setImageResource(R.mipmap.doctor_public_circle);
            } else {
                Glide.with(ivHeader).load(item.getAllIcon()).error(R.mipmap.doctor_public_circle).override(DimenUtil.dp2px(50), DimenUtil.dp2px(50)).into(ivHeader);
            }
            String positionName = "";
            // The position is wrapped in parentheses and appended to the name. Example: name
            // "Name" with position "Chief" shows "Name(Chief)", an empty name shows "(Chief)", and
            // no position shows the name alone.
            if (!TextUtils.isEmpty(item.getPosition_name())) {
                positionName = "(" + item.getPosition_name() + ")";
            }
            if (TextUtils.isEmpty(item.getReal_name())) {
                tvDoctorName.setText(positionName);
            } else {
                tvDoctorName.setText(item.getReal_name() + positionName);
            }
            // The hospital text is explicitly cleared when empty, so a reused row does not keep
            // the previous doctor's hospital.
            if (TextUtils.isEmpty(item.getHospital_name())) {
                tvHospital.setText("");
            } else {
                tvHospital.setText(item.getHospital_name());
            }
            // No order id gives "预约" in the write color on the theme background; an existing order
            // gives "已预约" on the e5 background.
            if (TextUtils.isEmpty(item.getOrder_id())) {
                tvOperation.setText("预约");
                tvOperation.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.write));
                tvOperation.setBackground(ContextCompat.getDrawable(BaseApplication.instance, R.drawable.bg_round_theme));
            } else {
                tvOperation.setText("已预约");
                tvOperation.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.medicine_dose_black));
                tvOperation.setBackground(ContextCompat.getDrawable(BaseApplication.instance, R.drawable.bg_round_e5));
            }
            // Listeners are set anew on every bind and capture this row's item and position. They
            // are wrapped in ClickProxy; the button reports "0" and the whole row reports "1".
            tvOperation.setOnClickListener(new ClickProxy(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position, "0");
                }
            }));
            holder.itemView.setOnClickListener(new ClickProxy(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position, "1");
                }
            }));
        }

        public void setItemClickListener(ListItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
