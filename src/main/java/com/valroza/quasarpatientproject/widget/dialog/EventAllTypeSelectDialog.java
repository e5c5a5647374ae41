/*
 * Shows a centered dialog listing EventTypeBean rows in a RecyclerView. The caller can toggle
 * child rows and then read back the toggled, enabled ones. The dialog must be shown first, because
 * onCreate builds the views and typeAdapter; after that the caller fills rows with setTypeBeans
 * and reads results through getSelectTypeBean. typeBeans is the one list that the dialog and its
 * adapter share. Changing it in place and calling notifyDataSetChanged is all it takes to redraw.
 * Rows with an empty parent_id are drawn flush left and cannot be toggled.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventAllTypeSelectDialog extends Dialog {
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvWidget;
    private RecyclerView rvEventType;
    /**
     * Created once and never replaced. The adapter holds this same reference, so setTypeBeans
     * refills it in place instead of assigning a new list.
     */
    private List<EventTypeBean> typeBeans = new ArrayList<>();
    private EventTypeAdapter typeAdapter;
    protected Activity activity;
    private EventAllTypeSelectDialog.ClickListener clickListener;

    public EventAllTypeSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_event_all_type_select);
        initData();
    }

    protected void initData() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvWidget = (TextView) findViewById(R.id.tv_widget);
        rvEventType = (RecyclerView) findViewById(R.id.rv_event_type);
        setCanceledOnTouchOutside(true);
        rvEventType.setLayoutManager(new CrashLinearLayoutManager(rvEventType.getContext()));
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // With a listener set, the buttons only report the tap and leave dismissing to the
        // listener. With no listener, each of the three buttons just dismisses.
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

        typeAdapter = new EventTypeAdapter(typeBeans);
        rvEventType.setAdapter(typeAdapter);
        // Taps come here from a row's container. A bean with an empty parent_id is a top-level row
        // and stays unchanged. Any other bean flips its selected flag, and then the whole list is
        // rebound.
        typeAdapter.setClickListener((o, p, type) -> {
            EventTypeBean bean = (EventTypeBean) o;
            if (TextUtils.isEmpty(bean.getParent_id())) {
                return;
            }
            bean.setSelected(!bean.isSelected());
            typeAdapter.notifyDataSetChanged();
        });
    }

    public void setClickListener(EventAllTypeSelectDialog.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must run after onCreate, because typeAdapter is null before then. A null list is ignored.
     * The equals check compares element by element. When currBeans is typeBeans itself, as
     * returned by getTypeBeans, clearing first would empty both, so that case only refreshes.
     */
    public void setTypeBeans(List<EventTypeBean> currBeans) {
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
     * Returns the live list the adapter draws from, not a copy.
     */
    public List<EventTypeBean> getTypeBeans() {
        return typeBeans;
    }

    /**
     * Collects, in list order, the beans that are selected and whose enabled value is not "0". The
     * enabled test is needed because such rows hide their check icon, yet the tap handler still
     * toggles them.
     */
    public List<EventTypeBean> getSelectTypeBean() {
        List<EventTypeBean> listSelect = new ArrayList<>();
        Iterator<EventTypeBean> iterator = this.typeBeans.iterator();

        while(iterator.hasNext()) {
            EventTypeBean itemBean = iterator.next();
            if (itemBean.isSelected() && !"0".equals(itemBean.getEnabled())) {
                listSelect.add(itemBean);
            }
        }

        return listSelect;
    }


    private class EventTypeAdapter extends BaseCommonAdapter<EventTypeBean> {
        private ListItemClickListener clickListener;

        public EventTypeAdapter(List<EventTypeBean> userTypeBean) {
            super(userTypeBean, R.layout.item_event_type_new);
        }

        @Override
        protected void onNext(RecyclerHolder holder, EventTypeBean typeBean, int position) {
            LineLinearLayout llContainer = (LineLinearLayout) holder.getView(R.id.ll_container);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            View vFlag = holder.getView(R.id.v_flag);

            if (typeBean == null)
                return;

            // The check icon is hidden for disabled rows and for the row with that fixed name. For
            // every other row it shows and reflects isSelected.
            if ("0".equals(typeBean.getEnabled())) {
                ivSelect.setVisibility(View.GONE);
            } else if ("一般事件/普通事件".equals(typeBean.getName())) {
                ivSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }

            ivSelect.setSelected(typeBean.isSelected());
            tvContent.setText(typeBean.getName() == null ? "" : typeBean.getName());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vFlag.getLayoutParams();
            // Top-level rows get no margin and no flag. Rows under parent 2000000 or 1000000 are
            // indented 15dp with the flag visible. Other child rows are indented 15dp with the
            // flag invisible, so the flag still keeps its space.
            if (TextUtils.isEmpty(typeBean.getParent_id())) {
                params.leftMargin = 0;
                vFlag.setVisibility(View.GONE);
            } else if ("2000000".equals(typeBean.getParent_id()) || "1000000".equals(typeBean.getParent_id())) {
                params.leftMargin = DimenUtil.dp2px(15);
                vFlag.setVisibility(View.VISIBLE);
            } else {
                params.leftMargin = DimenUtil.dp2px(15);
                vFlag.setVisibility(View.INVISIBLE);
            }
            vFlag.setLayoutParams(params);

            // Rows with that fixed name or with ids 2011000 to 2011002 stay in the data but are
            // drawn at zero height. Every other row is 44dp. Height is set on every bind because
            // holders are recycled between rows.
            RecyclerView.LayoutParams rvParams = (RecyclerView.LayoutParams) llContainer.getLayoutParams();
            if ("自定义".equals(typeBean.getName())
                    || "2011002".equals(typeBean.getIds())
                    || "2011001".equals(typeBean.getIds())
                    || "2011000".equals(typeBean.getIds())) {
                rvParams.height = 0;
            } else {
                rvParams.height = DimenUtil.dp2px(44);
            }
            llContainer.setLayoutParams(rvParams);
            // A new ClickProxy is attached on each bind, carrying this bind's bean and position
            // and replacing the holder's previous handler.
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

    /**
     * Tap callbacks for the sure, cancel and widget buttons. Setting an implementation takes over
     * dismissing from the default handlers.
     */
    public interface ClickListener {
        void onClickSure();

        void onClickCancel();

        void onClickWidget();

    }

}
