/*
 * Binds one medicine entry per FollowListBean row: its name, an editable remark and up to three
 * dosage slots. Each slot pairs a short use time with a use number from the entry's detail list.
 * Remark edits are written back into the bound bean. The ids registered in the constructor,
 * including the delete icon, surface as child clicks for the owning adapter to handle.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.MedicineUseDetailBean;

import java.util.List;

public class FolowUpChildAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {
    public FolowUpChildAdapter() {
        super(R.layout.item_follow_up_child);
        // Registers the name, all six dosage slot views and the delete icon; FolowUpMedAdapter
        // tells delete apart from the rest by id.
        addChildClickViewIds(R.id.item_name,R.id.tv_med_unit1,R.id.tv_med_times1,R.id.tv_med_unit2,R.id.tv_med_times2,R.id.tv_med_unit3,R.id.tv_med_times3,R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowListBean model) {
        // Each bind adds a remark watcher that captures this model, so the holder is kept out of
        // the recycle pool.
        holder.setIsRecyclable(false);
        holder.setText(R.id.item_name, model.getName())
                .setText(R.id.tv_med_remark, model.getRemark());
        // getDetail() must not return null, since isEmpty() is called on it directly.
        List<MedicineUseDetailBean> detail = model.getDetail();
        if (!detail.isEmpty()) {
            // Slots are filled in list order. With two entries, unit1/times1 and unit2/times2 are
            // set and slot 3 keeps whatever text it already had. A list longer than three matches
            // no case and fills no slot.
            switch (detail.size()) {
                case 1:
                    holder.setText(R.id.tv_med_unit1, detail.get(0).getUse_time_short())
                            .setText(R.id.tv_med_times1, detail.get(0).getUse_number());
                    break;
                case 2:
                    holder.setText(R.id.tv_med_unit1, detail.get(0).getUse_time_short())
                            .setText(R.id.tv_med_times1, detail.get(0).getUse_number())
                            .setText(R.id.tv_med_unit2, detail.get(1).getUse_time_short())
                            .setText(R.id.tv_med_times2, detail.get(1).getUse_number());
                    break;
                case 3:
                    holder.setText(R.id.tv_med_unit1, detail.get(0).getUse_time_short())
                            .setText(R.id.tv_med_times1, detail.get(0).getUse_number())
                            .setText(R.id.tv_med_unit2, detail.get(1).getUse_time_short())
                            .setText(R.id.tv_med_times2, detail.get(1).getUse_number())
                            .setText(R.id.tv_med_unit3, detail.get(2).getUse_time_short())
                            .setText(R.id.tv_med_times3, detail.get(2).getUse_number());
                    break;
            }
        }

        // The remark view was set by id above and is fetched again here as an EditText so its
        // edits can be mirrored into model.setRemark.
        EditText remark = holder.getView(R.id.tv_med_remark);
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRemark(s.toString());
            }
        });
    }
}
