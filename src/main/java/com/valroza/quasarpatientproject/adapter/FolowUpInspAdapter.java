/*
 * Binds check and inspection rows: a name, a dose, and a value shown either as an editable field
 * or as plain text, chosen by isCanInput. The value field's hint comes from the item's own prompt.
 * Typed text is written back into the bound FollowListBean, so the caller reads results from its
 * data list.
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
import com.valroza.quasarpatientproject.bean.FollowListBean;

/**
 * 检查检验
 */
public class FolowUpInspAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {
    private boolean isCanInput = false;
    public FolowUpInspAdapter() {
        super(R.layout.item_follow_up_insp);
        // Child clicks come only from the read-only value text and the name.
        addChildClickViewIds(R.id.item_value_text,R.id.item_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        // The watcher added below captures this row's model on every bind, which is why the holder
        // is not recycled.
        holder.setIsRecyclable(false);
        TextView name = holder.getView(R.id.item_name);
        EditText value = holder.getView(R.id.item_value);
        TextView dose = holder.getView(R.id.item_dose);
        TextView item_value_text = holder.getView(R.id.item_value_text);
        value.setHint(model.getPrompt());
        name.setText(model.getName());
        value.setText(model.getValue());
        // Both value views get the same text, so either mode shows the current value.
        item_value_text.setText(model.getValue());
        dose.setText(model.getDose());
        // Only one value view is visible at a time: the EditText in input mode, the plain text
        // otherwise.
        if (isCanInput) {
            value.setVisibility(View.VISIBLE);
            item_value_text.setVisibility(View.GONE);
        } else {
            value.setVisibility(View.GONE);
            item_value_text.setVisibility(View.VISIBLE);
        }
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

    public void setCanInput(boolean isCanInput) {
        this.isCanInput = isCanInput;
        // Rebinds all rows because convert is where the visibility choice is made.
        notifyDataSetChanged();

    }
}
