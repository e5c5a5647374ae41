/*
 * Binds doctor rows for choosing a doctor for an operation: name, title, hospital with office,
 * avatar and a selected mark. The presenter supplies the Context for Glide and receives clicks,
 * and it owns the selection change that the row shows through bean.isSelect().
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorBean;
import com.valroza.quasarpatientproject.presenter.OperationDoctorPresenter;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 手术相关-选择医生列表
 */
public class SelectDoctorListAdapter extends BaseCommonAdapter<DoctorBean> {


    /**
     * Must be set before the first bind, because onNext dereferences it for the Glide context and
     * for the click handler.
     */
    private OperationDoctorPresenter presenter;

    public SelectDoctorListAdapter(List<DoctorBean> data) {
        super(data, R.layout.item_select_doctor_list);
    }

    @Override
    protected void onNext(RecyclerHolder holder, DoctorBean bean, int position) {
        // A null bean returns before any view is touched.
        if (bean == null) return;
        LineLinearLayout itemContainer = holder.getView(R.id.item_container);
        ImageView doctorImg = holder.getView(R.id.doctor_img);
        TextView doctorName = holder.getView(R.id.doctor_name);
        TextView doctorHospital = holder.getView(R.id.doctor_hospital);
        ImageView selectImg = holder.getView(R.id.select_status_img);
        TextView doctorPhone = holder.getView(R.id.doctor_position);
        //姓名
        doctorName.setText(TextUtils.isEmpty(bean.getReal_name()) ? "" : bean.getReal_name());
        //职称
        doctorPhone.setText(TextUtils.isEmpty(bean.getPosition_name()) ? "" : bean.getPosition_name());
        //医院
        if (TextUtils.isEmpty(bean.getHospital_name())) {
            doctorHospital.setText("");
        } else {
            // The office is appended after a tab only when a hospital name exists; otherwise the
            // line is blank.
            doctorHospital.setText(bean.getHospital_name() + "\t" + bean.getOfficed());
        }
        //选择状态
        if (bean.isSelect()) {
            // The image's selected state mirrors bean.isSelect(), so the selection is redrawn from
            // data on every bind.
            selectImg.setSelected(true);
        } else {
            selectImg.setSelected(false);
        }
        //头像
        Glide.with(presenter.getView().getContext())
                .load(bean.getIcon())
                .placeholder(R.drawable.zwt_icon_zfx)
                .error(R.drawable.zwt_icon_ystx)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(doctorImg);
        //选择状态改变
        itemContainer.setOnClickListener(v -> {
            // Passes the position captured at bind time to the presenter.
            presenter.changeSelectStatus(position);
        });
    }

    public void setPresenter(OperationDoctorPresenter presenter) {
        this.presenter = presenter;
    }
}
