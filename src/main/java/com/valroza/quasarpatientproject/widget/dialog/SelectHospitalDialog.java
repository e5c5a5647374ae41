/*
 * Shows two linked wheels in a bottom dialog, one for provinces and one for the hospitals in the
 * selected province. onCreate loads groups of hospitals keyed by province from DBManager and sorts
 * them by the province id of each group's first hospital. Turning the province wheel rebuilds the
 * hospital wheel from the matching group. Confirm passes the current text of both wheels to the
 * listener.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.AddressTempBean;
import com.valroza.utils.db.table.Hospital;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectHospitalDialog extends Dialog {
    protected Activity activity;
    private ImageView cancel;
    private ImageView sure;
    private TextView title;
    private WheelView provinceWheel;
    private WheelView hospitalWheel;
    /**
     * Refilled with the sorted province groups each time onCreate runs.
     */
    List<AddressTempBean> hospitalDatas = new ArrayList<>();
    private ClickListener clickListener;


    public SelectHospitalDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_hospital);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        provinceWheel = findViewById(R.id.dialog_province);
        hospitalWheel = findViewById(R.id.dialog_hospital);
        title = findViewById(R.id.title_tv);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);

        setCanceledOnTouchOutside(true);

        // Cancel closes the dialog without calling the listener.
        cancel.setOnClickListener(new ClickProxy(v -> cancel()));
        // The values passed are the wheels' current display texts, not ids.
        sure.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClick(provinceWheel.getCurText(), hospitalWheel.getCurText());
            }
            cancel();
        }));

        List<AddressTempBean> lists = DBManager.getInstance().getHospitalSortData();
        // Each group must hold at least one hospital, because get(0) is read. Groups with province
        // ids 3, 1, 2 end up in the order 1, 2, 3. Groups with equal ids compare as 0 and keep
        // their loaded order, since Collections.sort is stable.
        Collections.sort(lists, (o1, o2) -> { //医院按省排序
            int id1 = o1.getDataBeans().get(0).getProvinceid();
            int id2 = o2.getDataBeans().get(0).getProvinceid();
            if (id1 == id2) {
                return 0;
            } else if (id1 > id2) {
                return 1;
            } else if (id1 < id2) {
                return -1;
            }
            return 0;
        });
        hospitalDatas.clear();
        hospitalDatas.addAll(lists);
        List<String> hList = new ArrayList<>();
        // Ends up as the first non-empty province key in sorted order. It is used to fill the
        // hospital wheel before the user turns anything.
        String firstStr = "";
        for (AddressTempBean bean : lists) {
            if (TextUtils.isEmpty(firstStr)) {
                firstStr = bean.getProvinceKey();
            }
            hList.add(bean.getProvinceKey());
        }
        provinceWheel.setList(hList);
        //切换省份时刷新医院列表
        provinceWheel.setOnWheelChangeListener((curSelect, item) -> {
            List<Hospital.ItemsBean> dList = new ArrayList<>();
            for (AddressTempBean bean : lists) {
                if (item.equals(bean.getProvinceKey())) {
                    dList.addAll(bean.getDataBeans());
                    break;
                }
            }
            List<String> dList2 = new ArrayList<>();
            for (Hospital.ItemsBean bean : dList) {
                dList2.add(bean.getData());
            }
            hospitalWheel.setList(dList2);
        });
        // Does the same lookup as the listener, but for firstStr, so the hospital wheel has
        // content on first display. With no groups, firstStr stays empty and the wheel gets an
        // empty list.
        List<Hospital.ItemsBean> dList = new ArrayList<>();
        for (AddressTempBean bean : lists) {
            if (firstStr.equals(bean.getProvinceKey())) {
                dList.addAll(bean.getDataBeans());
                break;
            }
        }
        List<String> dList2 = new ArrayList<>();
        for (Hospital.ItemsBean bean : dList) {
            dList2.add(bean.getData());
        }
        hospitalWheel.setList(dList2);
    }

    /**
     * Call this after onCreate, because the wheels are created there. A null or empty argument
     * leaves that wheel unchanged. The province default is applied before the hospital default.
     */
    public void setDefaultData(String province, String hospital) {
        if (!TextUtils.isEmpty(province)) {
            provinceWheel.setDefault(province);
        }
        if (!TextUtils.isEmpty(hospital)) {
            hospitalWheel.setDefault(hospital);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The title setters below also need onCreate to have run first, because title is looked up
     * there.
     */
    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setDialogTitle(String str) {
        title.setText(str);

    }

    public void setTitleClickListener(View.OnClickListener listener) {
        title.setOnClickListener(listener);
    }

    public interface ClickListener {
        void onClick(String province, String hospital);
    }
}
