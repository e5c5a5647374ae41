/*
 * Renders each of today's scheduled medicine doses as one list row: name, dose amount with its
 * package unit, specification, scheduled time and a status button. The button's colour and text
 * come from the status string. Each bind fixes the row container at 100dp. A tap on the button is
 * passed to the registered ClickMedicineListener with the entry's status, so the host decides what
 * the tap does.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class MedicineTodayHomeAdapter extends BaseCommonAdapter<MedicineTodayBean> {

    /**
     * Null until setListener is called; taps on the status button are ignored while it is null.
     */
    private ClickMedicineListener listener;

    public MedicineTodayHomeAdapter(List<MedicineTodayBean> mList) {
        super(mList, R.layout.item_today_medicine);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicineTodayBean entity, int position) {
        LineLinearLayout itemContainer = holder.getView(R.id.item_container);
        TextView medicinName = holder.getView(R.id.medicine_name);
        TextView medicineUseNum = holder.getView(R.id.medicine_use_num);
        TextView medicineDecice = holder.getView(R.id.medicine_dose);// 规格

        TextView medicineUseTime = holder.getView(R.id.medicine_use_time);
        TextView medicineUseStatus = holder.getView(R.id.medicine_use_status);

        medicinName.setText(TextUtils.isEmpty(entity.getMname()) ? "" : entity.getMname());
        // A null use_number counts as 0, but a non-null value must parse as a double or
        // parseDouble throws.
        double useNum = entity.getUse_number() != null ? Double.parseDouble(entity.getUse_number()) : 0;
        String unitUseNum = "";

        // Whole amounts drop their decimal part: "2.0" parses to 2.0, casts to 2, matches and
        // shows "2", while "1.5" casts to 1, fails the match and shows "1.5".
        int newUseNum = (int) useNum;
        if (newUseNum == useNum) {
            unitUseNum +=newUseNum;
        } else {
            unitUseNum+=useNum;
        }
        // The amount is followed directly by the package unit, e.g. "剂量:2" plus the unit from
        // getPackages(); with no amount only the "剂量:" label is shown.
        medicineUseNum.setText(
                entity.getUse_number() != null ? "剂量:" + unitUseNum + entity.getPackages() : "剂量:");
        medicineDecice.setText(
                entity.getDose_name() != null ? "规格:" + entity.getDose_name() : "规格:");
        // Keeps the first five characters, so "08:30:00" becomes "08:30"; a non-null time shorter
        // than five characters makes substring throw.
        medicineUseTime.setText(entity.getUse_time() == null ? ":"
                : entity.getUse_time().substring(0, 5));
        // Status "0" shows a red "用药" button; "1", "3" and "4" share the grey "已用" style; "2"
        // shows the actual use time in black; any other value leaves the view as it was.
        switch (entity.getStatus()) {
            case "0":
                medicineUseStatus.setBackground(
                        BaseApplication.instance.getDrawable(R.drawable.bg_medicine_use_status_red));
                medicineUseStatus
                        .setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                medicineUseStatus.setText("用药");
                break;
            case "1":
                medicineUseStatus.setBackground(
                        BaseApplication.instance.getDrawable(R.drawable.bg_medicine_use_status_gray));
                medicineUseStatus.setTextColor(
                        ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray60));
                medicineUseStatus.setText("已用");
                break;
            case "2":
                medicineUseStatus.setBackground(
                        BaseApplication.instance.getDrawable(R.drawable.bg_medicine_use_status_black));
                medicineUseStatus
                        .setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
                // A five-character value is taken as already "HH:mm"; any other non-empty value is
                // cut to characters 11–15, which is the "HH:mm" part of a "yyyy-MM-dd HH:mm:ss"
                // timestamp and throws if the string is shorter than 16.
                medicineUseStatus.setText(
                        TextUtils.isEmpty(entity.getReal_use_time()) ? ""
                                : entity.getReal_use_time().length() == 5
                                        ? entity.getReal_use_time() : entity.getReal_use_time()
                                        .substring(11, 16));
                break;
            case "3":
                medicineUseStatus.setBackground(
                        BaseApplication.instance.getDrawable(R.drawable.bg_medicine_use_status_gray));
                medicineUseStatus.setTextColor(
                        ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray60));
                medicineUseStatus.setText("已用");
                break;
            case "4":
                medicineUseStatus.setBackground(
                        BaseApplication.instance.getDrawable(R.drawable.bg_medicine_use_status_gray));
                medicineUseStatus.setTextColor(
                        ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray60));
                medicineUseStatus.setText("已用");
                break;
            default:

        }
        // Each of the three branches sets the same 100dp height. The cast requires the container's
        // layout params to be RecyclerView.LayoutParams, which holds when the container is the
        // row's root view.
        if (entity.isNetData()) {
            if ("0".equals(entity.getStatus())) {
                RecyclerView.LayoutParams layoutParams
                        = (RecyclerView.LayoutParams) itemContainer.getLayoutParams();
                layoutParams.height = DimenUtil.dp2px(100);
                itemContainer.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams
                        = (RecyclerView.LayoutParams) itemContainer.getLayoutParams();
                layoutParams.height = DimenUtil.dp2px(100);
                itemContainer.setLayoutParams(layoutParams);
            }
        } else {
            RecyclerView.LayoutParams layoutParams
                    = (RecyclerView.LayoutParams) itemContainer.getLayoutParams();
            layoutParams.height = DimenUtil.dp2px(100);
            itemContainer.setLayoutParams(layoutParams);
        }
        // The listener field is read at tap time, not at bind time, so a listener set after
        // binding still receives taps.
        medicineUseStatus.setOnClickListener(new ClickProxy(
                view ->
                {
                    if (null != this.listener) {
                        this.listener.onClickMedicine(entity.getStatus(), entity);
                    }
                }
        ));

    }

    public void setListener(ClickMedicineListener listener) {
        this.listener = listener;
    }

    /**
     * The status passed is the same string the switch above matched, so a receiver can branch on
     * the same values.
     */
    public interface ClickMedicineListener {
        void onClickMedicine(String status, MedicineTodayBean bean);
    }
}
