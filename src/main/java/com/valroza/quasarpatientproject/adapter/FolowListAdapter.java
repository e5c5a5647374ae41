/*
 * Shows a name and its current value in each follow-up row. The value text is a child click, so
 * the screen can offer the row's choices. The hint shows the row's prompt only while input is
 * allowed.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FollowListBean;

/**
 * Follow-up rows whose value is chosen from the row's options: a tap on the value asks the screen
 * (child click) to offer them.
 */
public class FolowListAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {
    /**
     * Starts false, so no prompt hints appear until setCanInput(true) is called.
     */
    private boolean isCanInput = false;

    public FolowListAdapter() {
        super(R.layout.item_follow_up_list);
        addChildClickViewIds(R.id.item_value_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        holder.setText(R.id.item_name, model.getName());
        TextView value = holder.getView(R.id.item_value_text);
        value.setText(model.getValue());
        // An empty hint is set rather than left alone, so a rebound row does not keep an earlier
        // prompt.
        value.setHint(isCanInput ? model.getPrompt() : "");
    }

    /** Rebinds all rows so the hint follows the mode. */
    public void setCanInput(boolean isCanInput) {
        this.isCanInput = isCanInput;
        notifyDataSetChanged();
    }
}
