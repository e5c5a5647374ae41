/*
 * Binds the entries of one exchange to rows that show either an editable field or a plain text
 * view, chosen by the entry's name. Every change in either view is written back into the entry.
 * Taps on the name and on the value text are registered as child clicks, so the screen receives
 * them through the adapter's child click listener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FMTXBean;

/**
 * The rows of one exchange. Times ("换液时间") and concentrations ("…浓度") are picked by a tap on the
 * value (child click); the other values are typed in. A tap on the name opens its history.
 */
public class FMTXListAdapter extends BaseQuickAdapter<FMTXBean.ContentBean, BaseViewHolder> {
    public FMTXListAdapter() {
        super(R.layout.item_follow_up_insp);
        // Only these two ids raise child clicks; the editable field handles its own input.
        addChildClickViewIds(R.id.item_name, R.id.item_value_text);
    }

    private static boolean picked(FMTXBean.ContentBean bean) {
        // A null name counts as empty, so it is neither a time nor a concentration and the row
        // gets the editable field.
        String name = bean.getName() == null ? "" : bean.getName();
        return name.equals("换液时间") || name.contains("浓度");
    }

    @Override
    protected void convert(BaseViewHolder holder, FMTXBean.ContentBean bean) {
        // Rows are not recycled, so the watchers added below stay with the bean they were created
        // for.
        holder.setIsRecyclable(false);
        holder.setText(R.id.item_name, bean.getName()).setText(R.id.item_dose, bean.getDose());
        EditText value = holder.getView(R.id.item_value);
        TextView valueText = holder.getView(R.id.item_value_text);
        boolean pick = picked(bean);
        value.setVisibility(pick ? View.GONE : View.VISIBLE);
        valueText.setVisibility(pick ? View.VISIBLE : View.GONE);
        value.setText(bean.getValue());
        valueText.setText(bean.getValue());
        TextWatcher keep = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setValue(s.toString());
            }
        };
        // Picked values are written into the text view by the screen; both views keep the bean.
        value.addTextChangedListener(keep);
        valueText.addTextChangedListener(keep);
    }
}
