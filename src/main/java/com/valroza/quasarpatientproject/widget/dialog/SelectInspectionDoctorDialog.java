/*
 * Shows a centered dialog listing doctors in a RecyclerView, where each row toggles a selected
 * flag. That flag is stored on the DoctorInfoBean itself. Callers pass beans in with setInfoBeans
 * and read the selection back through getInfoBeans. The two buttons hand off to caller-supplied
 * listeners, or simply dismiss when none is set.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectInspectionDoctorDialog extends Dialog {
    protected Activity activity;

    private RecyclerView recycler;
    private DoctorAdapter doctorAdapter;
    /**
     * Owned by the dialog and given to the adapter once. It is refilled in place so the adapter
     * always sees the same list object.
     */
    private List<DoctorInfoBean> infoBeans = new ArrayList<>();

    private TextView sureBtn;
    private TextView cancelBtn;
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;

    public SelectInspectionDoctorDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_inspection_doctor);
        initData();
    }

    protected void initData() {
        sureBtn = this.findViewById(R.id.sure_btn);
        cancelBtn = this.findViewById(R.id.cancel_btn);
        recycler = this.findViewById(R.id.recycler);
        // Outside touches do not close the dialog. The cancelable flag is left untouched here.
        this.setCanceledOnTouchOutside(false);
        recycler.setLayoutManager(new CrashLinearLayoutManager(recycler.getContext()));
        doctorAdapter = new DoctorAdapter(infoBeans);
        recycler.setAdapter(doctorAdapter);
        // 设置窗口对齐方式
        getWindow().setGravity(Gravity.CENTER);
        // When an agree listener is set, the dialog does not dismiss itself; the listener must do
        // it.
        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        // The same rule applies to cancel: a set disagree listener replaces the default dismiss().
        cancelBtn.setOnClickListener(v -> {
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    /**
     * Needs onCreate to have run, because doctorAdapter is created there. Only the elements are
     * copied; the beans are shared, so row toggles change the caller's objects.
     */
    public void setInfoBeans(List<DoctorInfoBean> infoBeans) {
        this.infoBeans.clear();
        this.infoBeans.addAll(infoBeans);
        doctorAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, including each bean's current selected flag.
     */
    public List<DoctorInfoBean> getInfoBeans() {
        return infoBeans;
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    /**
     * Binds each doctor to a single text row whose selected state mirrors the bean.
     */
    private static class DoctorAdapter extends BaseCommonAdapter<DoctorInfoBean> {

        protected DoctorAdapter(List<DoctorInfoBean> datas) {
            super(datas, R.layout.item_inspection_doctor_select);
        }

        @Override
        protected void onNext(RecyclerHolder helper, DoctorInfoBean doctorInfoBean, int position) {
            TextView contentTv = (TextView) helper.getView(R.id.item_content);
            // Only an isVIP value of exactly "1" adds the prefix. A null, empty or any other value
            // shows the bare name.
            if (!TextUtils.isEmpty(doctorInfoBean.getIsVIP()) && doctorInfoBean.getIsVIP().equals("1")) {
                contentTv.setText("健康顾问-" + doctorInfoBean.getReal_name());
            } else {
                contentTv.setText(doctorInfoBean.getReal_name());
            }

            contentTv.setSelected(doctorInfoBean.isSelected());

            // Several rows can be selected at once. Each tap flips only this bean's flag and
            // rebinds the row at the position captured when it was bound.
            contentTv.setOnClickListener(new ClickProxy(v -> {
                doctorInfoBean.setSelected(!doctorInfoBean.isSelected());
                notifyItemChanged(position);
            }));
        }
    }
}
