package com.valroza.quasarpatientproject.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.RewardMessageBean;
import com.valroza.quasarpatientproject.bean.patientlist.MsgDatasBean;
import com.valroza.quasarpatientproject.presenter.MessageListPresenter;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.view.YLCircleImageView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Message;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * Conversation list. Each row shows a contact, an unread badge, a preview of the last message or
 * draft, and the pin state.
 */
public class MessageListAdapter extends BaseCommonAdapter<MsgDatasBean.ContactPersonBean> {

    private MessageListPresenter presenter;
    /**
     * Read once when the adapter is built. The name used in byType does not change until a new
     * adapter is created.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();


    public MessageListAdapter(List<MsgDatasBean.ContactPersonBean> mList) {
        super(mList, R.layout.item_message);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MsgDatasBean.ContactPersonBean entity,
            int position) {
        LineLinearLayout itemContainer = holder.getView(R.id.item_container);
        YLCircleImageView messageHeader = holder.getView(R.id.message_header);
        TextView messageName = holder.getView(R.id.message_name);
        TextView mshHint = holder.getView(R.id.msg_hint);
        TextView messageTime = holder.getView(R.id.message_time);
        TextView messageContent = holder.getView(R.id.message_content);
        ImageView ivVip = holder.getView(R.id.iv_vip);


        //关于数字的显示
        if (entity.getUnread_num() <= 0) {
            mshHint.setText("");
            mshHint.setVisibility(View.GONE);
        } else {
            mshHint.setText(entity.getUnread_num() + "");
            mshHint.setVisibility(View.VISIBLE);
        }

        // A local draft takes priority over the server message. It is shown as a red "[草稿]" tag
        // followed by the draft text in gray, and build() joins the two appends into one text.
        Message msg = DBManager.getInstance().getMessageById(entity.getReceive());
        if (msg != null && msg.isTempMsg() && !TextUtils.isEmpty(msg.getLast_msg())) {
            SpannableUtil
                    .append("[草稿]",
                            ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
            SpannableUtil
                    .append(msg.getLast_msg(),
                            ContextCompat
                                    .getColor(BaseApplication.instance, R.color.line_color_gray));
            messageContent.setText(SpannableUtil.build());
            messageTime.setText(DateUtil.getChatTime(entity.getSend_datetime()));
        } else if (entity.getMessage_type().equals("critical")) {
            SpannableUtil
                    .append(entity.getMessage(),
                            ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
            messageContent.setText(SpannableUtil.build());
            messageTime.setText(DateUtil.getChatTime(entity.getSend_datetime()));
        } else if (entity.getMessage_type().equals("imageTextInquiries")) {
            SpannableUtil
                    .append(entity.getMessage(),
                            ContextCompat
                                    .getColor(BaseApplication.instance, R.color.colorPrimary));
            messageContent.setText(SpannableUtil.build());
            messageTime.setText(DateUtil.getChatTime(entity.getSend_datetime()));
        } else {
            messageTime.setText(DateUtil.getChatTime(entity.getSend_datetime()));
            messageContent.setText(byType(entity));
        }
        // Receiver "1" is the system-notice conversation. Its header tag is cleared so that if
        // this view is rebound to a contact, that contact's icon still loads.
        if ("1".equals(entity.getReceive())) {
            messageName.setText("系统通知");
            messageHeader.setImageResource(R.mipmap.im_icon_termination);
            messageHeader.setTag(R.id.message_header, "");
        } else {
            if (!TextUtils.isEmpty(entity.getIsVIP()) && entity.getIsVIP().equals("1")) {
                messageName.setText("健康顾问-" + entity.getReal_name() + "教授");
            } else if (!TextUtils.isEmpty(entity.getUser_type()) && entity.getUser_type()
                    .equals("1")) {
                messageName.setText(entity.getReal_name() + "教授");
            } else {
                messageName.setText(entity.getReal_name());
            }

            if (TextUtils.isEmpty(entity.getIcon())) {
                messageHeader.setImageResource(R.mipmap.doctor_public_circle);
                messageHeader.setTag(R.id.message_header, "");
            } else //加载头像
            {
                // The tag holds the icon URL last loaded into this view. Rebinding with the same
                // URL skips a new load, and an empty tag forces one.
                if (!entity.getIcon().equals(messageHeader.getTag(R.id.message_header))) {
                    GlideUtil.loadPic(messageHeader, entity.getIcon(), R.mipmap.doctor_public_circle);
                    messageHeader.setTag(R.id.message_header, entity.getIcon());
                }
            }
        }

        itemContainer.setOnClickListener(new ClickProxy(
                view -> {
                    if (presenter != null) {
                        presenter.clickMessageItem(entity, position);
                    }
                }
        ));

        itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (presenter != null) {
                    presenter.onLongClickItem(entity, position, itemContainer);
                }
                // Returning false does not consume the long press, so the click listener can still
                // run when the finger lifts.
                return false;
            }
        });
        if (!TextUtils.isEmpty(entity.getIsVIP()) && entity.getIsVIP().equals("1")) {
            ivVip.setVisibility(View.VISIBLE);
            messageName
                    .setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.text_364D75));
        } else {
            ivVip.setVisibility(View.GONE);
            messageName
                    .setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.text_28354C));
        }
        // Normal and pressed colors are set to the same value, so pinned rows stay highlighted and
        // unpinned rows stay white when pressed.
        if (entity.getTop_status() == 1) {
            itemContainer
                    .setmBgColorNormal(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
            itemContainer
                    .setmBgColorPress(ContextCompat.getColor(BaseApplication.instance, R.color.sele_open_color));
        } else {
            itemContainer.setmBgColorNormal(Color.WHITE);

            itemContainer.setmBgColorPress(Color.WHITE);
        }
    }

    /**
     * Builds the preview line for one conversation. Recall notices are returned unchanged before
     * the message type is even checked.
     */
    private String byType(MsgDatasBean.ContactPersonBean item) {
        if (item.getMessage().contains("撤回一条消息")) {
            return item.getMessage();
        }
        switch (item.getMessage_type()) {
            case "prescription"://服药单
                // If the text starts with the user's own name and user_type is "2", the name and
                // the next two characters are replaced by "您". With a 3-character name, text from
                // index 5 on is kept.
                return item.getMessage().startsWith(userInfo.getReal_name()) && item.getUser_type()
                        .equals("2") ?
                        "[服药单]" + "您" + item.getMessage()
                                .substring(userInfo.getReal_name().length() + 2)
                        : item.getMessage().contains(userInfo.getReal_name())
                                && item.getSend_type() == 0 ?
                                "[服药单]" + item.getReal_name() + "医生"
                                        + "调整了您的用药单":
                                "[服药单]" + item.getMessage();
            case "peritonealPlan": //透析方案
                return item.getMessage() + BaseApplication.instance.getString(R.string.message_fmtx_plan_modify,
                        item.getReal_name());
            case "picture": //图片
                return "[图片]";
            case "giveHourTip":
                return BaseApplication.instance.getString(R.string.message_fmtx_24_modify, item.getReal_name());
            case "diagnose"://诊断
                // Same prefix rule as prescriptions, but without the user_type check. Otherwise, a
                // name found in doctor-sent text (send_type 0) is replaced by "您".
                return item.getMessage().startsWith(userInfo.getReal_name()) ?
                        "[诊断]" + "您" + item.getMessage()
                                .substring(userInfo.getReal_name().length() + 2)
                        : item.getMessage().contains(userInfo.getReal_name())
                                && item.getSend_type() == 0 ?
                                "[诊断]" + item.getMessage()
                                        .replace(userInfo.getReal_name(), "您")
                                : "[诊断]" + item.getMessage();
            case "inspection"://化验单
                // send_type 1 reads as the patient's own request. Any other value reads as a
                // change made by the doctor.
                return item.getSend_type() == 1 ?
                        "[化验单]" + "您向" + item.getReal_name() + "医生提起了化验单申请"
                        : "[化验单]" + item.getReal_name() + "医生修改了您的化验单";
            case "advice": //建议
                return item.getMessage().startsWith(userInfo.getReal_name()) ?
                        "[建议]" + "您" + item.getMessage()
                                .substring(userInfo.getReal_name().length() + 2)
                        : item.getMessage().contains(userInfo.getReal_name())
                                && item.getSend_type() == 0 ?
                                "[建议]" + item.getMessage()
                                        .replace(userInfo.getReal_name(), "您")
                                : "[建议]" + item.getMessage();
            case "matcher":
                return item.getSend_type() == 1 ?
                        "[配型信息]" + "您向" + item.getReal_name() + "医生提交了配型信息"
                        : "[配型信息]" + item.getReal_name() + "医生修改了您的配型信息";
            case "dialysis"://随访记录
                return item.getSend_type() == 1 ?
                        "[随访记录]" + "您向" + item.getReal_name() + "医生提交了随访记录"
                        : "[随访记录]" + item.getReal_name() + "医生处理了您的随访记录";
            case "consultant"://打赏
                // For this type, the message body is JSON for RewardMessageBean, and only its send
                // text is shown.
                RewardMessageBean bean = GsonConvertUtil.getInstance()
                        .strConvertObj(RewardMessageBean.class, item.getMessage());

                return bean.getSend();
            default:
                return item.getMessage();
        }
    }

    public MessageListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(MessageListPresenter presenter) {
        this.presenter = presenter;
    }
}
