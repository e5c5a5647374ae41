/*
 * Lists medication records with the editor label, the edit time, an optional note and a nested
 * list of medicines with their dose and use. When a record holds more than one medicine, the
 * nested list is cut to one 55dp row. A more/less toggle flips the bean's itemOpen flag and
 * rebinds the item, which then sizes the list at 55dp per medicine. The open state is stored on
 * the bean, so it survives view recycling.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicineRecordsBean;
import com.valroza.quasarpatientproject.bean.MedicineSimpleBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class MedicineRecordsAdapter extends BaseCommonAdapter<MedicineRecordsBean> {

    public MedicineRecordsAdapter(List list) {
        super(list, R.layout.layout_item_medicine_record);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicineRecordsBean bean, int i) {
        TextView userName = holder.getView(R.id.record_user);
        TextView recordDate = holder.getView(R.id.record_date);
        TextView recordContent = holder.getView(R.id.record_content);
        RecyclerView recordRecycler = holder.getView(R.id.record_medicine_list);
        LinearLayout ll_more = holder.getView(R.id.ll_more);
        TextView tv_more = holder.getView(R.id.tv_more);
        ImageView iv_more_icon = holder.getView(R.id.iv_more_icon);

        // The editor label depends on editor_type. "1" gives the editor name, "医生(" and the
        // hospital name; "2" gives "本人"; "3" gives the name alone. Any other value, null included,
        // gives an empty label, because equals is called on the literal.
        if ("1".equals(bean.getEditor_type())) {
            userName.setText(bean.getEditor_name() + "医生(" + bean.getHospital_name() + ")");
        } else if ("2".equals(bean.getEditor_type())) {
            userName.setText("本人");
        } else if ("3".equals(bean.getEditor_type())) {
            userName.setText(bean.getEditor_name());
        } else {
            userName.setText("");
        }
        // Keeps the first 16 characters of the edit time. A null or shorter value lands in the
        // catch and shows as empty.
        try {
            recordDate.setText(bean.getEditor_time().substring(0, 16));
        } catch (Exception e) {
            recordDate.setText("");
        }
        if (TextUtils.isEmpty(bean.getEditor_content())) {
            recordContent.setText("");
            recordContent.setVisibility(View.GONE);
        } else {
            recordContent.setText(bean.getEditor_content());
            recordContent.setVisibility(View.VISIBLE);
        }

        List tempList = new ArrayList();
        // addAll throws on a null list; the catch then leaves tempList empty, so the record shows
        // no medicines and no toggle.
        try {
            tempList.addAll(bean.getJson_simple_content());
        } catch (Exception e) {
        }
        RecordMedicineAdapter medicineAdapter = new RecordMedicineAdapter(tempList);
        // 处理药品
        CrashLinearLayoutManager dlayoutManager = new CrashLinearLayoutManager(recordRecycler.getContext());
        recordRecycler.setLayoutManager(dlayoutManager);
        recordRecycler.setAdapter(medicineAdapter);

        // Only a list with two or more medicines gets the toggle. Lists of zero or one medicine
        // wrap their content.
        if (tempList.size() > 1) {
            ll_more.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = recordRecycler.getLayoutParams();
            // The cast assumes the nested RecyclerView sits directly inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            if (bean.itemOpen) {
                tv_more.setText("收起");
                iv_more_icon.setImageResource(R.mipmap.wdyd_icon_tyjl_sq_sl);
                // The open height allows 55dp per medicine; for three medicines that is
                // dp2px(165).
                params.height = DimenUtil.dp2px(tempList.size() * 55);
            } else {
                tv_more.setText("展开");
                iv_more_icon.setImageResource(R.mipmap.wdyd_icon_tyjl_zk_xl);
                params.height = DimenUtil.dp2px(55);
            }

            recordRecycler.setLayoutParams(params);
        } else {
            ll_more.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = recordRecycler.getLayoutParams();
            // Resetting to WRAP_CONTENT matters because a recycled holder may still carry a fixed
            // height from an earlier record with several medicines.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recordRecycler.setLayoutParams(layoutParams);
        }
        // The listener flips the flag and calls notifyItemChanged with the position captured at
        // bind time. That runs onNext again, which applies the new label, icon and height.
        ll_more.setOnClickListener(v -> {
            bean.itemOpen = !bean.itemOpen;
            notifyItemChanged(i);
        });
    }

    private class RecordMedicineAdapter extends BaseCommonAdapter<MedicineSimpleBean> {

        protected RecordMedicineAdapter(List<MedicineSimpleBean> list) {
            super(list, R.layout.layout_record_medicine);
        }

        @Override
        protected void onNext(RecyclerHolder holder, MedicineSimpleBean bean, int i) {
            TextView medicineName = holder.getView(R.id.medicine_name);
            TextView medicineCount = holder.getView(R.id.medicine_count);

            medicineName.setText(TextUtils.isEmpty(bean.getMname()) ? "" : bean.getMname());
            String use = "";
            // Dose and use combine as "dose/use" when both are present, as whichever one is
            // present when only one is, and as empty text when neither is.
            if (bean.getDose() == null) {
                if (bean.getUse() != null) {
                    use = bean.getUse();
                }
            } else {
                if (bean.getUse() == null) {
                    use = bean.getDose();
                } else {
                    use = bean.getDose() + "/" + bean.getUse();
                }

            }
            medicineCount.setText(use);
        }
    }
}
