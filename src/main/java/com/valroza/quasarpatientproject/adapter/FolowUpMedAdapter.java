/*
 * Shows medicine groups. Each FollowMedBean row has a name and a nested list driven by its own
 * FolowUpChildAdapter over the group's FollowListBean entries. Child clicks from that nested list
 * are handled here. The delete icon blanks the entry in place, and every other registered view is
 * forwarded to OnMedicineChildClickListener with both the group and entry positions.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.FollowMedBean;

import java.util.ArrayList;

public class FolowUpMedAdapter extends BaseQuickAdapter<FollowMedBean, BaseViewHolder> {
    private OnMedicineChildClickListener onMedicineChildClickListener;

    public FolowUpMedAdapter() {
        super(R.layout.item_follow_up_med);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowMedBean model) {
        holder.setIsRecyclable(false);
        TextView name = holder.getView(R.id.item_name);
        name.setText(model.getName());
        RecyclerView value = holder.getView(R.id.item_value);
        // A fresh child adapter is created on each bind, so the nested list always reflects the
        // current group's entries.
        FolowUpChildAdapter childAdapter = new FolowUpChildAdapter();
        value.setAdapter(childAdapter);
        // Clearing first and then setting the group's list leaves the child adapter holding
        // exactly this group's entries.
        childAdapter.setList(null);
        childAdapter.setList(model.getMedicalBeans());

        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_delete){
                    // Deleting keeps the entry's slot in the list and clears its fields. The empty
                    // detail list means the child row's rebind fills no dosage slot.
                    FollowListBean item = childAdapter.getItem(position);
                    item.setName("");
                    item.setTotal("");
                    item.setNum("");
                    item.setRemark("");
                    item.setPrec_id("");
                    item.setDetail(new ArrayList<>());
                    childAdapter.setData(position,item);
                    childAdapter.notifyDataSetChanged();
                }else {
                    // The listener must already be set through setOnMedicineChildClick before such
                    // a click. getItemPosition(model) gives the group's index, and position gives
                    // the entry's index within that group.
                    onMedicineChildClickListener.showMedicineInfo(getItemPosition(model), position,childAdapter.getItem(position));
                }
            }
        });
    }


    public void setOnMedicineChildClick(OnMedicineChildClickListener onMedicineChildClickListener) {
        this.onMedicineChildClickListener = onMedicineChildClickListener;
    }


    /**
     * Receives the group index, the entry index and the tapped entry itself.
     */
    public interface OnMedicineChildClickListener {
        void showMedicineInfo(int position1, int position2, FollowListBean item);
    }
}
