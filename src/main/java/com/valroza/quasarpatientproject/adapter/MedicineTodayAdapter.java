/*
 * Shows today's medication schedule. Each row has the medicine name, the dose amount with its
 * package unit, the spec, the planned time, and a status button. The button's background, text
 * colour and text depend on the status code, "0" through "4". Tapping the button passes the status
 * and the bean to ClickMedicineListener, and the caller decides what happens.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class MedicineTodayAdapter extends BaseCommonAdapter<MedicineTodayBean> {
    /**
     * Stays null until setListener is called, and until then taps on the status button do nothing.
     */
    private ClickMedicineListener listener;

    public MedicineTodayAdapter(List<MedicineTodayBean> list) {
        super(list, R.layout.item_today_medicine);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicineTodayBean bean, int i) {
        TextView medicineName = holder.getView(R.id.medicine_name);
        TextView medicineUseNum = holder.getView(R.id.medicine_use_num);
        TextView medicineSepc = holder.getView(R.id.medicine_dose);
        TextView medicineTime = holder.getView(R.id.medicine_use_time);
        TextView medicineStatus = holder.getView(R.id.medicine_use_status);
        medicineName.setText(bean.getMname() == null ? "" : bean.getMname());
        String numStr = "";
        if (bean.getUse_number() != null) {
            // Whole amounts drop the trailing ".0". "2.0" truncates to 2, which equals 2.0, so the
            // text is "2". "1.5" truncates to 1, which differs, so the text is "1.5".
            Double dd = Double.parseDouble(bean.getUse_number());
            int num = (int) (dd / 1);
            if (num == dd) {
                numStr += num;
            } else {
                numStr += dd;
            }
        }
        // The parsed amount is followed directly by the package unit. With no use_number, only the
        // "剂量:" label is shown.
        medicineUseNum.setText(bean.getUse_number() != null ? "剂量:" + numStr + bean.getPackages() : "剂量:");
        medicineSepc.setText(bean.getDose_name() != null ? "规格:" + bean.getDose_name() : "规格:");
        // Shows the first 5 characters of use_time, the hours and minutes of an "HH:mm:ss" value.
        // A null time shows ":".
        medicineTime.setText(bean.getUse_time() == null ? ":" : "" + bean.getUse_time().substring(0, 5));

        String status = bean.getStatus();
        switch (status) {
            // Code "0" shows the red style and the "用药" prompt.
            case "0":
                medicineStatus.setBackground(medicineStatus.getResources().getDrawable(R.drawable.bg_medicine_use_status_red));
                medicineStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                medicineStatus.setText("用药");
                break;
            // Codes "1" and "4" look the same, with the gray style and "已用". They differ only in
            // where the text colour's context comes from.
            case "1":
                medicineStatus.setBackground(medicineStatus.getResources().getDrawable(R.drawable.bg_medicine_use_status_gray));
                medicineStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray60));
                medicineStatus.setText("已用");
                break;
            // Code "2" shows the actual use time. A 5-character value is used as it is. A longer
            // value takes characters 11 to 15, the "HH:mm" part of a "yyyy-MM-dd HH:mm:ss"
            // timestamp.
            case "2":
                medicineStatus.setBackground(medicineStatus.getResources().getDrawable(R.drawable.bg_medicine_use_status_black));
                medicineStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
                String tempTime = "";
                if (!TextUtils.isEmpty(bean.getReal_use_time())) {
                    if (bean.getReal_use_time().length() == 5) {
                        tempTime = bean.getReal_use_time();
                    } else {
                        tempTime = bean.getReal_use_time().substring(11, 16);
                    }

                }
                medicineStatus.setText(tempTime);
                break;
            case "3":
                medicineStatus.setBackground(medicineStatus.getResources().getDrawable(R.drawable.bg_medicine_use_status_black));
                medicineStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
                // tempTime is declared in the "2" case, and its scope runs on through the later
                // cases, but it has no value here unless it is assigned again.
                tempTime = "";
                // Code "3" shows the planned time instead, using the first 5 characters of
                // use_time, or empty text when that is empty.
                if (!TextUtils.isEmpty(bean.getUse_time())) {
                    tempTime = bean.getUse_time().substring(0, 5);
                }
                medicineStatus.setText(tempTime);
                break;
            case "4":
                medicineStatus.setBackground(medicineStatus.getResources().getDrawable(R.drawable.bg_medicine_use_status_gray));
                medicineStatus.setTextColor(ContextCompat.getColor(medicineStatus.getContext(), R.color.color_font_gray60));
                medicineStatus.setText("已用");
                break;
            // Other codes leave the background, colour and text as they already are on the view.
            default:
                break;
        }
        medicineStatus.setOnClickListener(new ClickProxy(view -> {
            if (listener != null) {
                // The status is read when the tap happens, not at bind time, so a status changed
                // on the bean since binding is what the listener receives.
                listener.onClickMedicine(bean.getStatus(), bean);
            }
        }));
    }

    public void setListener(ClickMedicineListener listener) {
        this.listener = listener;
    }

    public interface ClickMedicineListener {
        void onClickMedicine(String status, MedicineTodayBean bean);
    }
}
