/*
 * Binds patient request rows in a two-type list built on BaseCommonMultAdapter, where both types
 * inflate the same layout and onNext decides which views show and what fills them. Type 0 shows
 * age, a gender-styled selection state and an extra message line. Every other type hides the
 * gender view and puts the hospital name in its place. Each row exposes three taps (row, refuse,
 * adopt), which are forwarded to one ListItemClickListener together with a string action code.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.bean.ToPassFriendBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class ToPassFriendAdapter extends BaseCommonMultAdapter<ToPassFriendBean> {

    /**
     * Optional and set through setItemListener; every click handler checks it for null, so taps
     * are ignored until it is set.
     */
    private ListItemClickListener itemListener;

    public ToPassFriendAdapter(List<ToPassFriendBean> data) {
        super(data);
    }

    @Override
    protected void onMult() {
        // Both view types map to one layout, so any visual difference between them comes only from
        // the visibility and text changes made in onNext.
        addMult(0, R.layout.item_mine_friend_top);
        addMult(1, R.layout.item_mine_friend_top);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ToPassFriendBean toPassFriendBean, int position) {
        // Only multType 0 takes this branch; any other value, not just 1, falls to the else
        // branch.
        if (toPassFriendBean.getMultType() == 0) {
            View container = holder.getView(R.id.item_container);
            TextView tvTitleKey = holder.getView(R.id.item_title_key);
            TextView btnRefuse = holder.getView(R.id.btn_refuse);
            TextView btnAdopt = holder.getView(R.id.btn_adopt);
            TextView otherMsg = holder.getView(R.id.other_msg);
            ImageView headPic = holder.getView(R.id.patient_head);
            TextView patientName = holder.getView(R.id.patient_name);
            TextView patientWeek = holder.getView(R.id.patient_gender);
            TextView patientWeekUnit = holder.getView(R.id.operation_length);
            TextView submitTime = holder.getView(R.id.submit_time);

            // Visibilities are written on every bind instead of relying on the layout defaults,
            // because the other type hides the gender view in this same layout.
            tvTitleKey.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.VISIBLE);
            btnAdopt.setVisibility(View.VISIBLE);
            otherMsg.setVisibility(View.VISIBLE);
            patientWeek.setVisibility(View.VISIBLE);
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);


            // Both branches need otherData to be a PatientInfoBean; any other object fails this
            // cast.
            PatientInfoBean patientInfoBean = (PatientInfoBean) toPassFriendBean.getOtherData();

            // The URL last loaded into this ImageView is kept as a tag, so rebinding the same row
            // skips a new Glide request. Only a different URL starts a 64dp square load, with the
            // default avatar as placeholder and error image.
            if (!patientInfoBean.getAllIcon().equals(headPic.getTag(R.id.patient_head)))
            {
                Glide.with(headPic).load(patientInfoBean.getAllIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.patient_avatar)
                        .centerCrop()
                        .error(R.mipmap.patient_avatar)
                        .into(headPic);
                headPic.setTag(R.id.patient_head, patientInfoBean.getAllIcon());
            }
            if (TextUtils.isEmpty(patientInfoBean.getReal_name())) {
                patientName.setText("");
            } else {
                // Names longer than five characters are cut: a seven-character name shows its
                // first five characters followed by an ellipsis.
                if (patientInfoBean.getReal_name().length() > 5) {
                    patientName.setText(patientInfoBean.getReal_name().substring(0, 5) + "…");
                } else {
                    patientName.setText(patientInfoBean.getReal_name());
                }
            }
            // An empty age and the value "-1" both leave the text blank; otherwise the age is
            // shown with a years suffix.
            if (!TextUtils.isEmpty(patientInfoBean.getAge()) && !"-1".equals(patientInfoBean.getAge())) {
                patientWeek.setText(patientInfoBean.getAge() + "岁");
            } else {
                patientWeek.setText("");
            }
            // The selected state carries isWoman, so the view's drawable state follows gender
            // whether or not any age text was shown.
            patientWeek.setSelected(patientInfoBean.isWoman());
            patientWeekUnit.setText(patientInfoBean.getOtherShowMsg());
            // Only the first 16 characters are kept, which for a "yyyy-MM-dd HH:mm:ss" value drops
            // the seconds; a shorter or null value shows just the label.
            if (patientInfoBean.getUpdate_datetime()!=null && patientInfoBean.getUpdate_datetime().length()>=16)
            {
                submitTime.setText("申请时间：" + patientInfoBean.getUpdate_datetime().substring(0, 16));
            } else {
                submitTime.setText("申请时间：");
            }

            // An empty message leaves only the label visible rather than hiding the line.
            if (TextUtils.isEmpty(patientInfoBean.getContent())) {
                otherMsg.setText("留言：");
            } else {
                otherMsg.setText("留言：" + patientInfoBean.getContent());
            }
            // Action codes passed to the listener are "0" for the row, "1" for refuse and "2" for
            // adopt; position is the one captured at bind time.
            container.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "0");
                }
            }));
            btnRefuse.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "1");
                }
            }));
            btnAdopt.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "2");
                }
            }));
        } else {
            // Reached for every type other than 0; it reuses the same view lookups but maps the
            // operation_length view to the hospital name.
            View container = holder.getView(R.id.item_container);
            TextView tvTitleKey = holder.getView(R.id.item_title_key);
            TextView btnRefuse = holder.getView(R.id.btn_refuse);
            TextView btnAdopt = holder.getView(R.id.btn_adopt);
            TextView otherMsg = holder.getView(R.id.other_msg);
            TextView patientGen = holder.getView(R.id.patient_gender);
            ImageView headPic = holder.getView(R.id.patient_head);
            TextView patientName = holder.getView(R.id.patient_name);
            TextView patientWeek = holder.getView(R.id.operation_length);
            TextView submitTime = holder.getView(R.id.submit_time);

            tvTitleKey.setVisibility(View.GONE);
            // The gender view is hidden here, and no age or isWoman state is applied for this
            // type.
            patientGen.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.VISIBLE);
            btnAdopt.setVisibility(View.VISIBLE);
            otherMsg.setVisibility(View.VISIBLE);
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);


            PatientInfoBean patientInfoBean = (PatientInfoBean) toPassFriendBean.getOtherData();

            // Avatar, name, time and message handling below match the type 0 branch exactly.
            if (!patientInfoBean.getAllIcon().equals(headPic.getTag(R.id.patient_head)))
            {
                Glide.with(headPic).load(patientInfoBean.getAllIcon())
                        .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                        .placeholder(R.mipmap.patient_avatar)
                        .centerCrop()
                        .error(R.mipmap.patient_avatar)
                        .into(headPic);
                headPic.setTag(R.id.patient_head, patientInfoBean.getAllIcon());
            }
            if (TextUtils.isEmpty(patientInfoBean.getReal_name())) {
                patientName.setText("");
            } else {
                if (patientInfoBean.getReal_name().length() > 5) {
                    patientName.setText(patientInfoBean.getReal_name().substring(0, 5) + "…");
                } else {
                    patientName.setText(patientInfoBean.getReal_name());
                }
            }

            // An empty hospital clears the text, so a recycled row does not keep a previous row's
            // hospital.
            if (TextUtils.isEmpty(patientInfoBean.getHospital())) {
                patientWeek.setText("");
            } else {
                patientWeek.setText(patientInfoBean.getHospital());
            }

            if (patientInfoBean.getUpdate_datetime()!=null && patientInfoBean.getUpdate_datetime().length()>=16)
            {
                submitTime.setText("申请时间：" + patientInfoBean.getUpdate_datetime().substring(0, 16));
            } else {
                submitTime.setText("申请时间：");
            }


            if (TextUtils.isEmpty(patientInfoBean.getContent())) {
                otherMsg.setText("留言：");
            } else {
                otherMsg.setText("留言：" + patientInfoBean.getContent());
            }
            container.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "0");
                }
            }));
            btnRefuse.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "1");
                }
            }));
            btnAdopt.setOnClickListener(new ClickProxy(view -> {
                if (null != itemListener) {
                    itemListener.onItemClick(toPassFriendBean, position, "2");
                }
            }));
        }

    }


    /**
     * Replaces any earlier listener; handlers read the field when tapped, so rows already bound
     * pick up the new one.
     */
    public void setItemListener(ListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

}
