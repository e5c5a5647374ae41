/*
 * Binds pregnancy complication entries as two tappable text fields, time and content, each showing
 * a select hint while empty. Taps on both fields are registered as child clicks for the owner to
 * handle through the adapter's child-click listener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PregnantComplicationBean;

public class ComplicationsPregnancyAdapter extends BaseQuickAdapter<PregnantComplicationBean,
        BaseViewHolder>{
    private boolean isCanInput = false;
    public ComplicationsPregnancyAdapter(){
        super(R.layout.item_complications_pregnancy);
        // Registering these ids sends taps on the two fields to the child-click listener instead
        // of the row click.
        addChildClickViewIds(R.id.item_name, R.id.item_value2);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PregnantComplicationBean bean) {
        TextView itemName = baseViewHolder.getView(R.id.item_name);
        TextView itemValue = baseViewHolder.getView(R.id.item_value2);

        // The hint shows whenever the bean value set below is empty.
        itemName.setHint("请选择");
        itemValue.setHint("请选择");

        itemName.setText(bean.getTime());
        itemValue.setText(bean.getContent());
    }

    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged.
     */
    public void setCanInput(boolean canInput) {
        isCanInput = canInput;
        notifyDataSetChanged();
    }
}
