/*
 * Binds PatientInfoBean rows into an alphabetical contact list and keeps a side ContactBar in step
 * with scrolling. onNext fills each recycled row: it collapses rows without a friend id, loads the
 * avatar, fills name, age, and hospital or signature, then compares the item's letter with its
 * neighbours to place the letter header and divider, so the list must already be grouped by
 * letter. onRoll reads the first fully visible item and moves the ContactBar to its letter. Clicks
 * and long presses go to the listener from setItemListener; that listener and the ContactBar may
 * both be null.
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
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class PatientFriendsAdapter extends BaseCommonAdapter<PatientInfoBean> {
    public PatientFriendsAdapter(List<PatientInfoBean> data) {
        super(data, R.layout.item_patient_friend);
        setHasStableIds(true);
    }


    @Override
    protected void onNext(RecyclerHolder holder, PatientInfoBean data, int position) {
        View allContainer = holder.getView(R.id.item_all_container);
        View container = holder.getView(R.id.item_container);
        TextView tvTitleKey = (TextView) holder.getView(R.id.item_title_key);
        ImageView patientIcon = (ImageView) holder.getView(R.id.patient_head);
        TextView patientName = (TextView) holder.getView(R.id.patient_name);
        TextView patientGender = (TextView) holder.getView(R.id.patient_gender);
        TextView operationLength = (TextView) holder.getView(R.id.operation_length);
        View line = holder.getView(R.id.line);


        // The cast only works while item_all_container is the item's root view, since only a
        // direct child of a RecyclerView carries RecyclerView.LayoutParams. A height of 0 hides an
        // item with an empty friend id but keeps it in the data, so positions and neighbour letter
        // checks still count it.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) allContainer.getLayoutParams();
        if (TextUtils.isEmpty(data.getFriend_id())) {
            params.height = 0;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        allContainer.setLayoutParams(params);
        //患者头像
        //加载头像
        String avatarUrl = data.getAllIcon();
        // The URL is stored as a tag after loading, so rebinding a row with the same URL skips a
        // new Glide request; a reused view that last showed another URL fails the equals check and
        // reloads.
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
        if (TextUtils.isEmpty(data.getReal_name())) {
            patientName.setText("");
        } else {
            patientName.setText(data.getReal_name());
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





        //处理字母标题
        if (position == 0) { //第一个
            tvTitleKey.setVisibility(View.VISIBLE);
            tvTitleKey.setText(data.getLetter());
        } else {
            // Headers depend on the previous item: for letters A, A, B at positions 0, 1, 2,
            // position 0 shows A, position 1 hides its header because it matches position 0, and
            // position 2 shows B.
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
            // The divider depends on the next item: with A, A, B, position 0 shows its divider
            // because the next letter matches, while position 1 hides it just before the B header.
            if (getData().size() > position + 1) {
                if (!data.getLetter().equals(getData().get(position + 1).getLetter())) {//如果下一项不是同一个字母，分割线隐藏
                    line.setVisibility(View.GONE);
                } else {//相邻的显示分割线
                    line.setVisibility(View.VISIBLE);
                }
            }
        }

        // A row tap reports the item with action code 1; itemListener is read at tap time, so a
        // listener set after binding still receives it.
        container.setOnClickListener(new ClickProxy(view -> {
            if (null != itemListener) {
                itemListener.onItemClick(data, 1);
            }

        }));

        // Returning false leaves the long press unconsumed, so Android can still deliver the
        // normal click when the finger lifts.
        container.setOnLongClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(data);
            }
            return false;
        });


    }

    @Override
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int scrollState, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
        // Runs after the base handling; the two guards keep get() inside the list when it is empty
        // or the position is past its end.
        super.onRoll(recyclerView, dx, dy, scrollState, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
        if (getData().size() == 0) {
            return;
        }
        if (firstCompletelyVisibleItemPosition >= getData().size()) {
            return;
        }
        PatientInfoBean patientInfoBean = getData().get(firstCompletelyVisibleItemPosition);
        if (contactBar != null) {
            // Returning when the letter is already selected avoids asking the bar to scroll again
            // on every scroll event.
            if (patientInfoBean.getLetter().equals(contactBar.getSelectLetter())) {
                return;
            }
            contactBar.scrollLetter(patientInfoBean.getLetter());
        }
    }

    /**
     * Optional side index bar; while null, scrolling updates nothing.
     */
    private ContactBar contactBar;

    public void setContactBar(ContactBar contactBar) {
        this.contactBar = contactBar;
    }

    /**
     * Receives row taps and long presses; while null, both are ignored.
     */
    private ClickPatientItemListener itemListener;

    public void setItemListener(ClickPatientItemListener listener) {
        this.itemListener = listener;
    }
}
