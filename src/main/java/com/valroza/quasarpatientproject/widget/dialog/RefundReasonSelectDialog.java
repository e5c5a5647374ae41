/*
 * Shows a centered single-choice list of refund reasons with confirm and cancel buttons. Tapping a
 * row passes its position to changeSelectData, which marks that bean alone as selected, and the
 * list is then redrawn so the select icons follow. The confirm button calls the listener's
 * onClickSure, or dismisses the dialog when no listener is set, and the caller reads the choice
 * back with getSelectTypeBean. The cancel button and outside touches cancel the dialog.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonSelectDialog extends Dialog {

    protected Activity activity;
    private TextView tvSure;
    private TextView tvCancel;
    private RecyclerView rvEventType;
    private EventTypeAdapter typeAdapter;
    /**
     * Backs the adapter directly, so selection flags set on these beans appear after
     * notifyDataSetChanged.
     */
    private List<RefundBean> typeBeans = new ArrayList<>();
    private ClickListener clickListener;

    public RefundReasonSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refund_reason_select);
        initData();
    }

    protected void initData() {
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);

        rvEventType = findViewById(R.id.rv_event_type);
        setCanceledOnTouchOutside(true);
        rvEventType.setLayoutManager(new CrashLinearLayoutManager(rvEventType.getContext()));
        getWindow().setGravity(Gravity.CENTER);
        tvSure.setOnClickListener(view -> {
            if (clickListener!=null){
                clickListener.onClickSure();
            }else {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(view -> cancel());
        // None of the beans added here starts selected, so getSelectTypeBean returns null until a
        // row is tapped.
        typeBeans.add(new RefundBean("计划有变，不能按时参加"));
        typeBeans.add(new RefundBean("其他原因"));
        typeAdapter = new EventTypeAdapter(typeBeans);
        rvEventType.setAdapter(typeAdapter);
        typeAdapter.setClickListener((item, position, extra) -> {
            changeSelectData(position);
            typeAdapter.notifyDataSetChanged();
        });

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A position at or past the list size leaves the selection unchanged, and a negative position
     * matches no bean and clears every flag. indexOf compares with equals, which RefundBean does
     * not override, so each bean matches only itself.
     */
    public void changeSelectData(int position){
        if (position >= typeBeans.size()) {
            return;
        }
        for (RefundBean item : typeBeans) {
            if (typeBeans.indexOf(item) == position) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * Returns the first selected bean, or null when none is selected. After changeSelectData, at
     * most one bean is selected.
     */
    public RefundBean getSelectTypeBean(){
        for (RefundBean typeBean : typeBeans) {
            if (typeBean.isSelected()){
                return typeBean;
            }
        }
        return null;
    }

    public interface ClickListener {
        void onClickSure();
        void onClickCancel();
    }

    /**
     * Binds each RefundBean to a row that shows its text and a select icon whose selected state
     * mirrors isSelected. It forwards row taps to the listener as the model and its position.
     */
    private static class EventTypeAdapter extends BaseCommonAdapter<RefundBean> {
        private ListItemClickListener clickListener;

        public EventTypeAdapter(List<RefundBean> datas) {
            super(datas, R.layout.item_event_type);
        }

        @Override
        protected void onNext(RecyclerHolder holder, RefundBean model, int position) {
            LineLinearLayout containerLl = holder.getView(R.id.ll_container);
            TextView contentTv = holder.getView(R.id.tv_content);
            ImageView selectedIv = holder.getView(R.id.iv_select);
            // The views are fetched before this check, so a null model leaves the row showing
            // whatever it was last bound to.
            if (null == model) {
                return;
            }
            selectedIv.setSelected(model.isSelected());
            contentTv.setText(model.getContent() == null ? "" : model.getContent());
            containerLl.setOnClickListener(new ClickProxy(view -> {
                if (clickListener != null){
                    clickListener.onItemClick(model, position);
                }
            }));
        }
        public void setClickListener(ListItemClickListener clickListener){
            this.clickListener = clickListener;
        }

    }
    /**
     * Holds one reason's text and its selection flag, which starts false.
     */
    public static class RefundBean {
        private String content;
        private boolean isSelected;

        public RefundBean(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
