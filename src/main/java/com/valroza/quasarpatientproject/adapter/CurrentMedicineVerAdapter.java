/*
 * Renders the current medication list. Each row shows the medicine name, one sub-row per dose
 * time, an optional remark, a description built from dose, interval, usage and remaining duration,
 * and, in choose mode, a check icon. The presenter supplies choose mode and receives check and row
 * taps; setPresenter must run before rows bind, since onNext calls presenter.getIsChoose()
 * directly. Styled text is built by appending runs to the static SpannableUtil and calling
 * build(), so the appends and the build for one TextView must stay together in order.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.MedicineUseDetailBean;
import com.valroza.quasarpatientproject.presenter.CurrentMedicinePresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class CurrentMedicineVerAdapter extends BaseCommonAdapter<CurrentMedicineBean> {
    /**
     * Set through setPresenter; needed before any row binds.
     */
    private CurrentMedicinePresenter presenter;

    public CurrentMedicineVerAdapter(List list) {
        super(list, R.layout.layout_item_current_medicine_new);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, CurrentMedicineBean medicineBean, int position) {
        TextView itemMedicineName = recyclerHolder.itemView.findViewById(R.id.item_medicine_name);
        TextView itemUserDesc = recyclerHolder.itemView.findViewById(R.id.item_user_desc);
        TextView itemRemark = recyclerHolder.itemView.findViewById(R.id.item_remark);
        LinearLayout itemDetailContainer = recyclerHolder.itemView.findViewById(R.id.item_detail_container);
        View remarkTopLine = recyclerHolder.itemView.findViewById(R.id.remark_top_line);
        ImageView itemMedicineCheck = recyclerHolder.itemView.findViewById(R.id.item_medicine_check);
        View line = recyclerHolder.itemView.findViewById(R.id.view_line);

        // Choose mode hides the divider and shows the check icon, whose image follows the bean's
        // check flag.
        line.setVisibility(presenter.getIsChoose() ? View.GONE : View.VISIBLE);
        itemMedicineCheck.setVisibility(presenter.getIsChoose() ? View.VISIBLE : View.GONE);
        itemMedicineCheck.setImageResource(medicineBean.isCheck()
                ? R.mipmap.healt_sfjl_xjd_select_dxcg :
                R.mipmap.healt_sfjl_xjd_select_dxqx);

        // Clears detail rows left by a recycled holder; without this, sub-rows would pile up on
        // each rebind.
        itemDetailContainer.removeAllViews();
        if (medicineBean.getUse_detail() != null) {
            for (int j = 0; j < medicineBean.getUse_detail().size(); j++) {
                // Each detail row is fixed at 28dp and inserted at index j, keeping use_detail
                // order.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtil.dp2px(28));
                View view = LayoutInflater.from(recyclerHolder.itemView.getContext()).inflate(R.layout.layout_item_medicine_detail,
                        null);
                view.setLayoutParams(layoutParams);
                itemDetailContainer.addView(view, j);

                TextView doseUserCount = view.findViewById(R.id.dose_user_count);
                TextView doseUserTime = view.findViewById(R.id.dose_user_time);
                TextView doseUserNumber = view.findViewById(R.id.dose_user_number);
                // The label is built from the 1-based index j + 1.
                doseUserCount.setText("第" + PatternUtil.int2chineseNum((j + 1)) + "次");
                MedicineUseDetailBean useDetailBean = medicineBean.getUse_detail().get(j);
                // Keeps the first five characters of use_time, so "08:30:00" shows "08:30"; a
                // non-empty value needs at least five characters.
                doseUserTime.setText(TextUtils.isEmpty(useDetailBean.getUse_time()) ? "" :
                        useDetailBean.getUse_time().substring(0, 5));

                String num = useDetailBean.getUse_number();
                // use_number must parse as a number. A whole value such as "2.0" shows as "2x"
                // plus the dose name, while a fraction such as "0.5" keeps the raw string in the
                // unusual colour.
                double floatNum = Double.parseDouble(num);
                int intNum = (int) floatNum;
                if (floatNum == intNum) {
                    doseUserNumber.setText(intNum + "x" + medicineBean.getDose_name());
                } else {
                    // These two appends and the build below form one dose's text and finish before
                    // the description appends start.
                    SpannableUtil.append(num, ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                    SpannableUtil.append("x" + medicineBean.getDose_name(), ContextCompat.getColor(BaseApplication.instance, R.color.black));
                    doseUserNumber.setText(SpannableUtil.build());
                }
            }
        }
        itemMedicineName.setText(TextUtils.isEmpty(medicineBean.getMname()) ? "" : medicineBean.getMname());

        // An empty remark hides both the remark and its top divider so no gap remains.
        if (TextUtils.isEmpty(medicineBean.getRemark())) {
            itemRemark.setText("");
            itemRemark.setVisibility(View.GONE);
            remarkTopLine.setVisibility(View.GONE);
        } else {
            itemRemark.setText("备注:" + medicineBean.getRemark());
            itemRemark.setVisibility(View.VISIBLE);
            remarkTopLine.setVisibility(View.VISIBLE);
        }

        // Each present part ends with a comma; empty parts append empty text and drop out of the
        // description.
        SpannableUtil.append(TextUtils.isEmpty(medicineBean.getDose_name()) ? "" : "规格：" + medicineBean.getDose_name() + "，");
        SpannableUtil.append(TextUtils.isEmpty(medicineBean.getUse_interval()) ? "" : MedicineCovertUtil.convertMethodNetToLocal(medicineBean.getUse_interval()) + "，");
        SpannableUtil.append(TextUtils.isEmpty(medicineBean.getUse_way()) ? "" : medicineBean.getUse_way() + "，");
        if (TextUtils.isEmpty(medicineBean.getRemain())) {
            SpannableUtil.append("");
        } else if (medicineBean.getRemain().contains("长期")) {
            SpannableUtil.append("长期", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
            SpannableUtil.append("用药", ContextCompat.getColor(BaseApplication.instance, R.color.black));
        } else {
            // A value without "天" makes indexOf return -1, so substring throws and the catch
            // appends the raw text. For "剩余30天停药", the part before "天" is "剩余30", and stripping
            // "剩余" leaves "30" to colour.
            try {
                //有些是2021-07-31停药，有些是剩余999天停药，需要做兼容
                int index = medicineBean.getRemain().indexOf("天");
                String tempStr = medicineBean.getRemain().substring(0, index);
                SpannableUtil.append("剩余", ContextCompat.getColor(BaseApplication.instance, R.color.black));
                SpannableUtil.append(tempStr.replace("剩余", ""), ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                SpannableUtil.append("天停止用药", ContextCompat.getColor(BaseApplication.instance, R.color.black));
            } catch (Exception e) {
                SpannableUtil.append(medicineBean.getRemain());
            }
        }

        // build gathers every run appended since the last dose row's build.
        itemUserDesc.setText(SpannableUtil.build());

        // Both handlers check for a null presenter and forward the bean and the bind-time
        // position.
        itemMedicineCheck.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null)
                presenter.clickMedicineItemCheck(medicineBean, position);
        }));
        recyclerHolder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
            if (presenter != null)
                presenter.clickMedicineItem(medicineBean, position);
        }));
    }

    /**
     * Must be called before the adapter binds rows.
     */
    public void setPresenter(CurrentMedicinePresenter presenter) {
        this.presenter = presenter;
    }
}
