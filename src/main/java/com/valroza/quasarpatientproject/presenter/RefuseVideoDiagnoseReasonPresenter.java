/*
 * Backs the screen where the patient turns down a video-diagnosis call and asks for another time.
 * initList binds a single-choice list of four fixed reasons, and a tap selects only that row and
 * passes whether the last row is now selected to the view's changeOtherReasonStatus.
 * requestChangeTime needs a non-empty time, puts a new record carrying that time and reason in
 * front of the order's existing records, and posts them with the order id. A loading dialog covers
 * the request, and changeSuccess runs only when the reply message is "0".
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.OrderJsonRecord;
import com.valroza.quasarpatientproject.bean.RefuseVideoBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.RefuseVideoDiagnoseReasonView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuseVideoDiagnoseReasonPresenter extends BasePresenter<RefuseVideoDiagnoseReasonView> {


    private RefuseOrderAdapter adapter;

    /**
     * Backing list for the adapter, exposed by getVideoBeans so the caller can read which reason
     * is selected.
     */
    private List<RefuseVideoBean> videoBeans = new ArrayList<>();

    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        adapter = new RefuseOrderAdapter(videoBeans);
        recyclerView.setAdapter(adapter);
        // The four rows are added after the adapter receives the list, and the
        // notifyDataSetChanged that follows asks it to draw them.
        videoBeans.add(new RefuseVideoBean("在地铁上，接听不方便"));
        videoBeans.add(new RefuseVideoBean("出差中，接听不方便"));
        videoBeans.add(new RefuseVideoBean("上班中，接听不方便"));
        videoBeans.add(new RefuseVideoBean("其他原因"));
        adapter.notifyDataSetChanged();
        // Until this listener is set, taps do nothing, because the adapter checks for a null
        // listener before calling it.
        adapter.setItemClickListener(listItemClickListener);
    }


    /**
     * Keeps the list single-choice: the tapped item is selected and every other row cleared. It
     * then reports the last row's state; with four rows that is index 3, the other-reason row.
     */
    private ListItemClickListener listItemClickListener = (item, position, tag) -> {
        for (RefuseVideoBean videoBean : videoBeans) {
            if (videoBean.equals(item)) {
                videoBean.setSelected(true);
            } else {
                videoBean.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
        getView().changeOtherReasonStatus(videoBeans.get(videoBeans.size() - 1).isSelected());
    };


    public void requestChangeTime(OrderBean orderBean, String time, String refuseReason) {
        // A null or empty time only shows a hint; no record is built and nothing is sent.
        if (TextUtils.isEmpty(time)) {
            getView().showTextHint("请选择通话时间");
            return;
        }
        List<OrderJsonRecord> records = new ArrayList<>();
        OrderJsonRecord selfRecord = new OrderJsonRecord();
        selfRecord.setDoctor_id(orderBean.getDoctor_id());
        selfRecord.setDoctor_name(orderBean.getReal_name());
        selfRecord.setCreate_datetime(CalendarUtil.getTime());
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        selfRecord.setPatient_id(userInfo.getUserId());
        selfRecord.setPatient_name(userInfo.getReal_name());
        selfRecord.setReason(refuseReason);
        selfRecord.setSend_type("0");
        selfRecord.setSetting_datetime(time);
        // Type "0" with the chosen time in setting_datetime, where the refund record uses type "1"
        // and an empty setting time.
        selfRecord.setType("0");
        if (orderBean != null && orderBean.getJson_record() != null) {
            List<OrderJsonRecord> recordList = GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, orderBean.getJson_record());
            // The new record goes to index 0, so existing records [r1] become [self, r1].
            recordList.add(0, selfRecord);
            records.addAll(recordList);
        } else {
            records.add(selfRecord);
        }
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderBean.getId());
        params.put("json_record", records);
        // Only id and json_record are sent under videoDiagnoseOrder, with no sign or back fields.
        map.put("videoDiagnoseOrder", params);
        HttpModel.requestData("https://api.example/videodiagnoseorder/order", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String msg) {
                // Any other reply message leaves the screen unchanged, though onComplete still
                // cancels the loading dialog.
                if ("0".equals(msg)) {
                    getView().changeSuccess();
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public List<RefuseVideoBean> getVideoBeans() {
        return videoBeans;
    }

    /**
     * Binds each reason's text, shown empty when missing, and its selected flag to the check icon,
     * and sends taps on the whole row container to the listener.
     */
    private static class RefuseOrderAdapter extends BaseCommonAdapter<RefuseVideoBean> {

        private ListItemClickListener itemClickListener;

        protected RefuseOrderAdapter(List<RefuseVideoBean> list) {
            super(list, R.layout.item_refuse_video);
        }

        @Override
        protected void onNext(RecyclerHolder holder, RefuseVideoBean dataBean, int position) {
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView imgSelect = (ImageView) holder.getView(R.id.iv_select);
            LinearLayout llContainer = (LinearLayout) holder.getView(R.id.ll_container);
            tvContent.setText(TextUtils.isEmpty(dataBean.getContent()) ? "" : dataBean.getContent());
            imgSelect.setSelected(dataBean.isSelected());
            llContainer.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(dataBean, position);
                }
            });
        }

        public void setItemClickListener(ListItemClickListener clickListener) {
            this.itemClickListener = clickListener;
        }
    }
}
