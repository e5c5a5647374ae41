/*
 * Shows a flat list of strings and aligns each one by its position modulo three.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class OutPatientAdapter extends BaseCommonAdapter<String> {

    public OutPatientAdapter(List<String> data) {
        super(data, R.layout.item_stop_visit_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, String item, int position) {
        TextView content = (TextView) holder.getView(R.id.out_patient_content);
        // A null entry is shown as empty text instead of being passed on.
        if (item == null) item = "";
        content.setText(item);
        // Positions 0, 3 and 6 align left, and positions 1, 4 and 7 centre. Position 5 gives 2 and
        // lands in the default branch, so it aligns right.
        int resultPos = position % 3;
        // 0 居左显示  1 居中显示  2 居右显示
        switch (resultPos){
            case 0:
                content.setGravity(Gravity.LEFT);
                break;
            case 1:
                content.setGravity(Gravity.CENTER);
                break;
            default:
                content.setGravity(Gravity.RIGHT);
                break;
        }
    }
}
