/*
 * A dialog listing disease entries, each with a selected flag that a tap toggles. typeBeans is the
 * one list the adapter reads: setTypeBeans refills it and setSelect sets the flags from a
 * comma-joined name list. getSelectTypeBean picks one selected entry, preferring the one tapped
 * last. The buttons only call the ClickListener, and the dialog stores no selection of its own
 * beyond the entries' flags and lastTapped.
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
import com.valroza.utils.db.table.ProtopathyDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Multi-select list of primary diseases, with sure, cancel and a "自定义" button for a disease of
 * one's own. The listener decides what each button does.
 */
public class ProtophySelectDialog extends Dialog {
    /**
     * Never replaced, only cleared and refilled, so the adapter made in onCreate keeps reading the
     * current entries.
     */
    private final List<ProtopathyDataBean> typeBeans = new ArrayList<>();
    /**
     * The entry the user last toggled, whether on or off. It is cleared whenever the list is
     * refilled, so it never points into an old list.
     */
    private ProtopathyDataBean lastTapped;
    private TypeAdapter typeAdapter;
    private ClickListener clickListener;

    public ProtophySelectDialog(Activity activity) {
        // The round-background dialog style from the app's resources.
        super(activity, R.style.widgetDialogStyleRoundBg);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This reuses another picker's layout, which is why the title text is set here.
        setContentView(R.layout.layout_event_type_select);
        ((TextView) findViewById(R.id.dialog_title)).setText("原发病");
        getWindow().setGravity(Gravity.CENTER);
        // Each button only calls the listener, which must be set before a tap; none of them
        // dismisses the dialog itself.
        findViewById(R.id.tv_sure).setOnClickListener(v -> clickListener.onClickSure());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> clickListener.onClickCancel());
        findViewById(R.id.tv_widget).setOnClickListener(v -> clickListener.onClickWidget());
        RecyclerView list = findViewById(R.id.rv_event_type);
        list.setLayoutManager(new CrashLinearLayoutManager(getContext()));
        // The adapter exists only once onCreate has run, which happens when the dialog is first
        // shown. setTypeBeans and setSelect call notifyDataSetChanged on it, so they need to come
        // after that.
        list.setAdapter(typeAdapter = new TypeAdapter(typeBeans));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Shows the given list; passing back getTypeBeans() keeps the same list. */
    public void setTypeBeans(List<ProtopathyDataBean> beans) {
        // Passing back getTypeBeans() would clear the list before copying from it and leave it
        // empty, so that same object is skipped.
        if (beans != typeBeans) {
            typeBeans.clear();
            typeBeans.addAll(beans);
        }
        lastTapped = null;
        typeAdapter.notifyDataSetChanged();
    }

    public List<ProtopathyDataBean> getTypeBeans() {
        return typeBeans;
    }

    /** Selects exactly the entries named in the comma-joined text. */
    public void setSelect(String names) {
        // Names are matched whole and exactly: "A,B" selects A and B, but "A, B" looks for " B"
        // with its space.
        List<String> selected = Arrays.asList(names.split(","));
        // Every entry is set, so entries missing from the text are deselected as well.
        for (ProtopathyDataBean bean : typeBeans) bean.setSelected(selected.contains(bean.getName()));
        typeAdapter.notifyDataSetChanged();
    }

    /** The entry last tapped while it is selected, else the first selected one; null when none is. */
    public ProtopathyDataBean getSelectTypeBean() {
        // A lastTapped that was toggled off is passed over, and the list order decides.
        if (lastTapped != null && lastTapped.isSelected()) return lastTapped;
        for (ProtopathyDataBean bean : typeBeans) {
            if (bean.isSelected()) return bean;
        }
        return null;
    }

    private class TypeAdapter extends BaseCommonAdapter<ProtopathyDataBean> {
        TypeAdapter(List<ProtopathyDataBean> beans) {
            super(beans, R.layout.item_event_type);
        }

        @Override
        protected void onNext(RecyclerHolder holder, ProtopathyDataBean bean, int position) {
            ((TextView) holder.getView(R.id.tv_content)).setText(bean.getName());
            ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            ivSelect.setSelected(bean.isSelected());
            holder.getView(R.id.ll_container).setOnClickListener(new ClickProxy(v -> {
                // The flag is toggled on the shared entry object, so the selection lives in the
                // entries that getTypeBeans returns.
                bean.setSelected(!bean.isSelected());
                lastTapped = bean;
                notifyDataSetChanged();
            }));
        }
    }

    public interface ClickListener {
        void onClickCancel();

        void onClickWidget();

        void onClickSure();
    }
}
