/*
 * Binds check and inspection rows whose value is always an editable field. The item name is shown
 * beside it and reused in the hint after a fixed prefix. Every edit is copied back into the bound
 * FollowListBean through a text watcher.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FollowListBean;

/**
 * 检查检验
 */
public class FolowUpInspAdapter2 extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {
    private boolean isCanInput = false;

    public FolowUpInspAdapter2() {
        super(R.layout.item_follow_up_insp2);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        // Holders are not recycled because each bind adds a watcher that captures this row's
        // model.
        holder.setIsRecyclable(false);
        TextView name = holder.getView(R.id.item_name);
        EditText value = holder.getView(R.id.item_value);
        // The hint is rebuilt from the name on every bind, so it follows any change to the bean's
        // name.
        value.setHint("请填写" + model.getName());
        name.setText(model.getName());
        value.setText(model.getValue());
        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setValue(s.toString());
            }
        });
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, which re-runs convert for every row.
     */
    public void setCanInput(boolean isCanInput) {
        this.isCanInput = isCanInput;
        notifyDataSetChanged();

    }
}
