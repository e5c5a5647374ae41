/*
 * Binds each TxfaBean.PlanDTO row to three fields: concentration, irrigation and retention time.
 * Each field appears twice in the row layout, once as an EditText and once as a read-only
 * TextView. The isCanInput flag picks which set is visible, and setCanInput flips it and rebinds
 * every row. Text watchers write typed text straight back into the bound model, so the caller's
 * own data list holds the edited values. Clicks on the read-only views reach the caller as child
 * clicks.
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
import com.valroza.quasarpatientproject.bean.TxfaBean;

public class FolowTxfaAdapter extends BaseQuickAdapter<TxfaBean.PlanDTO, BaseViewHolder> {
    /**
     * Starts false, so rows open in read-only mode until setCanInput(true) is called.
     */
    private boolean isCanInput = false;
    public FolowTxfaAdapter() {
        super(R.layout.item_follow_up_child_txfa);
        // Only the three read-only TextViews raise child clicks; the EditTexts take focus and
        // input instead.
        addChildClickViewIds(R.id.item_name_show,R.id.item_value_show,R.id.item_value2_show);
    }

    @Override
    protected void convert(BaseViewHolder holder, TxfaBean.PlanDTO model) {
        // Every bind adds a new watcher that captures this model. Keeping the holder out of the
        // recycle pool stops its views from later showing a different row while still writing into
        // this model.
        holder.setIsRecyclable(false);
        EditText name = holder.getView(R.id.item_name);
        EditText value = holder.getView(R.id.item_value);
        EditText value2 = holder.getView(R.id.item_value2);

        TextView name_show = holder.getView(R.id.item_name_show);
        TextView value_show = holder.getView(R.id.item_value_show);
        TextView value2_show = holder.getView(R.id.item_value2_show);

        name.setHint("请填写浓度");
        value.setHint("请填写毫升");
        value2.setHint("请填写时间");
        name_show.setHint("请填写浓度");
        value_show.setHint("请填写毫升");
        value2_show.setHint("请填写时间");

        // Both view sets get the same model values, so either mode shows the current data after a
        // switch.
        value.setText(model.getIrrigation());
        name.setText(model.getConcentration());
        value2.setText(model.getRetention_time());

        value_show.setText(model.getIrrigation());
        name_show.setText(model.getConcentration());
        value2_show.setText(model.getRetention_time());

        // Exactly one set of three views is visible: edit mode shows the EditTexts and hides the
        // TextViews, and read-only mode does the reverse.
        if (isCanInput) {
            value.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            value2.setVisibility(View.VISIBLE);

            value_show.setVisibility(View.GONE);
            name_show.setVisibility(View.GONE);
            value2_show.setVisibility(View.GONE);
        } else {
            value.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            value2.setVisibility(View.GONE);

            value_show.setVisibility(View.VISIBLE);
            name_show.setVisibility(View.VISIBLE);
            value2_show.setVisibility(View.VISIBLE);
        }

        // Only afterTextChanged does work, copying the whole current text into its field. For
        // example, typing into the irrigation box updates getIrrigation() on this same PlanDTO.
        value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setIrrigation(s.toString());
            }
        });

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setConcentration(s.toString());
            }
        });

        value2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRetention_time(s.toString());
            }
        });

    }

    public void setCanInput(boolean isCanInput) {
        this.isCanInput = isCanInput;
        // A full rebind is needed because visibility is only applied inside convert.
        notifyDataSetChanged();

    }
}
