/*
 * Binds the recent-chat list used when forwarding a message. Each row shows a VIP mark, the send
 * time, the message text, a checkbox that appears only in select mode, and a header and name
 * chosen from the receive value. Row taps go to the presenter with the row's bean and position,
 * and topped rows get a highlight background. Select mode is adapter state read on every bind, so
 * callers must refresh the list after changing it.
 */
package com.valroza.quasarpatientproject.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.quasarpatientproject.presenter.RecentChatPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.view.LineLinearLayout;
import com.allaria.library.common.base.BaseApplication;

/**
 * IM转发列表
 */
public class RecentChatAdapter extends BaseQuickAdapter<ForwardRelayResponse.ForwardRelayBean, BaseViewHolder> {

    private boolean isSelectMode;
    private RecentChatPresenter presenter;

    public RecentChatAdapter() {
        super(R.layout.item_recent_chat);
        // Stable ids are turned on for this adapter at construction.
        setHasStableIds(true);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ForwardRelayResponse.ForwardRelayBean item) {
        // Adapts the library's convert callback to the same onNext shape the other adapters use,
        // passing the holder's position.
        onNext(helper, item, helper.getPosition());
    }

    protected void onNext(BaseViewHolder holder, final ForwardRelayResponse.ForwardRelayBean data, int position) {
        LineLinearLayout container = holder.getView(R.id.item_container);
        ImageView messageHeader = (ImageView) holder.getView(R.id.message_header);
        TextView messageName = (TextView) holder.getView(R.id.message_name);
        ImageView msgHint = (ImageView) holder.getView(R.id.msg_hint);
        TextView messageTime = (TextView) holder.getView(R.id.message_time);
        TextView messageContent = (TextView) holder.getView(R.id.message_content);
        ImageView cb = holder.getView(R.id.cb);
        // The VIP hint shows only when isVIP is exactly "1"; null, empty or any other value hides
        // it.
        if (!TextUtils.isEmpty(data.getIsVIP()) && data.getIsVIP().equals("1")) {
            msgHint.setVisibility(View.VISIBLE);
        } else {
            msgHint.setVisibility(View.GONE);
        }
        messageTime.setText(TextUtils.isEmpty(data.getSend_datetime()) ? "" : DateUtil.getListTime(data.getSend_datetime()));
        messageContent.setText(data.getMessage());
        // The checked state is set even outside select mode, so it is already right when the
        // checkbox is shown.
        cb.setSelected(data.isChecked());
        if (isSelectMode) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        // Receive value "1" is drawn as the system notice and "100" as the all-patients entry,
        // both with fixed local icons; any other value is a person.
        if ("1".equals(data.getReceive())) {
            messageName.setText("系统通知");
            messageHeader.setImageResource(R.mipmap.im_icon_termination);
            // The URL tag is reset to "" after a fixed icon is set, so if this view is later
            // reused for a person, the icon check below sees a different value and loads the
            // avatar.
            messageHeader.setTag(R.id.message_header, "");
        } else if ("100".equals(data.getReceive())) {
            messageName.setText("所有患者");
            messageHeader.setImageResource(R.mipmap.icon_all_patient);
            messageHeader.setTag(R.id.message_header, "");
        } else {
            messageName.setText(data.getReal_name());
            // Skips reloading when the view already shows this icon URL; getIcon and getUser_type
            // must not be null at this point.
            if (!data.getIcon().equals(messageHeader.getTag(R.id.message_header))) {
                // User type "1" uses the doctor placeholder and error image; every other type uses
                // the patient one.
                if (data.getUser_type().equals("1")) {
                    GlideUtil.loadRoundPic(messageHeader,
                            data.getIcon(),
                            R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle,
                            180);
                } else {
                    GlideUtil.loadRoundPic(messageHeader,
                            data.getIcon(),
                            R.mipmap.patient_avatar_circle,
                            R.mipmap.patient_avatar_circle,
                            180);
                }
                messageHeader.setTag(R.id.message_header, data.getIcon());
            }
        }
        container.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null) {
                // The position is captured when the row is bound, so it is stale if rows are
                // inserted or removed without a rebind.
                presenter.clickMessageItem(data, position);
            }
        }));
        // Topped rows use the same highlight colour for both normal and pressed states; other rows
        // are white in both, which also clears the colour left on a recycled view.
        if (data.isTopping()) {
            container.setmBgColorNormal(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
            container.setmBgColorPress(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
        } else {
            container.setmBgColorNormal(Color.WHITE);
            container.setmBgColorPress(Color.WHITE);
        }
    }

    public RecentChatPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(RecentChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    private String getMsgContent(ForwardRelayResponse.ForwardRelayBean bean) {
        String content;
        switch (bean.getContentType()) {
            case "article":
                content = "[文章]";
                break;
            case "-1":
            case "message":
                content = bean.getContent();
                break;
            case "picture":
                content = "[图片]";
                break;
            case "video":
                content = "[视频]";
                break;
            case "voice":
                content = "[语音]";
                break;
            case "prescription":
                content = "[药单]";
                break;
            case "diagnose":
                content = "[诊断]";
                break;
            case "inspection":
                content = "[化验单]";
                break;
            case "nameCard":
                content = "[个人名片]";
                break;
            case "advice":
                content = "[建议]";
                break;
            case "3":
                content = "[问诊问卷]";
                break;
            case "reward":
                content = "[打赏]";
                break;
            default:
                content = "";
        }

        return content;
    }
}
