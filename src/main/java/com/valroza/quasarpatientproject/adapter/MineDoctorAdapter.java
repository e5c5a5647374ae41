/*
 * Fills each row of a doctor list from a DoctorInfoBean (photo, name with title, hospital and
 * visiting hours) and sends row and contact-button taps to a MineDoctorPresenter. The presenter
 * also supplies the image paths, through its view's getImagePath, and binding dereferences it
 * without a null check. So setPresenter has to run before the first row is bound, even though the
 * click handlers tolerate a missing presenter.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.presenter.MineDoctorPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.VisitUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.StarView;

import java.util.List;

public class MineDoctorAdapter extends BaseCommonAdapter<DoctorInfoBean> {

    private MineDoctorPresenter presenter;

    public MineDoctorAdapter(List<DoctorInfoBean> data) {
        super(data, R.layout.item_mine_doctor);
        // Tells RecyclerView that each item keeps the same id across data changes.
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, DoctorInfoBean item, int position) {
        RelativeLayout container = (RelativeLayout) holder.getView(R.id.container);
        ImageView doctorImg = (ImageView) holder.getView(R.id.doctor_img);
        TextView doctorName = (TextView) holder.getView(R.id.doctor_name);
        TextView contactBtn = (TextView) holder.getView(R.id.contact_btn);
        StarView starView = (StarView) holder.getView(R.id.star_view);
        TextView scoreContent = (TextView) holder.getView(R.id.score_content);
        TextView hospital = (TextView) holder.getView(R.id.hospital);
        TextView outVisit = (TextView) holder.getView(R.id.out_visit);

        starView.setStarScore(5f);// 设置默认为五颗星
        // The photo request is only issued when the path differs from the one stored as this
        // view's tag, so rebinding the same doctor into a reused row does not restart Glide; the
        // tag is updated right after the request.
        if (!presenter.getView().getImagePath(item.getIcon()).equals(doctorImg.getTag(R.id.doctor_img))) {
            // 给个默认的图片
            Glide.with(doctorImg)
                    .load(presenter.getView().getImagePath(item.getIcon())).error(R.mipmap.doctor_public)
                    .override(DimenUtil.dp2px(80), DimenUtil.dp2px(99))
                    .placeholder(R.mipmap.doctor_public)
                    .into(doctorImg);
            doctorImg.setTag(R.id.doctor_img, presenter.getView().getImagePath(item.getIcon()));
        }
        // The title is wrapped in parentheses and appended to the name: name "Li" with title
        // "Chief" gives "Li(Chief)", no name gives "(Chief)", and neither gives an empty label.
        String position_name = "";
        if (!TextUtils.isEmpty(item.getPosition_name())) {
            position_name = "(" + item.getPosition_name() + ")";
        }
        if (TextUtils.isEmpty(item.getReal_name())) {
            doctorName.setText(position_name);
        } else {
            doctorName.setText(item.getReal_name() + position_name);
        }
        if (TextUtils.isEmpty(item.getHospital_name())) {
            hospital.setText("");
        } else {
            hospital.setText(item.getHospital_name());
        }

        String visitStr = VisitUtil.getVisitStr(item.getVisit_info());
        // An empty visit summary shows a fixed notice instead of the prefixed schedule.
        if (TextUtils.isEmpty(visitStr)) {
            outVisit.setText("该医生暂未设置出诊时间");
        } else {
            outVisit.setText("出诊:" + visitStr);
        }
        // Both listeners capture the position at bind time and do nothing while no presenter is
        // set.
        container.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null)
                presenter.clickDoctorItem(item, position);
        }));
        contactBtn.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null)
                presenter.clickItemContace(item, position);
        }));
    }

    public void setPresenter(MineDoctorPresenter presenter) {
        this.presenter = presenter;
    }
}
