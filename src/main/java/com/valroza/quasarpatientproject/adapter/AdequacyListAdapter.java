/*
 * Binds adequacy results as key and value rows, in an editable or read-only form fixed at
 * construction, and writes edits straight back into the row's bean.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.AdequacyBean;

/**
 * Adequacy rows (name = key, value). Type 1 takes input, type 2 only shows the values.
 */
public class AdequacyListAdapter extends BaseQuickAdapter<AdequacyBean.ResultBean, BaseViewHolder> {
    private final int type;

    public AdequacyListAdapter(int type) {
        super(R.layout.item_follow_up_insp);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, AdequacyBean.ResultBean bean) {
        // Holders are kept out of recycling, so a row's EditText and its watcher are not handed to
        // another bean.
        holder.setIsRecyclable(false);
        holder.setText(R.id.item_name, bean.getKey()).setText(R.id.item_value_text, bean.getValue());
        EditText value = holder.getView(R.id.item_value);
        // Any type other than 1 gives the read-only form.
        value.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.item_value_text).setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // Filled before the watcher is added, so the initial text does not write back into the
        // bean.
        value.setText(bean.getValue());
        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke replaces the bean's value, so callers read the edits from the
                // adapter's data.
                bean.setValue(s.toString());
            }
        });
    }
}
