/*
 * Binds pending friend-request rows shown above the patient list, each with refuse and adopt
 * buttons. onNext hides the letter header, shows the buttons, message and divider, then fills the
 * avatar, shortened name, age, extra info, request time and message. Taps on the row, refuse and
 * adopt all reach the same ListItemClickListener with the item, its bind-time position and the
 * action strings "0", "1" and "2".
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 最上面的内容
 **/
public class PatientMineTopAdapter extends BaseCommonAdapter<PatientInfoBean> {
    public PatientMineTopAdapter(List<PatientInfoBean> data) {
        super(data, R.layout.item_mine_friend_top);

    }


    @Override
    protected void onNext(RecyclerHolder holder, PatientInfoBean data, final int position) {
        View container = holder.getView(R.id.item_container);
        TextView tvTitleKey = (TextView) holder.getView(R.id.item_title_key);
        TextView refuseBtn = (TextView) holder.getView(R.id.btn_refuse);
        TextView adoptBtn = (TextView) holder.getView(R.id.btn_adopt);
        TextView otherShowMsg = (TextView) holder.getView(R.id.other_msg);
        ImageView patientIcon = (ImageView) holder.getView(R.id.patient_head);
        TextView patientName = (TextView) holder.getView(R.id.patient_name);
        TextView patientGender = (TextView) holder.getView(R.id.patient_gender);
        TextView operationLength = (TextView) holder.getView(R.id.operation_length);
        TextView submitTime = (TextView) holder.getView(R.id.submit_time);
        //隐藏字母标题，显示操作按钮和留言
        tvTitleKey.setVisibility(View.GONE);
        // These rows never show a letter header; buttons, message, gender label and divider are
        // forced visible on every bind so reused views always show the request controls.
        refuseBtn.setVisibility(View.VISIBLE);
        adoptBtn.setVisibility(View.VISIBLE);
        otherShowMsg.setVisibility(View.VISIBLE);
        patientGender.setVisibility(View.VISIBLE);
        View bottomLine = holder.getView(R.id.bottom_line);
        bottomLine.setVisibility(View.VISIBLE);

        //加载头像
        String avatarUrl = data.getAllIcon();
        // The URL tag skips a new Glide request when a row is rebound with the same avatar URL.
        if (!avatarUrl.equals(patientIcon.getTag(R.id.patient_head))) {
            Glide.with(patientIcon)
                    .load(avatarUrl)
                    .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                    .placeholder(R.mipmap.patient_avatar)
                    .centerCrop()
                    .error(R.mipmap.patient_avatar)
                    .into(patientIcon);
            patientIcon.setTag(R.id.patient_head, avatarUrl);
        }
        // 患者名称
        if (TextUtils.isEmpty(data.getPatient_name())) {
            patientName.setText("");
        } else {
            // An empty patient_name leaves the name blank; otherwise a real name longer than five
            // characters is cut, so a seven-character name shows its first five characters and an
            // ellipsis.
            if (data.getReal_name() != null && data.getReal_name().length() > 5) {
                patientName.setText(data.getReal_name().substring(0, 5) + "…");
            } else {
                patientName.setText(data.getReal_name());
            }

        }
        // 患者年龄
        if (TextUtils.isEmpty(data.getAge()) || "-1".equals(data.getAge())) {
            // An age of "-1" is treated like a missing age and leaves the label blank.
            patientGender.setText("");
        } else {
            patientGender.setText(data.getAge() + "岁");
        }
        patientGender.setSelected(data.isWoman());

        // 其他展示信息
        operationLength.setText(data.getOtherShowMsg());
        // Only the first 16 characters of update_datetime follow the label, so the value must be
        // at least 16 characters long or substring throws.
        submitTime.setText("申请时间：" + data.getUpdate_datetime().substring(0, 16));
        // 留言
        if (TextUtils.isEmpty(data.getContent())) {
            // The message label always appears, even with nothing after it.
            otherShowMsg.setText("留言：");
        } else {
            otherShowMsg.setText("留言：" + data.getContent());
        }


        // position is captured at bind time and sent with the action string, "0" for the row
        // itself.
        container.setOnClickListener(new ClickProxy(view -> {
            if (null != itemListener) {
                itemListener.onItemClick(data, position, "0");
            }

        }));
        refuseBtn.setOnClickListener(new ClickProxy(view -> {
            if (null != itemListener) {
                itemListener.onItemClick(data, position, "1");
            }
        }));
        adoptBtn.setOnClickListener(new ClickProxy(view -> {
            if (null != itemListener) {
                itemListener.onItemClick(data, position, "2");
            }
        }));
    }

    private ListItemClickListener itemListener;

    public ListItemClickListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ListItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
