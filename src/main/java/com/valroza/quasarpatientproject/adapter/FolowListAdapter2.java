/*
 * Binds follow-up items to rows with an editable field. The field shows the item's prompt as its
 * hint, and each change is written back into the item's value. A new watcher is added on every
 * bind, tied to the item passed in.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FollowListBean;

/**
 * Dialysis rows of the follow-up form, whose values are typed in; edits are kept in the rows' beans.
 */
public class FolowListAdapter2 extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

    public FolowListAdapter2() {
        super(R.layout.item_follow_up_insp2);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        // Not recycled, so each row's watcher stays on its own bean.
        holder.setIsRecyclable(false);
        holder.setText(R.id.item_name, model.getName());
        EditText value = holder.getView(R.id.item_value);
        // The hint shows only while the field is empty, so a row that already has a value shows
        // the value.
        value.setHint(model.getPrompt());
        // The text is set before the watcher is added, so this bind does not write the value back
        // into the model.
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
                // Runs after every edit, so the model holds the field's full current text; an
                // empty field stores an empty string.
                model.setValue(s.toString());
            }
        });
    }
}
