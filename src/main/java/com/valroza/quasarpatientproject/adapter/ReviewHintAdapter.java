/*
 * Binds review-reminder cards: the doctor's avatar, name and hospital, the reminder date, the
 * joined list of check items, and an optional note. The avatar URL is kept as a view tag so the
 * image reloads only when it changes. The check items are joined with 、 through SpannableUtil's
 * append and build calls, and only taps on the doctor section reach the listener, with the bean
 * and its bound position.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.ReviewDBBean;

import java.util.List;

/**
 * 复查提醒适配器
 */
public class ReviewHintAdapter extends BaseCommonAdapter<ReviewHintBean> {

    private ListItemClickListener clickListener;

    public ReviewHintAdapter(List<ReviewHintBean> data) {
        super(data, R.layout.item_review_hint_new);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final ReviewHintBean data, int position) {
        ImageView ivDoctorHeader = holder.getView(R.id.iv_header);
        TextView tvDoctorName = holder.getView(R.id.tv_name);
        TextView tvHospitalInfo = holder.getView(R.id.tv_hospital);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvReviewType = holder.getView(R.id.tv_review_type);
        TextView tvOther = holder.getView(R.id.tv_other);
        LinearLayout otherLayout = holder.getView(R.id.ll_other_container);
        RelativeLayout doctorInfoLayout = holder.getView(R.id.rl_doctor_container);
        // getAllIcon must not return null, since equals is called on it.
        if (!data.getAllIcon().equals(ivDoctorHeader.getTag(R.id.user_header))) {
            GlideUtil.loadRoundPic(ivDoctorHeader,
                    data.getAllIcon(),
                    R.mipmap.doctor_public_circle,
                    R.mipmap.doctor_public_circle, 360);
            ivDoctorHeader.setTag(R.id.user_header, data.getAllIcon());
        }
        // A non-null name gets the 医生 suffix; null shows an empty name.
        tvDoctorName.setText(data.getDoctor_name() == null ? "" : data.getDoctor_name() + "医生");
        tvHospitalInfo.setText(data.getHospital_name() == null ? "" : data.getHospital_name());
        // Keeps only the first ten characters, the date part of a "yyyy-MM-dd HH:mm:ss" value; a
        // non-null string shorter than ten characters makes substring throw.
        tvDate.setText(data.getRemind_date() == null ? "" : data.getRemind_date().substring(0, 10));
        if (data.getCheck_list() == null) {
            tvReviewType.setText("");
        } else {
            // Each item is appended with a trailing 、 and the last one is removed below, so items
            // A and B give "A、B、", then "A、B".
            for (ReviewDBBean type : data.getCheck_list()) {
                SpannableUtil.append(type.getContent() + "、");
            }
            String types = SpannableUtil.build().toString();
            tvReviewType.setText(types.endsWith("、") ? types.substring(0, types.length() - 1) : types);
        }
        // The note row is hidden when the reminder has no content, which also resets a recycled
        // view that showed a note before.
        if (TextUtils.isEmpty(data.getRemind_content())) {
            otherLayout.setVisibility(View.GONE);
        } else {
            otherLayout.setVisibility(View.VISIBLE);
            tvOther.setText(!TextUtils.isEmpty(data.getRemind_content()) ? data.getRemind_content() : "");
        }

        doctorInfoLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(data, position);
            }
        });
    }

    public void setClickListener(ListItemClickListener listener) {
        this.clickListener = listener;
    }
}
