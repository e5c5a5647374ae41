/*
 * An adapter over R.layout.layout_medicine_item whose onNext is empty, so each row shows the
 * layout as inflated and nothing is bound from CurrentMedicineBean.
 */
package com.valroza.quasarpatientproject.adapter;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class CurrentMedicineHorAdapter extends BaseCommonAdapter<CurrentMedicineBean> {
    /**
     * The given list becomes the BaseCommonAdapter data source.
     */
    public CurrentMedicineHorAdapter(List<CurrentMedicineBean> list) {
        super(list, R.layout.layout_medicine_item);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, CurrentMedicineBean medicineBean, int i) {
    }
}
