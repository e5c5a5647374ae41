/*
 * Binds PatientInfoBean rows into a letter-grouped list of the user's own patients, each row with
 * a chat button, a VIP mark and a stop mark. onNext works on recycled rows, so it collapses rows
 * without a real name, sets every conditional view explicitly, loads the avatar once per URL and
 * compares each item's letter with its neighbours to place headers and dividers. onRoll follows
 * scrolling by moving the optional ContactBar to the letter of the first fully visible item. Row
 * taps, long presses and chat taps all reach one listener, with taps told apart by action codes 1
 * and 2.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.callback.ClickPatientItemListener;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.utils.view.YLCircleImageView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientMineAdapter extends BaseCommonAdapter<PatientInfoBean> {
    public PatientMineAdapter(List<PatientInfoBean> data) {
        super(data, R.layout.item_min_patient);
        setHasStableIds(true);
    }


    @Override
    protected void onNext(RecyclerHolder holder, PatientInfoBean data, int position) {
        View allContainer = holder.getView(R.id.item_all_container);
        View container = holder.getView(R.id.item_container);
        TextView tvTitleKey = (TextView) holder.getView(R.id.item_title_key);
        TextView otherShowMsg = (TextView) holder.getView(R.id.other_msg);
        TextView patientChatBtn = (TextView) holder.getView(R.id.patient_chat_btn);

        YLCircleImageView patientIcon = (YLCircleImageView) holder.getView(R.id.patient_head);
        TextView patientName = (TextView) holder.getView(R.id.patient_name);
        TextView patientGender = (TextView) holder.getView(R.id.patient_gender);
        TextView operationLength = (TextView) holder.getView(R.id.operation_length);
        ImageView stopIcon = (ImageView) holder.getView(R.id.stop_icon);
        View line = holder.getView(R.id.line);
        // vip图标
        ImageView vipcon = (ImageView) holder.getView(R.id.iv_sign);

        // The cast requires item_all_container to be the item's root view. A height of 0 hides an
        // item with an empty real name while leaving it in the data, so neighbour letter checks
        // still see it.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) allContainer.getLayoutParams();
        if (TextUtils.isEmpty(data.getReal_name())) {
            params.height = 0;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        allContainer.setLayoutParams(params);
        // In this list the other message is hidden and the chat button shown on every bind,
        // overriding whatever state the reused view carried.
        otherShowMsg.setVisibility(View.GONE);
        patientChatBtn.setVisibility(View.VISIBLE);
        // Only the exact string "1" counts as VIP; null, empty or any other value hides the badge.
        if (!TextUtils.isEmpty(data.getIsVIP()) && data.getIsVIP().equals("1")) {
            vipcon.setVisibility(View.VISIBLE);
        } else {
            vipcon.setVisibility(View.GONE);
        }

        //患者头像
        //加载头像
        String avatarUrl = data.getAllIcon();
        // The URL tag lets a rebind with the same URL skip a new Glide request; a reused view
        // tagged with another URL reloads.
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
        //患者真实名字
        if (TextUtils.isEmpty(data.getPatient_name())) {
            patientName.setText("");
        } else {
            // VIP 名字前加前缀
            if (!TextUtils.isEmpty(data.getIsVIP()) && data.getIsVIP().equals("1")) {
                patientName.setText("健康顾问" + '-' + data.getReal_name());
            } else {
                patientName.setText(data.getReal_name());
            }
        }

        //患者年龄
        patientGender.setText(TextUtils.isEmpty(data.getAge()) ? "" : data.getAge() + "岁");
        patientGender.setSelected(data.isWoman());

        //医生显示医院，其他显示签名

        if (data.isDoctor()) {
            operationLength.setText(TextUtils.isEmpty(data.getHospital()) ? "" : data.getHospital());
        } else {
            operationLength.setText(TextUtils.isEmpty(data.getSignature()) ? "" : data.getSignature().replace(" ", ""));
        }


        // The stop icon is set both ways on each bind so a reused row never keeps the previous
        // item's mark.
        if (data.isStop()) {
            stopIcon.setVisibility(View.VISIBLE);
        } else {
            stopIcon.setVisibility(View.GONE);
        }

        //处理字母标题
        if (position == 0) { //第一个
            tvTitleKey.setVisibility(View.VISIBLE);
            tvTitleKey.setText(data.getLetter());
        } else {
            // With letters A, A, B at positions 0, 1, 2, only positions 0 and 2 show a header,
            // because position 1 repeats the letter before it.
            if (data.getLetter().equals(getData().get(position - 1).getLetter())) {//与上一项字母相同则隐藏标题
                tvTitleKey.setVisibility(View.GONE);
                tvTitleKey.setText("");
            } else {
                tvTitleKey.setVisibility(View.VISIBLE);
                tvTitleKey.setText(data.getLetter());
            }
        }

        //分割线
        if (getData().size() == 1) {
            line.setVisibility(View.GONE);
        } else {
            if (getData().size() > position + 1) {
                // With A, A, B, position 0 shows its divider since the next letter matches, and
                // position 1 hides it before the B header.
                if (!data.getLetter().equals(getData().get(position + 1).getLetter())) {//如果下一项不是同一个字母，分割线隐藏
                    line.setVisibility(View.GONE);
                } else {//相邻的显示分割线
                    line.setVisibility(View.VISIBLE);
                }
            }
        }

        // Row tap sends action code 1; the listener field is read at tap time.
        container.setOnClickListener(new ClickProxy(view -> {
            if (null != itemListener) {
                itemListener.onItemClick(data, 1);
            }

        }));

        // Returning false leaves the long press unconsumed, so a normal click can still follow on
        // release.
        container.setOnLongClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(data);
            }
            return false;
        });

        // The chat button sends the same item with action code 2, letting the listener tell it
        // apart from a row tap.
        patientChatBtn.setOnClickListener(new ClickProxy(v -> {
            if (null != itemListener) {
                itemListener.onItemClick(data, 2);
            }
        }));


    }

    @Override
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int scrollState, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        // Runs after the base handling; the guards keep get() inside the list when it is empty or
        // the position is past its end.
        super.onRoll(recyclerView, dx, dy, scrollState, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
        if (getData().size() == 0) {
            return;
        }
        if (firstCompletelyVisibleItemPosition >= getData().size()) {
            return;
        }
        PatientInfoBean patientInfoBean = getData().get(firstCompletelyVisibleItemPosition);
        // The placeholder row (no friends) has no letter to scroll to.
        if (contactBar != null && patientInfoBean.getLetter() != null) {
            // Skipping an already selected letter avoids scrolling the bar again on every scroll
            // event.
            if (patientInfoBean.getLetter().equals(contactBar.getSelectLetter())) {
                return;
            }
            contactBar.scrollLetter(patientInfoBean.getLetter());
        }
    }

    /**
     * Optional side index bar; while null, scrolling changes nothing.
     */
    private ContactBar contactBar;

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    /**
     * Receives row taps, long presses and chat taps; while null, all are ignored.
     */
    private ClickPatientItemListener itemListener;

    public void setItemListener(ClickPatientItemListener listener) {
        this.itemListener = listener;
    }
}
