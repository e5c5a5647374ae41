/*
 * Binds OCR-read inspection rows, showing item name, standard value and dose, and lets the user
 * correct the numeric result, which is written straight back into the row's OrcInspectionDataBean.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.InputType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.presenter.InspectionDataPrestener;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.quasarpatientproject.widget.LineEditText;
import com.valroza.quasarpatientproject.widget.LineTextView;

public class OcrInspectionDataAdapter extends BaseQuickAdapter<OrcInspectionDataBean, BaseViewHolder> {

    private InspectionDataPrestener presenter;

    public OcrInspectionDataAdapter() {
        super(R.layout.item_inspection_data);
        // Taps on the standard-value field reach the adapter's child-click listener rather than
        // counting as a plain row click.
        addChildClickViewIds(R.id.stand_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrcInspectionDataBean item) {
        LineTextView item_name = holder.getView(R.id.item_name);
        AlterEditText value_item = holder.getView(R.id.value_item);
        LineEditText stand_item = holder.getView(R.id.stand_item);
        AlterEditText dose_item = holder.getView(R.id.dose_item);

        // The result field accepts digits with a decimal point.
        value_item.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        value_item.setNumberFilter(8, 15);

        item_name.setText(item.getItem_name());
        // A reused row still holds the listener of the item it showed before; drop it before the text changes.
        value_item.setOnInputChangeListener(null);
        value_item.setText(item.getItem_value());
        stand_item.setText(item.getStandard_value());

        dose_item.setText(item.getDose_name());

        // Attached only after the text is set, so filling the row does not write back; from here
        // each edit replaces the bean's item value, and the list's beans end up holding what the
        // user typed.
        value_item.setOnInputChangeListener((text, start, count) -> item.setItem_value(text));

    }
}
