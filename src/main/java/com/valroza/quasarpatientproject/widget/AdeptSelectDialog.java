/*
 * A dialog whose recycler list flips an entry's selected flag on each tap. It keeps its own list,
 * typeBeans, which the inner adapter renders by reference; setDatas copies the caller's entries
 * into it, and getSelectTypeBean filters it. Title and data can be set before or after the dialog
 * is created, because the setters store the value and touch the views only once onCreate has built
 * them. The dialog never acts on the selection; the listener reads it back through the getters.
 */
package com.valroza.quasarpatientproject.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select list of texts with a title, sure, cancel and a "自定义" button for an entry of one's
 * own. Sure and 自定义 go to the listener; cancel closes the dialog.
 */
public class AdeptSelectDialog extends Dialog {
    private final List<AdeptBean> typeBeans = new ArrayList<>();
    /**
     * Held so that a title set before onCreate is applied when the views are built.
     */
    private String title = "";
    private TextView titleView;
    private TypeAdapter typeAdapter;
    private ClickListener clickListener;

    public AdeptSelectDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_event_type_select);
        titleView = findViewById(R.id.dialog_title);
        titleView.setText(title);
        getWindow().setGravity(Gravity.CENTER);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickSure();
        });
        // cancel() closes the dialog without calling the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.tv_widget).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickWidget();
        });
        RecyclerView list = findViewById(R.id.rv_event_type);
        list.setLayoutManager(new CrashLinearLayoutManager(getContext()));
        // Built here, so typeAdapter is null before onCreate and setDatas then only stores the
        // data.
        list.setAdapter(typeAdapter = new TypeAdapter());
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitleStr(String title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
    }

    /** Shows the given entries (the entries themselves, so selecting marks them). */
    public void setDatas(List<AdeptBean> beans) {
        // Passing the dialog's own list, for example what getTypeBeans returned, skips the copy,
        // because clearing it first would also empty the source.
        if (beans != typeBeans) {
            typeBeans.clear();
            typeBeans.addAll(beans);
        }
        if (typeAdapter != null) typeAdapter.notifyDataSetChanged();
    }

    /** Every entry, selected or not. */
    public List<AdeptBean> getTypeBeans() {
        // Returns the live list, not a copy, so changes made through it change what the dialog
        // shows after the next notify.
        return typeBeans;
    }

    /** The selected entries, in list order. */
    public List<AdeptBean> getSelectTypeBean() {
        List<AdeptBean> selected = new ArrayList<>();
        for (AdeptBean bean : typeBeans) {
            if (bean.isSelected()) selected.add(bean);
        }
        return selected;
    }

    private class TypeAdapter extends BaseCommonAdapter<AdeptBean> {
        TypeAdapter() {
            // The adapter's data is typeBeans itself, so it follows every clear and addAll in
            // setDatas.
            super(typeBeans, R.layout.item_event_type);
        }

        @Override
        protected void onNext(RecyclerHolder holder, AdeptBean bean, int position) {
            ((TextView) holder.getView(R.id.tv_content)).setText(bean.getContent());
            ((ImageView) holder.getView(R.id.iv_select)).setSelected(bean.isSelected());
            holder.getView(R.id.ll_container).setOnClickListener(new ClickProxy(v -> {
                // Toggles the entry in place and redraws the whole list; nothing is sent to the
                // listener.
                bean.setSelected(!bean.isSelected());
                notifyDataSetChanged();
            }));
        }
    }

    /** One entry: its text and whether it is selected. */
    public static class AdeptBean {
        private final String content;
        private boolean selected;

        public AdeptBean(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public interface ClickListener {
        void onClickSure();

        void onClickWidget();
    }
}
