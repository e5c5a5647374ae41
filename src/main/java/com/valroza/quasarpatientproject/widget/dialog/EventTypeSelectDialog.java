/*
 * Shows a centered dialog with a title, sure and cancel buttons, and a list of EventChildBean
 * rows. Tapping a row either toggles it or makes it the only selected row, depending on
 * canSelectNormal. onCreate must run before setTypeBeans or setTitleName, because the views and
 * adapter are created there. typeBeans is the single list shared with the adapter; it is changed
 * in place and redrawn with notifyDataSetChanged.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.valroza.utils.db.table.EventChildBean;

import java.util.ArrayList;
import java.util.List;

public class EventTypeSelectDialog extends Dialog {
    private TextView tvSure;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvWidget;
    private RecyclerView rvEventType;
    private List<EventChildBean> typeBeans = new ArrayList<>();
    private EventTypeSelectDialog.EventTypeAdapter typeAdapter;
    private EventTypeSelectDialog.ClickListener clickListener;
     protected Activity activity;
    /**
     * Fixed by the constructor. The tap handler treats true as multi-select and false as
     * single-select.
     */
    private boolean canSelectNormal = true; //能否选中 普通事件

    public EventTypeSelectDialog(Activity activity, boolean canSelectNormal) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.canSelectNormal = canSelectNormal;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_event_type_select);
        initData();
    }

    protected void initData(){
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvWidget = (TextView) findViewById(R.id.tv_widget);
        rvEventType = (RecyclerView) findViewById(R.id.rv_event_type);
        tvTitle = (TextView) findViewById(R.id.dialog_title);

        // The widget button is hidden, so the dialog offers only sure and cancel, although a
        // handler is still attached.
        tvWidget.setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);
        rvEventType.setLayoutManager(new CrashLinearLayoutManager(rvEventType.getContext()));
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // With a listener present, the tap is only reported and the listener decides about
        // dismissing. With no listener, each button dismisses.
        tvSure.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickSure();
            } else {
                dismiss();
            }
        });

        tvWidget.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickWidget();
            } else {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClickCancel();
            } else {
                dismiss();
            }
        });

        typeAdapter = new EventTypeSelectDialog.EventTypeAdapter(typeBeans, canSelectNormal);
        rvEventType.setAdapter(typeAdapter);
        // The selection mode is checked on every tap. After either change the whole list is
        // rebound, so every check icon matches its bean.
        typeAdapter.setClickListener((o, p, type) -> {
            if (canSelectNormal) { // 可多选
                changeSelectData(p);
            } else {
                changeSelectData1(p); //只可单选
            }
            typeAdapter.notifyDataSetChanged();
        });
    }

    public void setClickListener(EventTypeSelectDialog.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Flips one row's selected flag. A position at or past the end is ignored, while a negative
     * one would throw from get.
     */
    public void changeSelectData(int position) {
        if (position >= typeBeans.size())
            return;
        typeBeans.get(position).setSelected(!typeBeans.get(position).isSelected());
    }

    /**
     * Single-select: with three rows and position 1, row 1 becomes selected and rows 0 and 2 are
     * cleared, whatever their state was. An out-of-range position returns before anything is
     * cleared, so the old selection stays.
     */
    public void changeSelectData1(int position) {
        if (position >= typeBeans.size())
            return;
        for (EventChildBean itemBean : this.typeBeans) {
            if (typeBeans.indexOf(itemBean) == position) {
                itemBean.setSelected(true);
                continue;
            }
            itemBean.setSelected(false);
        }
    }

    /**
     * Needs onCreate to have run, since typeAdapter is created there. Null is ignored. When the
     * list equals typeBeans element by element, or is typeBeans itself, it only refreshes;
     * clearing the same list first would lose its contents.
     */
    public void setTypeBeans(List<EventChildBean> currBeans) {
        if (currBeans == null)
            return;
        if (currBeans.equals(typeBeans)) {
            typeAdapter.notifyDataSetChanged();
        } else {
            typeBeans.clear();
            typeBeans.addAll(currBeans);
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null is ignored. Like setTypeBeans, this needs onCreate to have run, because tvTitle is
     * found there.
     */
    public void setTitleName(String currBeans) {
        if (currBeans == null)
            return;
        tvTitle.setText(currBeans);
    }

    /**
     * Live list shared with the adapter, not a copy.
     */
    public List<EventChildBean> getTypeBeans() {
        return typeBeans;
    }

    /**
     * Returns a new list holding every current bean in order, so the caller can change that list
     * without affecting what the dialog shows.
     */
    public List<EventChildBean> getSelectTypeBean() {
        List<EventChildBean> listSelect = new ArrayList<>();
        for (EventChildBean itemBean : this.typeBeans) {
            listSelect.add(itemBean);
        }
        return listSelect;
    }


    private class EventTypeAdapter extends BaseCommonAdapter<EventChildBean> {
        private ListItemClickListener clickListener;
        private boolean canSelectNormal;

        public EventTypeAdapter(List<EventChildBean> userTypeBean, boolean canSelectNormal) {
            super(userTypeBean, R.layout.item_event_type);
            this.canSelectNormal = canSelectNormal;
        }

        @Override
        protected void onNext(RecyclerHolder holder, EventChildBean typeBean, int position) {
            LineLinearLayout llContainer = (LineLinearLayout) holder.getView(R.id.ll_container);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            View vFlag = holder.getView(R.id.v_flag);

            if (typeBean == null)
                return;

            // Check state and name are rebound on every bind, and a null name is shown as empty
            // text.
            ivSelect.setSelected(typeBean.isSelected());
            tvContent.setText(typeBean.getName() == null ? "" : typeBean.getName());
            // The listener receives the position captured at this bind, which is the index
            // changeSelectData and changeSelectData1 use into typeBeans.
            llContainer.setOnClickListener(new ClickProxy(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(typeBean, position);
                }
            }));
        }

        public void setClickListener(ListItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    public interface ClickListener {
        void onClickSure();

        void onClickCancel();

        void onClickWidget();

    }

}
