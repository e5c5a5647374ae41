/*
 * Binds chat message items to RecyclerView rows, picking one of many row layouts from each item's
 * numeric type and filling it from the item's fields and its JSON payload. The base multi-type
 * adapter calls convert for a row, which passes the holder and its adapter position to onNext.
 * onNext first fills the parts many layouts share (avatar, time divider, bottom spacer,
 * send-status icon) and then switches on the type to a binder for that kind of message. Binders
 * parse the payload through GsonConvertUtil into a bean, write text, icons and sizes into the
 * row's views, and attach click and long-click handlers. Those handlers hand work to two
 * collaborators set from outside: a ChatPresenter for navigation, playback and calls, and a
 * ChatItemLongClickListener for taps and long presses on particular message kinds.
 */
package com.valroza.quasarpatientproject.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.BrowseChatPicActivity;
import com.valroza.quasarpatientproject.activity.PicBrowserActivity;
import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.quasarpatientproject.bean.AskCallTimeBean;
import com.valroza.quasarpatientproject.bean.BFRFileInfo;
import com.valroza.quasarpatientproject.bean.BfrChatBean;
import com.valroza.quasarpatientproject.bean.CallRecordBean;
import com.valroza.quasarpatientproject.bean.CallTimeBean;
import com.valroza.quasarpatientproject.bean.ConsultBean;
import com.valroza.quasarpatientproject.bean.ForwardCardBean;
import com.valroza.quasarpatientproject.bean.OrderBean;
import com.valroza.quasarpatientproject.bean.OrderJsonRecord;
import com.valroza.quasarpatientproject.bean.QaBean;
import com.valroza.quasarpatientproject.bean.QuestionChatBean;
import com.valroza.quasarpatientproject.bean.RewardMessageBean;
import com.valroza.quasarpatientproject.bean.StopVisitBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.ChatFileUploadBean;
import com.valroza.quasarpatientproject.presenter.ChatPresenter;
import com.valroza.quasarpatientproject.widget.CenterAlignImageSpan;
import com.valroza.utils.view.YLCircleImageView;
import com.valroza.quasarpatientproject.widget.chat.BubbleLinearLayout;
import com.valroza.quasarpatientproject.widget.chat.BubbleVoicePlayLeftView;
import com.valroza.quasarpatientproject.widget.chat.BubbleVoicePlayRightView;
import com.valroza.utils.ChatConvertUtil;
import com.valroza.utils.ChatPhoneUtils;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.VisitUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.RecordBean;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.ext.CommExtKt;
import com.allaria.library.common.util.ValidatorUtil;
import com.allaria.library.common.util.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

/**
 * The row type comes from MsgItemBean.getItemType(), which the base adapter matches against the
 * layouts registered in addItemsType. Implementing LoadMoreModule and UpFetchModule lets the base
 * adapter attach its load-more and up-fetch helpers to this adapter.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<MsgContent.MessagesBean.MsgItemBean, BaseViewHolder> implements LoadMoreModule, UpFetchModule {
    /**
     * Target of most navigation, playback and phone actions, set through setPresenter. Only
     * clickPicOrVideo and clickArticle check it for null; the other handlers and showUserHeader
     * use it directly, so it has to be set before rows are bound or tapped.
     */
    private ChatPresenter presenter;
    /**
     * Current user, read once from the database in the constructor and not reread afterward.
     * bindBackData compares its user id with each sender id, and showUserHeader takes the avatar
     * for own messages from its icon.
     */
    private UserInfo userInfo;

    /**
     * Receives the taps and long presses that belong to particular message kinds. Most handlers
     * skip the call when it is null; the question-form area tap and the report-file grid tap call
     * it directly and need it set.
     */
    private ChatItemLongClickListener longClickListener;

    public ChatAdapter() {
        // The type-to-layout table is filled here, before any row exists, because the base adapter
        // looks a layout up by type when it inflates a row.
        super();
        userInfo = DBManager.getInstance().getUserInfo();
        addItemsType();
    }

    /**
     * Maps each item type to a layout. Left and right variants of a message kind get separate
     * types. Some types share one layout: 22 and 23 both use the reward layout, 25 and 26 use the
     * left "other" layout, 21 and 28 use the question layout, 29 and 32 use the consult text
     * layout, and 14 and 16 (the stop-visit notice, whose views only it holds) use the right
     * video-diagnose layout. A binder for a shared layout must therefore reset any view that the
     * other type changes.
     */
    private void addItemsType() {
        // Received (left) and own (right) forms pair up by type: 0 and 5 text, 1 and 6 picture, 2
        // and 7 video, 3 and 8 voice, 4 and 9 structured notices, 11 and 12 article, 13 and 14
        // call result, 17 and 18 order, 20 and 19 contact card.
        addItemType(0, R.layout.item_chat_text_left);
        addItemType(1, R.layout.item_chat_img_left);
        addItemType(2, R.layout.item_chat_video_left);
        addItemType(3, R.layout.item_chat_voice_left);
        addItemType(4, R.layout.item_chat_other_left);
        addItemType(11, R.layout.item_chat_article_left);
        addItemType(13, R.layout.item_chat_video_diag_left);
        addItemType(17, R.layout.item_chat_order_left);
        addItemType(20, R.layout.item_chat_forward_business_left);

        addItemType(5, R.layout.item_chat_text_right);
        addItemType(6, R.layout.item_chat_img_right);
        addItemType(7, R.layout.item_chat_video_right);
        addItemType(8, R.layout.item_chat_voice_right);
        addItemType(9, R.layout.item_chat_other_right);
        addItemType(12, R.layout.item_chat_article_right);
        addItemType(14, R.layout.item_chat_video_diag_right);
        addItemType(16, R.layout.item_chat_video_diag_right);
        addItemType(18, R.layout.item_chat_order_right);
        addItemType(19, R.layout.item_chat_forward_business_right);

        // Type 10, the recall notice, has one centered layout for both sides; bindBackData picks
        // the wording from the sender id rather than from the type.
        addItemType(10, R.layout.item_chat_reback);

        addItemType(21, R.layout.item_chat_question);
        addItemType(22, R.layout.item_chat_reward);
        addItemType(23, R.layout.item_chat_reward);

        addItemType(25, R.layout.item_chat_other_left);
        addItemType(26, R.layout.item_chat_other_left);
        addItemType(27, R.layout.item_chat_other_right);
        addItemType(28, R.layout.item_chat_question);
        addItemType(29, R.layout.item_chat_consult_text);
        addItemType(30, R.layout.item_chat_consult_end);
        // Types 31 (right) and 33 (left) are the two sides of the call-time request and go through
        // one binder, which chooses its texts by isMineSend rather than by the type.
        addItemType(31, R.layout.item_chat_phone_wait_right);
        addItemType(33, R.layout.item_chat_phone_wait_left);
        addItemType(32, R.layout.item_chat_consult_text);

        // Types 35 (right) and 36 (left) likewise share setCallRrcordData, which branches on
        // message_type, not on the item type.
        addItemType(35, R.layout.item_chat_call_phonet_right);
        addItemType(36, R.layout.item_chat_call_phone_left);

    }

    /**
     * Binds one row in two passes: shared pieces first, then the binder for the type. Each shared
     * step sits in its own try so that a layout without that view, or a failure while filling it,
     * does not stop the other steps or the type switch. position is the holder's adapter position;
     * the time divider and the spacer use it as an index into getData().
     */
    protected void onNext(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean item, int position) {
        try {
            showUserHeader(item, helper.getView(R.id.user_header));
        } catch (Exception e) {

        }

        try {
            showTimeData(item, helper.getView(R.id.chat_time_view), position);
        } catch (Exception e) {

        }

        try {
            showBottomEmptyView(helper.getView(R.id.bottom_empty_view), item, position);
        } catch (Exception e) {

        }

        try {
            // Every bind resets the send-status icon to invisible with no click handler, so a
            // recycled row never keeps the state of the message it showed before. INVISIBLE,
            // unlike GONE, keeps the icon's space in the layout.
            ImageView sendStatusView = helper.getView(R.id.send_status_view);
            if (sendStatusView != null) {
                sendStatusView.setVisibility(View.INVISIBLE);
                sendStatusView.setOnClickListener(null);
            }
        } catch (Exception e) {

        }

        // Types without a case here get only the shared steps above. Exceptions thrown inside a
        // binder are not caught here and leave convert.
        switch (item.getItemType()) {
            case 0:
                //文本消息
                this.bindOtherTextData(helper, item, position);
                break;
            case 1:
                //图片消息
                this.bindOtherPicData(helper, item, position);
                break;
            case 2:
                //视频消息
                this.bindOtherVideoData(helper, item, position);
                break;
            case 3:
                //语音消息
                this.bindOtherVoiceData(helper, item, position);
                break;
            case 4:
                //其他消息
                this.bindOtherOtherData(helper, item, position);
                break;
            case 5:
                //文本消息
                this.bindMineTextData(helper, item, position);
                break;
            case 6:
                //图片消息
                this.bindMinePicData(helper, item, position);
                break;
            case 7:
                //视频消息
                this.bindMineVideoData(helper, item, position);
                break;
            case 8:
                //语音消息
                this.bindMineVoiceData(helper, item, position);
                break;
            case 9:
                //其他消息
                this.bindMineOtherData(helper, item, position);
                break;
            case 10:
                //撤回消息
                this.bindBackData(helper, item, position);
                break;
            case 11:
                //文章消息
                this.bindArticleData(helper, item, position);
                break;
            // Left and right article rows share one binder; only the layout gives the side.
            case 12:
                //文章消息
                this.bindArticleData(helper, item, position);
                break;
            case 13:
                //语音视频消息
                this.bindVideoDiagData(helper, item, position);
                break;
            // Types 13 and 14 share bindVideoDiagData, which reads getItemType itself to choose
            // the icon shade and the status wording for each side.
            case 14:
                //语音视频消息
                this.bindVideoDiagData(helper, item, position);
                break;
            case 16:
                //停诊通知
                this.bindVisitData(helper, item, position);
                break;

            case 17:
                //视频订单信息
                this.bindOrderData(helper, item, position);
                break;

            // Left and right order cards share bindOrderData; the card content does not depend on
            // the side.
            case 18:
                //视频订单信息
                this.bindOrderData(helper, item, position);
                break;

            case 19:
                //发送名片
                this.bindSendCard(helper, item, position);
                break;

            case 20:
                //接受卡片
                this.bindreceiveCard(helper, item, position);
                break;

            case 21:
                //问诊问卷
                this.bindQaData(helper, item, position);
                break;

            case 22:
                //打赏消息
                this.bindRewardData(helper, item, position);
                break;

            // Type 23 shares the reward layout with type 22 but has its own binder, which hides
            // the image that bindRewardData fills.
            case 23:
                //问诊打赏
                this.bindConsultantData(helper, item, position);
                break;

            case 25:
                //腹透计划
                this.bindFMTXPlanData(helper, item, position);
                break;
            case 26:
                //腹透通知
                this.bindFMTXHintData(helper, item, position);
                break;
            case 27:
                //事件通知
                this.bindEventHintData(helper, item, position);
                break;
            case 28:
                //问诊单
                this.bindConsultData(helper, item, position);
                break;
            case 29:
                //问诊文字
                this.bindConsultTextData(helper, item, position);
                break;
            case 30:
                //问诊结束
                this.bindConsultEndData(helper, item, position);
                break;
            case 31:
                //预约通话时间 右
                this.bindConsultPhoneTimeData(helper, item, position);
                break;
            case 32:
                //通话时间
                this.setCallTimeData(helper, item, position);
                break;
            case 33:
                //预约通话时间 左
                this.bindConsultPhoneTimeData(helper, item, position);
                break;

            // Both call-record sides share one binder; it branches on message_type instead of the
            // item type.
            case 35:
                this.setCallRrcordData(helper, item, position);
                break;
            case 36:
                this.setCallRrcordData(helper, item, position);
                break;
            default:
                break;
        }
    }

    //事件通知
    private void bindEventHintData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Event notice (type 27) in the right "other" layout. The payload is parsed as a raw map
        // and only its "content" entry is shown, after a fixed prefix. The date line is the first
        // ten characters of send_datetime, so that string must hold at least ten characters. The
        // tap passes the date text as displayed, not the raw timestamp, together with the bound
        // position.
        TextView chatTitle = helper.getView(R.id.other_title);
        TextView msgContent = helper.getView(R.id.other_msg_content);
        TextView msgDate = helper.getView(R.id.other_msg_date);
        TextView msgSjz = helper.getView(R.id.other_msg_sjz);
        TextView tv_tips = helper.getView(R.id.tv_tips);

        // The "other" layouts are shared with several notice kinds that may have shown these two
        // views, so hiding them here keeps a recycled row from showing another message's extra
        // text.
        msgSjz.setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);
        chatTitle.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // the drawable's own minimum size first; the first argument places the icon to the left of
        // the title. Every notice binder below repeats this pattern.
        Drawable top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_lt_icon_wdsj);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        chatTitle.setCompoundDrawables(top, null, null, null);

        chatTitle.setText("事件");
        HashMap msgItem = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, model.getJson_message_content());
        msgContent.setText("您添加了事件：" + ((String) msgItem.get("content")));
        msgDate.setText("" + model.getSend_datetime().substring(0, 10));

        helper.itemView.setOnClickListener(new ClickProxy(view -> {
            if (longClickListener != null) {
                longClickListener.clickEventHintData(model, msgDate.getText().toString(), position);
            }
        }));
    }

    //腹透通知
    private void bindFMTXHintData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // System notice (type 26) in the left "other" layout. The body is the raw message text;
        // the date and tap follow the same rules as the event notice, with clickFMTXHintData as
        // the target.
        TextView chatTitle = helper.getView(R.id.other_title);
        TextView msgContent = helper.getView(R.id.other_msg_content);
        TextView msgDate = helper.getView(R.id.other_msg_date);
        TextView msgSjz = helper.getView(R.id.other_msg_sjz);
        TextView tv_tips = helper.getView(R.id.tv_tips);

        msgSjz.setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);
        chatTitle.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));

        Drawable top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_fmjh);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        chatTitle.setCompoundDrawables(top, null, null, null);

        chatTitle.setText("腹透系统通知");
        msgContent.setText(model.getMessage());
        msgDate.setText("" + model.getSend_datetime().substring(0, 10));

        helper.itemView.setOnClickListener(new ClickProxy(view -> {
            if (longClickListener != null) {
                longClickListener.clickFMTXHintData(model, msgDate.getText().toString(), position);
            }
        }));
    }

    //腹透计划
    private void bindFMTXPlanData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Plan notice (type 25), same layout and icon as type 26. The body is the string resource
        // message_fmtx_plan_modify formatted with the sender name; the tap goes to
        // clickFMTXPlanData with the date text shown.
        TextView chatTitle = helper.getView(R.id.other_title);
        TextView msgContent = helper.getView(R.id.other_msg_content);
        TextView msgDate = helper.getView(R.id.other_msg_date);
        TextView msgSjz = helper.getView(R.id.other_msg_sjz);
        TextView tv_tips = helper.getView(R.id.tv_tips);

        msgSjz.setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);
        chatTitle.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));

        Drawable top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_fmjh);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        chatTitle.setCompoundDrawables(top, null, null, null);

        chatTitle.setText("腹透计划");
        msgContent.setText(BaseApplication.instance.getString(R.string.message_fmtx_plan_modify, model.getSend_name()));
        msgDate.setText("" + model.getSend_datetime().substring(0, 10));

        helper.itemView.setOnClickListener(new ClickProxy(view -> {
            if (longClickListener != null) {
                longClickListener.clickFMTXPlanData(model, msgDate.getText().toString(), position);
            }
        }));
    }

    //问诊打赏
    private void bindConsultantData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Type 23 fills the reward layout with text only: the payload's send field goes into
        // item_back_view, and item_back_image is hidden.
        RewardMessageBean rewardMessageBean = GsonConvertUtil.getInstance().strConvertObj(RewardMessageBean.class
                , model.getJson_message_content());

        TextView rewardView = helper.getView(R.id.item_back_view);

        ImageView rewardImage = helper.getView(R.id.item_back_image);

        rewardImage.setVisibility(View.GONE);

        rewardView.setText(rewardMessageBean.getSend());
    }

    //问诊文字
    private void bindConsultTextData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Type 29 puts the payload's patient message into the centered text. With an empty payload
        // the text view is left as it is. Type 32 writes the same view id from its own payload, so
        // nothing else needs resetting between the two.
        TextView rewardView = helper.getView(R.id.item_back_view);

        if (!TextUtils.isEmpty(model.getJson_message_content())) {
            ConsultBean consultBean = GsonConvertUtil
                    .getInstance()
                    .strConvertObj(ConsultBean.class, model.getJson_message_content());
            rewardView.setText(consultBean.getPatientMsg());
        }
    }

    //问诊结束
    private void bindConsultEndData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Consult-end card (type 30). Only the order type of the parsed CallRecordBean is read:
        // "4", "5" and "6" each choose one of three iv_sign images, while any other or empty value
        // leaves the image unchanged.
        CallRecordBean callRecord = GsonConvertUtil.getInstance().strConvertObj(CallRecordBean.class, model.getJson_message_content());
        ImageView img = helper.getView(R.id.iv_sign);
        if (!TextUtils.isEmpty(callRecord.getOrderType())) {
            if (callRecord.getOrderType().equals("5")) {
                img.setImageResource(R.mipmap.chat_icon_ltxq_zxjs_zp_dhzx);
            } else if (callRecord.getOrderType().equals("4")) {
                img.setImageResource(R.mipmap.chat_icon_ltxq_zxjs_zp);
            } else if (callRecord.getOrderType().equals("6")) {
                img.setImageResource(R.mipmap.chat_icon_ltxq_zxjs_zp_spzx);
            }
        }
        // Both buttons get new handlers on every bind, replacing those from the row's previous
        // message; they call presenter.goOnceConsult and presenter.goHealthAdvisory respectively.
        helper.getView(R.id.tv_choose_once).setOnClickListener(new ClickProxy(view -> {
            presenter.goOnceConsult();
        }));
        helper.getView(R.id.tv_choose_health).setOnClickListener(new ClickProxy(view -> {
            presenter.goHealthAdvisory();
        }));
    }

    //通话时长
    private void setCallTimeData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Type 32 shows CallTimeBean.getPatientMsg in the centered text; an empty payload leaves
        // the view untouched.
        TextView rewardView = helper.getView(R.id.item_back_view);
        String currentType = model.getJson_message_content();
        if (!TextUtils.isEmpty(currentType)) {
            CallTimeBean item = GsonConvertUtil.getInstance().strConvertObj(CallTimeBean.class
                    , currentType);
            rewardView.setText(item.getPatientMsg());
        }
    }

    //通话时长
    private void setCallRrcordData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // "callRecord" shows a talk-time line built from CallRecordBean; "videoCall" shows the
        // sender-specific text from AskCallTimeBean. Any other message_type, or an empty payload,
        // leaves the content view unchanged.
        TextView msgContent = helper.getView(R.id.other_msg_content);
        String currentType = model.getJson_message_content();
        if (model.getMessage_type().equals("callRecord")) {
            if (!TextUtils.isEmpty(currentType)) {
                CallRecordBean item = GsonConvertUtil.getInstance().strConvertObj(CallRecordBean.class
                        , currentType);
                // A ★ placeholder is written first and then covered by an image span, because a
                // span needs a character range to sit on. Example: with formatted time T the
                // string is "★  通话时长：T"; the match is [0, 1), so the icon appears first, followed
                // by two spaces and the label.
                String timeStr = String.format("★  通话时长：%s", DateUtil.formatTime(item.getTalkingTimeLenInt()));
                SpannableStringBuilder span = new SpannableStringBuilder(timeStr);
                Pattern p = Pattern.compile("★");
                Matcher m = p.matcher(timeStr);

                while (m.find()) {
                    // One icon span is made per match; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
                    // stretching over text inserted at its edges.
                    CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(getContext(), R.mipmap.chat_icon_ltxq_dhzx_thsc_black);
                    span.setSpan(centerAlignImageSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                msgContent.setText(span);
            }
        } else if (model.getMessage_type().equals("videoCall")) {
            if (!TextUtils.isEmpty(currentType)) {
                AskCallTimeBean item = GsonConvertUtil.getInstance().strConvertObj(AskCallTimeBean.class
                        , currentType);
                // The message text becomes part of the searched string, so any ★ inside getUserMsg
                // or getOtherMsg is also drawn as an icon.
                String timeStr = String.format("★  %s", model.isMineSend() ? item.getUserMsg() : item.getOtherMsg());
                SpannableStringBuilder span = new SpannableStringBuilder(timeStr);
                Pattern p = Pattern.compile("★");
                Matcher m = p.matcher(timeStr);

                while (m.find()) {
                    // Own messages get the white icon and received ones the black icon, the same
                    // isMineSend choice that picked the text above.
                    CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(getContext(), model.isMineSend() ? R.mipmap.chat_icon_ltxq_spzx_thsc_white : R.mipmap.chat_icon_ltxq_spzx_thsc_black);
                    span.setSpan(centerAlignImageSpan, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                msgContent.setText(span);
            }
        }
    }


    //预约通话时间
    private void bindConsultPhoneTimeData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            model, int position) {
        // Call-time request card for both sides. Own messages show the user title and text;
        // received ones show the other-party title and text. other_msg_sjz is shown only on
        // received cards whose status is "1", hidden for status "0" and on own cards, and left as
        // it is for any other status. Nothing changes when the payload is empty.
        TextView titleView = helper.getView(R.id.other_title);
        TextView msgContent = helper.getView(R.id.other_msg_content);
        TextView msgSjz = helper.getView(R.id.other_msg_sjz);
        String currentType = model.getJson_message_content();
        if (!TextUtils.isEmpty(currentType)) {
            AskCallTimeBean item = GsonConvertUtil.getInstance().strConvertObj(AskCallTimeBean.class
                    , currentType);

            if (model.isMineSend()) {
                titleView.setText(item.getUserMsgTitle());
                msgContent.setText(item.getUserMsg());
            } else {
                titleView.setText(item.getOtherMsgTitle());
                msgContent.setText(item.getOtherMsg());
            }

            if (model.isMineSend()) {
                msgSjz.setVisibility(View.GONE);
            } else {
                if (item.getStatus().equals("1")) {
                    msgSjz.setVisibility(View.VISIBLE);
                } else if (item.getStatus().equals("0")) {
                    msgSjz.setVisibility(View.GONE);
                }
            }

            // The tap hands the item, the parsed request and the constant 2 to
            // presenter.goConfirmTheTime. The handler is attached even while the view is hidden; a
            // GONE view receives no taps, so it only matters once the view is visible.
            helper.getView(R.id.other_msg_sjz).setOnClickListener(new ClickProxy(view -> {
                presenter.goConfirmTheTime(model, item, 2);
            }));
        }
    }

    /**
     * Question-form card (type 21) built from a QaBean payload: avatar, a tab-separated name, sex
     * and age line, a summary of the first two answers, the disease text, and a horizontal strip
     * of photos that opens the picture browser.
     */
    private void bindQaData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        TextView titleTv = helper.getView(R.id.pt_tv_title);
        YLCircleImageView headerIv = helper.getView(R.id.pt_iv_header);
        TextView nameTv = helper.getView(R.id.pt_tv_name);
        TextView questionTv = helper.getView(R.id.pt_tv_question);
        TextView contentTv = helper.getView(R.id.pt_tv_desc);
        RecyclerView picRv = helper.getView(R.id.pt_rv_pic);
        TextView modifyTv = helper.getView(R.id.pt_tv_modify);

        RelativeLayout contentLayout = helper.getView(R.id.pt_view_question);
        contentLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up with getData().indexOf at tap time instead of capturing
                // position, so it matches the list even after rows are inserted or removed above
                // this one.
                longClickListener.clickHeader(model, getData().indexOf(model));
            }
        }));

        String currentType = model.getJson_message_content();

        if (!TextUtils.isEmpty(currentType)) {
            QaBean bean = GsonConvertUtil.getInstance().strConvertObj(QaBean.class, currentType);

            titleTv.setText("问诊问卷");
            GlideUtil.loadRoundPic(headerIv,
                    bean.getIcon(),
                    R.mipmap.patient_avatar_circle,
                    R.mipmap.patient_avatar_circle,360);
            // Missing fields become empty strings instead of "null". Example: name A, sex M and
            // age 30 give "A\t\tM\t\t30岁"; with no age the line ends in "\t\t岁".
            nameTv.setText(String.format("%s\t\t%s\t\t%s岁",
                    TextUtils.isEmpty(bean.getReal_name()) ? "" : bean.getReal_name(),
                    TextUtils.isEmpty(bean.getSex()) ? "" : bean.getSex(),
                    TextUtils.isEmpty(bean.getAge()) ? "" : bean.getAge()
            ));

            //解析答案
            List<QuestionChatBean> datas = GsonConvertUtil.getInstance().strConvertArray(QuestionChatBean.class, bean.getData());

            StringBuilder answer = new StringBuilder();

            // dayna becomes true when any option of the first question has sign 1. timeStr takes
            // the text of the first option with sign 1 in the second question. Lists with fewer
            // than one or two questions keep the defaults false and empty.
            boolean dayna = false;
            String timeStr = "";

            if (datas!=null&&datas.size() > 0) {
                for (QuestionChatBean.OptionsDTO optionsDTO : datas.get(0).getOptions()) {
                    if (optionsDTO.getSign() == 1) {
                        dayna = true;
                        break;
                    }
                }
            }

            if (datas!=null&&datas.size() > 1) {
                for (QuestionChatBean.OptionsDTO optionsDTO : datas.get(1).getOptions()) {
                    if (optionsDTO.getSign() == 1) {
                        timeStr = optionsDTO.getOption();
                        break;
                    }
                }
            }

            // Four outcomes: marked with a time gives the visited label, a tab, the duration label
            // plus the time, and a blank line; marked without a time gives the visited label and a
            // blank line; unmarked with a time gives the not-visited label with the duration;
            // unmarked without a time adds nothing. Example: dayna false and timeStr X give
            // "未到医院就诊\t\t患病时常X\n\n".
            if (dayna) {
                if (!TextUtils.isEmpty(timeStr)) {
                    answer.append("已到医院就诊").append("\t\t").append("患病时常").append(timeStr).append("\n\n");
                } else {
                    answer.append("已到医院就诊").append("\n\n");
                }
            } else {
                if (!TextUtils.isEmpty(timeStr)) {
                    answer.append("未到医院就诊").append("\t\t").append("患病时常").append(timeStr).append("\n\n");
                }
            }

            // The summary ends in a blank line, so the description label starts below it; with no
            // summary the label comes first.
            contentTv.setText(String.format("%s病情描述：%s",
                    TextUtils.isEmpty(answer.toString()) ? "" : answer.toString()
                    , bean.getDisease()));


            // The url field holds a JSON array of picture URLs. A new horizontal adapter is
            // created on each bind and replaces whatever adapter the recycled strip had.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                List<String> pics = GsonConvertUtil.getInstance().strConvertArray(String.class, bean.getUrl());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(picRv.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                picRv.setLayoutManager(linearLayoutManager);
                ChatQuestionPicAdapter adapter = new ChatQuestionPicAdapter();
                adapter.setList(pics);
                picRv.setAdapter(adapter);

                modifyTv.setVisibility(View.GONE);

                questionTv.setVisibility(View.GONE);

                // The browser receives the same URLs wrapped as BaseFileUploadBean entries with
                // file_type "1", serialized to JSON under PIC_DATA.
                List<BaseFileUploadBean> pictureList = new ArrayList<>();
                for (String str : pics) {
                    BaseFileUploadBean baseFileUploadBean = new BaseFileUploadBean();
                    baseFileUploadBean.url = str;
                    baseFileUploadBean.file_type = "1";
                    pictureList.add(baseFileUploadBean);
                }

                // Inside onItemClick, position is the tapped picture's index in the strip, not the
                // chat row, and becomes PIC_DEFAULT_POSITION. The activity comes from
                // BaseApplication.instance.getActivity(), so a current activity must be available
                // at tap time.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent = new Intent(BaseApplication.instance.getActivity(),
                                PicBrowserActivity.class);
                        intent.putExtra("fromType", 4);
                        intent.putExtra("PIC_DEFAULT_POSITION", position);
                        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().
                                beanConvertJson(pictureList));
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }
                });
            }
        }
    }


    //问诊单
    private void bindConsultData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Consult-form card (type 28). It shares the question layout with type 21 but reads a
        // ConsultBean: order name as title, patient portrait, name, sex and age line, illness
        // description and photos.
        TextView titleTv = helper.getView(R.id.pt_tv_title);
        YLCircleImageView headerIv = helper.getView(R.id.pt_iv_header);
        TextView nameTv = helper.getView(R.id.pt_tv_name);
        TextView questionTv = helper.getView(R.id.pt_tv_question);
        TextView contentTv = helper.getView(R.id.pt_tv_desc);
        RecyclerView picRv = helper.getView(R.id.pt_rv_pic);
        TextView modifyTv = helper.getView(R.id.pt_tv_modify);
        RelativeLayout contentLayout = helper.getView(R.id.pt_view_question);


        String currentType = model.getJson_message_content();
        if (!TextUtils.isEmpty(currentType)) {
            ConsultBean bean = GsonConvertUtil.getInstance().strConvertObj(ConsultBean.class, currentType);

            titleTv.setText(bean.getOrderName());
            GlideUtil.loadRoundPic(headerIv,
                    bean.getPatientPortrait(),
                    R.mipmap.patient_avatar_circle,
                    R.mipmap.patient_avatar_circle,360);
            nameTv.setText(String.format("%s\t\t%s\t\t%s岁",
                    TextUtils.isEmpty(bean.getPatientName()) ? "" : bean.getPatientName(),
                    TextUtils.isEmpty(bean.getPatientSex()) ? "" : bean.getPatientSex(),
                    TextUtils.isEmpty(bean.getPatientAge()) ? "" : bean.getPatientAge()
            ));

            // answer stays empty here, so the text comes out as the description label followed by
            // getIllnessDesc().
            StringBuilder answer = new StringBuilder();

            contentTv.setText(String.format("%s病情描述：%s",
                    TextUtils.isEmpty(answer.toString()) ? "" : answer.toString()
                    , bean.getIllnessDesc()));


            if (!TextUtils.isEmpty(bean.getUrl())) {
                List<String> pics = GsonConvertUtil.getInstance().strConvertArray(String.class, bean.getUrl());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(picRv.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                picRv.setLayoutManager(linearLayoutManager);
                ChatQuestionPicAdapter adapter = new ChatQuestionPicAdapter();
                adapter.setList(pics);
                picRv.setAdapter(adapter);

                modifyTv.setVisibility(View.GONE);

                questionTv.setVisibility(View.GONE);

                // BrowseChatPicActivity takes chat items, so each picture URL is wrapped in a copy
                // of this message whose JSON content is replaced by a ChatFileUploadBean with
                // file_type "1" and that URL. Id, text, receiver, type, send type, time, status
                // and sender are copied from the original, so three URLs give three items that
                // differ only in their content.
                List<MsgContent.MessagesBean.MsgItemBean> pictureList = new ArrayList<>();

                // Debug output of the URL list before wrapping and of the built item list after
                // it.
                XLog.INSTANCE.d("intentChats----111->" + GsonConvertUtil.getInstance().
                        beanConvertJson(pics));

                for (String str : pics) {
                    MsgContent.MessagesBean.MsgItemBean baseFileUploadBean = new MsgContent.MessagesBean.MsgItemBean();
                    baseFileUploadBean.setId(model.getId());
                    baseFileUploadBean.setMessage(model.getMessage());
                    baseFileUploadBean.setReceive_id(model.getReceive_id());
                    baseFileUploadBean.setMessage_type(model.getMessage_type());
                    baseFileUploadBean.setSend_type(model.getSend_type());
                    baseFileUploadBean.setSend_datetime(model.getSend_datetime());
                    baseFileUploadBean.setStatus(model.getStatus());
                    baseFileUploadBean.setSend_id(model.getSend_id());

                    ChatFileUploadBean fileUploadBean = new ChatFileUploadBean();
                    fileUploadBean.file_type = "1";
                    fileUploadBean.url = str;
                    baseFileUploadBean.setJson_message_content(GsonConvertUtil.getInstance().beanConvertJson(fileUploadBean));
                    pictureList.add(baseFileUploadBean);
                }


                XLog.INSTANCE.d("intentChats----222->" + GsonConvertUtil.getInstance().
                        beanConvertJson(pictureList));

                // position here is the tapped picture's index, sent as SELCT_CHAT_POSITION;
                // user_type is always the fixed value "2".
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent = new Intent(BaseApplication.instance.getActivity(),
                                BrowseChatPicActivity.class);
                        intent.putExtra("PIC_CHAT_DATA", GsonConvertUtil.getInstance().
                                beanConvertJson(pictureList));
                        intent.putExtra("SELCT_CHAT_POSITION", position);
                        intent.putExtra("user_type", "2");
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }
                });
            }
        }
    }

    //打赏其他消息
    private void bindRewardData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        // Type 22 fills the reward layout from a RewardMessageBean: the text
        // "打赏给<be_rewarded>医生<reward_name>" and the reward icon loaded into item_back_image.
        RewardMessageBean rewardMessageBean = GsonConvertUtil.getInstance().strConvertObj(RewardMessageBean.class
                , model.getJson_message_content());

        TextView rewardView = helper.getView(R.id.item_back_view);

        ImageView rewardImage = helper.getView(R.id.item_back_image);

        rewardView.setText(String.format("打赏给%s医生%s", rewardMessageBean.getBe_rewarded(), rewardMessageBean.getReward_name()));

        GlideUtil.loadPic(rewardImage, rewardMessageBean.getReward_icon());
    }

    /**
     * Received contact card (type 20). Name and subtitle come from ForwardCardBean; the icon is
     * loaded at 45 by 45 dp, center-cropped, with default_photo as placeholder and error image.
     * Adding "" turns a null icon into the text "null" rather than passing null to load. The tap
     * uses a plain listener, not a ClickProxy, and opens the user's details through the presenter.
     */
    private void bindreceiveCard(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        String currentType = model.getJson_message_content();
        ForwardCardBean bean = GsonConvertUtil.getInstance().strConvertObj(ForwardCardBean.class, currentType);

        ImageView patientHead = helper.getView(R.id.patient_head);
        TextView patientName = helper.getView(R.id.patient_name);
        TextView operationName = helper.getView(R.id.operation_length);
        patientName.setText(bean.getUser_name());
        operationName.setText(bean.getUser_sub());

        Glide.with(patientHead)
                .load(bean.getUser_icon() + "")
                .override(DimenUtil.dp2px(45), DimenUtil.dp2px(45))
                .placeholder(R.mipmap.default_photo)
                .centerCrop()
                .error(R.mipmap.default_photo)
                .into(patientHead);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到患者详情
                presenter.openUserDetails(bean);
            }
        });
    }

    /**
     * Sent contact card (type 19). It fills the card the same way as the received one and adds a
     * long-press hook.
     */
    private void bindSendCard(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        String currentType = model.getJson_message_content();
        ForwardCardBean bean = GsonConvertUtil.getInstance().strConvertObj(ForwardCardBean.class, currentType);


        ImageView patientHead = helper.getView(R.id.patient_head);
        TextView patientName = helper.getView(R.id.patient_name);
        TextView operationName = helper.getView(R.id.operation_length);
        patientName.setText(bean.getUser_name());
        operationName.setText(bean.getUser_sub());

        Glide.with(patientHead)
                .load(bean.getUser_icon() + "")
                .override(DimenUtil.dp2px(45), DimenUtil.dp2px(45))
                .placeholder(R.mipmap.default_photo)
                .centerCrop()
                .error(R.mipmap.default_photo)
                .into(patientHead);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到患者详情
                presenter.openUserDetails(bean);
            }
        });

        // Returning false leaves the long press unconsumed, so Android can still deliver the row's
        // click when the finger lifts. Every long-press handler in this adapter returns false the
        // same way.
        helper.itemView.setOnLongClickListener(view -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(model, position, helper.itemView);
            }
            return false;
        });
    }

    /**
     * Video order card. A null payload returns before any view is touched. The title is fixed;
     * type "0" is shown as the ordinary kind with date and reason hidden, any other type as the
     * special kind. sign then sets the status text and, for paid special orders, the expected time
     * and reason from the first json_record entry.
     */
    private void bindOrderData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            model, int position) {
        OrderBean aBean = GsonConvertUtil.getInstance().strConvertObj(OrderBean.class, model.getJson_message_content());
        if (aBean == null) return;

        TextView title = helper.getView(R.id.tv_order_title);
        TextView status = helper.getView(R.id.tv_order_status);
        TextView inspection = helper.getView(R.id.tv_order_type);
        TextView dateTime = helper.getView(R.id.tv_default_time);
        LinearLayout reasonLayout = helper.getView(R.id.ll_order_reason);
        TextView reasonTitle = helper.getView(R.id.tv_reason_title);
        TextView reason = helper.getView(R.id.tv_reason);

        title.setText("视频诊疗订单");

        if ("0".equals(aBean.getType())) {
            inspection.setText("诊疗类型：普通视频诊疗");
            dateTime.setText("");
            dateTime.setVisibility(View.GONE);
            reasonLayout.setVisibility(View.GONE);
        } else {
            inspection.setText("诊疗类型：特殊视频诊疗");
        }

        switch (aBean.getSign()) {
            case "0":
                status.setText("已付款");

                if ("0".equals(aBean.getType())) {
                    dateTime.setVisibility(View.GONE);
                    reasonLayout.setVisibility(View.GONE);
                } else {
                    dateTime.setVisibility(View.VISIBLE);
                    reasonLayout.setVisibility(View.GONE);
                    List<OrderJsonRecord> jsonRecords = GsonConvertUtil
                            .getInstance()
                            .strConvertArray(OrderJsonRecord.class, aBean.getJson_record());
                    if (jsonRecords != null && jsonRecords.size() != 0) {
                        OrderJsonRecord record = jsonRecords.get(0);
                        // Only the first record is read, and dashes in its time become dots, so
                        // "yyyy-MM-dd HH:mm" shows as "yyyy.MM.dd HH:mm". An empty reason hides
                        // the reason block.
                        dateTime.setText("期望时间：" + record.getSetting_datetime().replace("-", "."));

                        if (TextUtils.isEmpty(record.getReason())) {
                            reasonLayout.setVisibility(View.GONE);
                        } else {
                            reasonLayout.setVisibility(View.VISIBLE);
                            reasonTitle.setText("诊疗原因：");
                            reason.setText(record.getReason());
                        }
                    }
                }
                break;

            // Refused orders hide the date and show the first record's reason under the refusal
            // title when it is not empty.
            case "3":
                status.setText("已拒绝");
                dateTime.setVisibility(View.GONE);
                // A local declared in one case of a switch stays in scope for the rest of the
                // switch block, which is why the cancelled case below has to use the names
                // jsonRecords2 and record2.
                List<OrderJsonRecord> jsonRecords = GsonConvertUtil
                        .getInstance()
                        .strConvertArray(OrderJsonRecord.class, aBean.getJson_record());
                if (jsonRecords != null && jsonRecords.size() != 0) {
                    OrderJsonRecord record = jsonRecords.get(0);
                    if (TextUtils.isEmpty(record.getReason())) {
                        reasonLayout.setVisibility(View.GONE);
                    } else {
                        reasonLayout.setVisibility(View.VISIBLE);
                        reasonTitle.setText("拒绝理由：");
                        reason.setText(record.getReason());
                    }
                }
                break;

            case "4": //订单取消
                // Cancelled orders follow the refused case with the cancellation title.
                status.setText("已取消");
                dateTime.setVisibility(View.GONE);
                List<OrderJsonRecord> jsonRecords2 = GsonConvertUtil
                        .getInstance()
                        .strConvertArray(OrderJsonRecord.class, aBean.getJson_record());
                if (jsonRecords2 != null && jsonRecords2.size() != 0) {
                    OrderJsonRecord record2 = jsonRecords2.get(0);
                    if (TextUtils.isEmpty(record2.getReason())) {
                        reasonLayout.setVisibility(View.GONE);
                    } else {
                        reasonLayout.setVisibility(View.VISIBLE);
                        reasonTitle.setText("取消理由：");
                        reason.setText(record2.getReason());
                    }
                }
                break;

            default:
                // An unknown sign clears the status text and leaves date and reason as the type
                // check above set them.
                status.setText("");
                break;
        }

        // The whole bubble opens the order details through the presenter with the item and the
        // bound position.
        helper.getView(R.id.bll_container).setOnClickListener(new ClickProxy(v -> {
            presenter.goOrderDetail(model, position);
        }));
    }

    /**
     * Stop-visit notice (type 16). Nothing is bound when the payload does not parse or has no
     * begin time. The time line comes from VisitUtil using the begin and end types and times; an
     * empty visit label shows a fixed no-reason text.
     */
    private void bindVisitData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean model, int position) {
        String currentType = model.getJson_message_content();
        StopVisitBean bean = GsonConvertUtil.getInstance().strConvertObj(StopVisitBean.class, currentType);

        if (bean == null || TextUtils.isEmpty(bean.getBegin_datetime())) return;

        View layout = helper.getView(R.id.bll_container);
        TextView timeTv = helper.getView(R.id.other_msg_time);
        TextView reasonTv = helper.getView(R.id.other_msg_reason);

        timeTv.setText("停诊时间：" + VisitUtil.getChatStopVisitStr(bean.getBegin_type(),
                bean.getEnd_type(),
                bean.getBegin_datetime(),
                bean.getEnd_datetime()));
        reasonTv.setText(TextUtils.isEmpty(bean.getVisit_label()) ? "停诊原因：无停诊原因" : "停诊原因：" + bean.getVisit_label());

        layout.setOnClickListener(new ClickProxy(v -> {
            presenter.clickStopVisit(model, position);
        }));
    }

    private void bindVideoDiagData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            model, int position) {
        // Call result from a VideoDiagnoseBean. Payload type "1" picks the im_icon_video images
        // and "2" the im_icon_iphone images, black on type 13 and white otherwise; any other
        // payload type leaves the icon as it is.
        VideoDiagnoseBean bean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class,
                model.getJson_message_content());

        ImageView iconImg = helper.getView(R.id.iv_icon_type);
        TextView content = helper.getView(R.id.tv_video_content);

        if ("1".equals(bean.getType())) {
            if (model.getItemType() == 13) {
                iconImg.setImageResource(R.mipmap.im_icon_video_black);
            } else {
                iconImg.setImageResource(R.mipmap.im_icon_video_white);
            }
        } else if ("2".equals(bean.getType())) {
            if (model.getItemType() == 13) {
                iconImg.setImageResource(R.mipmap.im_icon_iphone_black);
            } else {
                iconImg.setImageResource(R.mipmap.im_icon_iphone_white);
            }
        }

        // The status text depends on the side and on operation_type. Example: operation "5" with
        // end_time E reads "通话时长E" on both sides; "6" has its own text only on type 14 and falls
        // to the default on type 13. An item type other than 13 or 14 leaves str empty.
        String str = "";
        switch (model.getItemType()) {
            case 13:
                switch (bean.getOperation_type()) {
                    case "3":
                        str = "忙线未接听";
                        break;
                    case "4":
                        str = "已拒绝";
                        break;
                    case "5":
                        str = "通话时长" + bean.getEnd_time();
                        break;
                    default:
                        str = "对方已取消";
                        break;
                }
                break;

            case 14:
                switch (bean.getOperation_type()) {
                    case "3":
                        str = "对方忙线中";
                        break;
                    case "4":
                        str = "对方已拒绝";
                        break;
                    case "5":
                        str = "通话时长" + bean.getEnd_time();
                        break;
                    case "6":
                        str = "对方无应答";
                        break;
                    default:
                        str = "已取消";
                        break;
                }
                break;
        }

        content.setText(str);

        // Tapping the bubble reports only the item to clickVoiceVideo, when a listener is set.
        helper.getView(R.id.video_diag_container).setOnClickListener(new ClickProxy(
                view -> {
                    if (longClickListener != null) {
                        longClickListener.clickVoiceVideo(model);
                    }
                }
        ));
    }

    private void bindArticleData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            model, int position) {
        // Article card. It returns early when the payload does not parse. A missing title or
        // content becomes empty text, and the cover is loaded only when its URL differs from the
        // one stored on the view, so rebinding the same row does not restart the load.
        BubbleLinearLayout containerLayout = helper.getView(R.id.article_container);
        TextView article_title = helper.getView(R.id.article_title);
        TextView article_content = helper.getView(R.id.article_content);
        ImageView article_pic = helper.getView(R.id.article_pic);

        ArticleBean articleBean = GsonConvertUtil.getInstance().strConvertObj(ArticleBean.class,
                model.getJson_message_content());

        if (articleBean == null) {
            return;
        }
        article_title.setText(articleBean.getTitle() == null ? "" : articleBean.getTitle());

        // The content is HTML; Jsoup.parse(...).text() keeps only the visible text, so "<p>Hi
        // <b>there</b></p>" becomes "Hi there".
        article_content.setText(articleBean.getContent() != null ? Jsoup.parse(articleBean.getContent()).text() : "");

        if (articleBean.getCover_url() == null) {
            article_pic.setImageResource(R.mipmap.default_photo);
        } else {
            // The URL is stored as a view tag keyed by the article_pic id. Comparing with a
            // missing tag (null) is false, so the first bind of a view always loads.
            if (!articleBean.getCover_url().equals(article_pic.getTag(R.id.article_pic))) {
                Glide.with(article_pic)
                        .load(articleBean.getCover_url())
                        .placeholder(R.mipmap.default_photo)
                        .error(R.mipmap.default_photo)
                        .into(article_pic);
                article_pic.setTag(R.id.article_pic, articleBean.getCover_url());
            }
        }

        containerLayout.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(model, position, containerLayout);
            }
            return false;
        });

        // The tap goes through clickArticle, which does nothing while no presenter is set.
        containerLayout.setOnClickListener(new ClickProxy(view -> {
            clickArticle(model, articleBean, position);
        }));
    }

    private void showBottomEmptyView(View emptyView, MsgContent.MessagesBean.MsgItemBean item, int
            position) {
        // Shows the spacer only under the final row: with five items, position 4 shows it and
        // positions 0 to 3 hide it. The row that used to be last keeps its spacer until it is
        // rebound.
        if (position == (getData().size() - 1)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void bindBackData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean item, int
            position) {
        // Recall notice: a sender id equal to the current user's id gives the own-recall text; any
        // other sender gives the other-party text.
        TextView backView = helper.getView(R.id.item_back_view);

        if (item.getSend_id().equals(userInfo.getUserId())) {
            backView.setText("您撤回了一条消息");
        } else {
            backView.setText("对方撤回了一条消息");
        }
    }

    private void showTimeData(MsgContent.MessagesBean.MsgItemBean item, TextView view, int position) {
        // Shows a time divider above a row when it is the first row or comes more than five
        // minutes after the previous row. Rows with no time, or a time that DateUtil turns into 0,
        // get no divider.
        if (view == null) {
            return;
        }

        String timeStr = item.getSend_datetime();

        if (TextUtils.isEmpty(timeStr)) {
            view.setVisibility(View.GONE);
            view.setText("");
            return;
        }

        long curTime = DateUtil.date2TimeStamp(timeStr);

        if (0L == curTime) {
            view.setVisibility(View.GONE);
            view.setText("");
            return;
        }

        if (position == 0) {
            //第一条数据直接显示时间条
            view.setVisibility(View.VISIBLE);
            view.setText(DateUtil.getChatTime(timeStr));
            view.setVisibility(View.VISIBLE);
        } else {
            //和上一条数据进行比较，超过5分钟刷新显示
            long proTime = DateUtil.date2TimeStamp(getData().get(position - 1).getSend_datetime());
            // The gap is in milliseconds. A previous row at 10:00:00 and this one at 10:05:01 give
            // 301000, above 300000, so the divider shows; exactly 10:05:00 gives 300000 and hides
            // it. Rows earlier than their predecessor give a negative gap and hide it.
            if (curTime - proTime > 300000) {
                view.setVisibility(View.VISIBLE);
                view.setText(DateUtil.getChatTime(timeStr));
            } else {
                //其他场景不显示
                view.setVisibility(View.GONE);
                // The text is set even while hidden, so the view always holds this row's own time.
                view.setText(DateUtil.getChatTime(timeStr));
            }
        }
    }

    private void bindOtherTextData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Received text (type 0). The 2 passed to showTextData marks the received side; own text
        // passes 1.
        TextView contentView = helper.getView(R.id.chat_content);
        showTextData(item, contentView, 2);
        contentView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, contentView);
            }
            return false;
        });
    }

    private void bindOtherPicData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Received picture (type 1): showPicData sizes and loads it, a long press goes to the
        // listener with the image view, and a tap goes to the presenter through clickPicOrVideo.
        ImageView picView = helper.getView(R.id.image_container);
        showPicData(item, picView);
        picView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, picView);
            }
            return false;
        });
        picView.setOnClickListener(new ClickProxy(view -> {
            clickPicOrVideo(item, position);
        }));
    }

    private void bindOtherVideoData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Received video (type 2): same handling as pictures, with showVideoData for the
        // thumbnail.
        ImageView videoView = helper.getView(R.id.video_view);
        showVideoData(item, videoView);
        videoView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, videoView);
            }
            return false;
        });
        videoView.setOnClickListener(new ClickProxy(view -> {
            clickPicOrVideo(item, position);
        }));
    }

    private void bindOtherVoiceData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Received voice (type 3). The payload's length is converted through Double and truncated
        // to a long, so 3.7 becomes 3.
        BubbleVoicePlayLeftView voiceView = helper.getView(R.id.voice_view);
        ChatFileUploadBean voiceFileBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class,
                item.getJson_message_content());
        voiceView.setCurrentLength(Double.valueOf(voiceFileBean.length).longValue());

        voiceView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, voiceView);
            }
            return false;
        });

        // The play animation follows the item's isVoiceIsPlaying flag on every bind, so a recycled
        // view shows the playback state of the message it now holds.
        if (item.isVoiceIsPlaying()) {
            voiceView.playStart();
        } else {
            voiceView.playStop();
        }

        // The voice view has its own setClickListener; taps go to presenter.playVoice with the
        // item and the bound position.
        voiceView.setClickListener(new ClickProxy(view -> {
            presenter.playVoice(item, position);
        }));
    }

    private void bindOtherOtherData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Received structured notices (type 4), keyed by message_type. Each case shows or hides
        // the extra views, puts an icon left of the title, sets the title text and color, fills
        // date and content, and binds a row tap to the matching listener method. The
        // ChatConvertUtil helpers return arrays with the date text at index 0 and the content at
        // index 1. Message types with no case change nothing.
        TextView title = helper.getView(R.id.other_title);
        TextView content = helper.getView(R.id.other_msg_content);
        TextView date = helper.getView(R.id.other_msg_date);
        TextView sjz = helper.getView(R.id.other_msg_sjz);
        TextView tv_tips = helper.getView(R.id.tv_tips);
        TextView tvViewDetail = helper.getView(R.id.tv_view_detail);
        LinearLayout viewContainer = helper.getView(R.id.view_container);

        switch (item.getMessage_type()) {
            case "prescription":
                //调药信息
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                // top, and msg further down, are declared in their first case and reused by later
                // cases, since the switch block is one scope; removing or reordering those cases
                // means moving the declarations.
                Drawable top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_medicine);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("调药信息");
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                //日期,内容
                String[] prescriptionChatStr = ChatConvertUtil.getPrescriptionChatStr(item);
                content.setText(prescriptionChatStr[1]);
                date.setText("" + prescriptionChatStr[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            case "advice"://建议结果
                // Advice notices use the same helper as diagnoses, getDiagnoseChatStr, and the
                // same clickInspection target; only the icon and title differ.
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_suggest);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                String[] adviceChatStr = ChatConvertUtil.getDiagnoseChatStr(item);

                content.setText(adviceChatStr[1]);
                date.setText("" + adviceChatStr[0]);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                title.setText("建议结果");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;
            case "remind":
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_yytx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("用药提醒");
                String[] prescriptionTipStr = ChatConvertUtil.getPrescriptionTipStr(item);
                content.setText(prescriptionTipStr[1]);
                date.setText("" + prescriptionTipStr[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickUseMedicine(item, date.getText().toString(), position);
                    }
                }));
                break;
            case "inspection": //化验单
                sjz.setVisibility(View.GONE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_assay);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("化验单结果");

                String[] msg = ChatConvertUtil.getInspectionChatStr(item);

                content.setText(msg[1]);
                date.setText("" + msg[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;

            case "diagnose"://诊断结果
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_diagnosis);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("诊断结果");

                msg = ChatConvertUtil.getDiagnoseChatStr(item);

                date.setText("" + msg[0]);
                content.setText(msg[1]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;
            case "bfrtest":
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_ltxq_xxt_bfrjy);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("博富瑞检验");

                // The helper for this kind also returns a report id at index 2, and the tap passes
                // that id instead of the item.
                String[] bfrChat = ChatConvertUtil.getBFReportChatStr(item);

                date.setText(bfrChat[0]);
                content.setText(bfrChat[1]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickBFRreport(bfrChat[2], date.getText().toString(), position);
                    }
                }));
                break;

            case "dialysis"://随访记录
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.txl_icon_qb_hzzy_xq_sfjl);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                String[] dialysis = ChatConvertUtil.getDialysisChatStr(item);

                date.setText("" + dialysis[0]);
                content.setText(dialysis[1]);
                title.setText("随访记录");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickFollow(item, date.getText().toString(), position);
                    }
                }));
                break;

            case "reexamine"://复查提醒
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.txl_icon_qb_hzzy_xq_fctx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                // reexamine, drugStop, sign and tube show the first ten characters of
                // send_datetime as the date and the raw message as content, so send_datetime must
                // hold at least ten characters. The sign and tube taps carry no arguments.
                date.setText(item.getSend_datetime().substring(0, 10));
                content.setText(item.getMessage());
                title.setText("复查提醒");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickFxtc(item, date.getText().toString(), position);
                    }
                }));
                break;

            case "drugStop": //调药停用药
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_tzyx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                date.setText("" + item.getSend_datetime().substring(0, 10));
                content.setText(item.getMessage());
                title.setText("停止用药");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            case "sign":  //签到
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_qdtx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                date.setText("" + item.getSend_datetime().substring(0, 10));
                content.setText(item.getMessage());
                title.setText("签到提醒");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickSign();
                    }
                }));
                break;
            case "tube"://换管
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_hgtx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                date.setText("" + item.getSend_datetime().substring(0, 10));
                content.setText(item.getMessage());
                title.setText("换管提醒");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickTube();
                    }
                }));
                break;
            case "daily":
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_xxtz_icon_yctx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                // Daily notices go to clickDaily with the date text shown; the same target is
                // reached from critical notices whose record type is a daily one.
                String[] daily = ChatConvertUtil.getDailyChatStr(item);

                date.setText("" + daily[0]);
                content.setText(daily[1]);
                title.setText("异常提醒");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickDaily(item, date.getText().toString(), position);
                    }
                }));
                break;

            case "matcher"://配型
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_lt_icon_pxxx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                msg = ChatConvertUtil.getMatcherChatStr(item);

                date.setText("" + msg[0]);
                content.setText(msg[1]);
                title.setText("配型信息");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickMatcher(item, date.getText().toString(), position);
                    }
                }));
                break;

            // criticalDrug and criticalAdvice share title and icon but use different helpers and
            // taps: the drug result goes to clickMedicine, the advice result to clickInspection.
            case "criticalDrug"://危急值处理结果
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("危急值处理结果");
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));

                String[] warringCheck = ChatConvertUtil.getCrisisMedChatStr(item);
                content.setText(warringCheck[1]);
                date.setText("" + warringCheck[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            case "criticalAdvice"://危急值处理结果
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("危急值处理结果");

                String[] warringEqual = ChatConvertUtil.getCrisisTipChatStr(item);

                content.setText(warringEqual[1]);
                date.setText("" + warringEqual[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;
            case "critical"://危急值提醒
                // Critical alerts draw the title in color_FF3000 and show sjz holding every line
                // of the record text, each followed by a newline; the tips view is hidden.
                tv_tips.setVisibility(View.GONE);
                sjz.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("危急值提醒");
                title.setTextColor(CommExtKt.getColorExt(R.color.color_FF3000));

                RecordBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecordBean.class,
                        item.getJson_message_content());

                String chatMsg;
                // A record type containing "日常" selects the daily-record message, any other type
                // the lab-record message. SpannableUtil.matcherSearchText then highlights the
                // record type inside that message in colorPrimary.
                if (recordBean.getType().contains("日常")) {
                    chatMsg = "【日常记录】系统检测到您的数值显示异常，请您主动联系医生进行处理";
                } else {
                    chatMsg = "【化验记录】系统检测到您的数值显示异常，请您主动联系医生进行处理";
                }

                content.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.colorPrimary),
                        chatMsg, recordBean.getType()));

                StringBuilder cuntent = new StringBuilder();

                if (recordBean.getText() != null) {
                    for (int index = 0; index < recordBean.getText().size(); index++) {
                        cuntent.append(recordBean.getText().get(index)).append("\n");
                    }
                }

                sjz.setText(cuntent.toString());

                // The date is record_date, plus a space and the time when a time is present: D
                // with T gives "D T", D alone gives "D".
                date.setText(recordBean.getRecord_date() + (!TextUtils.isEmpty(recordBean.getTime()) ? " " + recordBean.getTime() : ""));

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        // The tap repeats the same "日常" test to route to clickDaily or
                        // clickInspection.
                        if (recordBean.getType().contains("日常")) {
                            longClickListener.clickDaily(item, date.getText().toString(), position);
                        } else {
                            longClickListener.clickInspection(item, date.getText().toString(), position);
                        }
                    }
                }));
        }
    }

    private void bindMineTextData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Own text (type 5); identical to the received binder except for the side value 1 passed
        // to showTextData.
        TextView contentView = helper.getView(R.id.chat_content);
        showTextData(item, contentView, 1);
        contentView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, contentView);
            }
            return false;
        });
    }

    private void bindMinePicData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Own picture (type 6); same handling as the received picture in the right-side layout.
        ImageView picView = helper.getView(R.id.image_container);
        showPicData(item, picView);
        picView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, picView);
            }
            return false;
        });
        picView.setOnClickListener(new ClickProxy(view -> {
            clickPicOrVideo(item, position);
        }));
    }

    private void bindMineVideoData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Own video (type 7); same handling as the received video in the right-side layout.
        ImageView videoView = helper.getView(R.id.video_view);
        showVideoData(item, videoView);
        videoView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, videoView);
            }
            return false;
        });
        videoView.setOnClickListener(new ClickProxy(view -> {
            clickPicOrVideo(item, position);
        }));
    }

    private void bindMineVoiceData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Own voice (type 8); same as the received voice but with BubbleVoicePlayRightView.
        BubbleVoicePlayRightView voiceView = helper.getView(R.id.voice_view);
        ChatFileUploadBean voiceFileBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class,
                item.getJson_message_content());
        voiceView.setCurrentLength(Double.valueOf(voiceFileBean.length).longValue());

        voiceView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, voiceView);
            }
            return false;
        });

        if (item.isVoiceIsPlaying()) {
            voiceView.playStart();
        } else {
            voiceView.playStop();
        }

        voiceView.setClickListener(new ClickProxy(view -> {
            presenter.playVoice(item, position);
        }));
    }

    private void bindMineOtherData(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean
            item, int position) {
        // Own structured notices (type 9). Same pattern as bindOtherOtherData, plus a RecyclerView
        // that only bfrReprot shows; the other listed cases hide it, so a recycled row drops a
        // file grid left by a previous message.
        TextView title = helper.getView(R.id.other_title);
        TextView content = helper.getView(R.id.other_msg_content);
        TextView date = helper.getView(R.id.other_msg_date);
        TextView sjz = helper.getView(R.id.other_msg_sjz);
        TextView tv_tips = helper.getView(R.id.tv_tips);
        LinearLayout llRight = helper.getView(R.id.view_container);
        TextView tvViewDetail = helper.getView(R.id.tv_view_detail);
        RecyclerView recyclerView = helper.getView(R.id.recycler);

        // The long press is bound once on the whole row, before the switch, and passes
        // view_container as the view.
        helper.itemView.setOnLongClickListener(view -> {
            if (longClickListener != null) {
                longClickListener.longClickItem(item, position, llRight);
            }
            return false;
        });

        switch (item.getMessage_type()) {
            case "inspection":
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Drawable top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_assay);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("化验单结果");

                String[] inspectionChatStr = ChatConvertUtil.getInspectionChatStr(item);
                content.setText(inspectionChatStr[1]);
                date.setText("" + inspectionChatStr[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;
            // Own critical alerts are built the same way as received ones, with the file grid
            // hidden as well.
            case "critical":
                sjz.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("危急值提醒");
                title.setTextColor(CommExtKt.getColorExt(R.color.color_FF3000));

                RecordBean recordBean = GsonConvertUtil.getInstance().strConvertObj(RecordBean.class,
                        item.getJson_message_content());

                String chatMsg;
                if (recordBean.getType().contains("日常")) {
                    chatMsg = "【日常记录】系统检测到您的数值显示异常，请您主动联系医生进行处理";
                } else {
                    chatMsg = "【化验记录】系统检测到您的数值显示异常，请您主动联系医生进行处理";
                }

                content.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.colorPrimary),
                        chatMsg, recordBean.getType()));

                StringBuilder cuntent = new StringBuilder();

                if (recordBean.getText() != null) {
                    for (int index = 0; index < recordBean.getText().size(); index++) {
                        cuntent.append(recordBean.getText().get(index)).append("\n");
                    }
                }

                sjz.setText(cuntent.toString());

                date.setText(recordBean.getRecord_date() + (!TextUtils.isEmpty(recordBean.getTime()) ? " " + recordBean.getTime() : ""));

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        if (recordBean.getType().contains("日常")) {
                            longClickListener.clickDaily(item, date.getText().toString(), position);
                        } else {
                            longClickListener.clickInspection(item, date.getText().toString(), position);
                        }
                    }
                }));
                break;

            case "matcher"://配型信息
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_lt_icon_pxxx);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("配型信息");

                String[] matcherChatStr = ChatConvertUtil.getMatcherChatStr(item);

                date.setText("" + matcherChatStr[0]);
                content.setText(matcherChatStr[1]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickMatcher(item, date.getText().toString(), position);
                    }
                }));
                break;
            case "prescription":
                //调药信息
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_medicine);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("调药信息");

                //日期,内容
                String[] prescriptionChatStr = ChatConvertUtil.getPrescriptionChatStr(item);
                content.setText(prescriptionChatStr[1]);
                date.setText("" + prescriptionChatStr[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;
            case "diagnose":
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                recyclerView.setVisibility(View.GONE);
                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_diagnosis);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("诊断结果");

                String[] diagnoseChatStr;
                diagnoseChatStr = ChatConvertUtil.getDiagnoseChatStr(item);

                date.setText("" + diagnoseChatStr[0]);
                content.setText(diagnoseChatStr[1]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;

            case "advice":
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_suggest);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                diagnoseChatStr = ChatConvertUtil.getDiagnoseChatStr(item);

                content.setText(diagnoseChatStr[1]);
                date.setText("" + diagnoseChatStr[0]);
                title.setText("建议结果");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;

            // Both critical-result kinds share title and icon; criticalAdvice taps go to
            // clickInspection, criticalDrug taps to clickMedicine.
            case "criticalAdvice":
                sjz.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("危急值处理结果");
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                String[] warringCheck = ChatConvertUtil.getCrisisTipChatStr(item);

                content.setText(warringCheck[1]);
                date.setText("" + warringCheck[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickInspection(item, date.getText().toString(), position);
                    }
                }));
                break;
            case "criticalDrug"://处方单弹窗
                sjz.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_tips.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.lt_xxt_wjztx_icon);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("危急值处理结果");
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));

                String[] warringChldrn = ChatConvertUtil.getCrisisMedChatStr(item);
                content.setText(warringChldrn[1]);
                date.setText("" + warringChldrn[0]);

                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickMedicine(item, position);
                    }
                }));
                break;

            case "bfrReprot":
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));

                sjz.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                tvViewDetail.setVisibility(View.GONE);
                // bfrReprot first shows the grid, then hides it again below when the parsed report
                // list is null or empty.
                recyclerView.setVisibility(View.VISIBLE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.chat_icon_ltxq_xxt_bfrhyd);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);
                title.setText("博富瑞化验单");
                String[] chatPic = ChatConvertUtil.getBFRReportChatStr(item);

                date.setText("" + chatPic[0]);
                content.setText(chatPic[1]);
                BfrChatBean bfrChatBean = GsonConvertUtil.getInstance().strConvertObj(BfrChatBean.class,
                        item.getJson_message_content());
                if (bfrChatBean.getReport() == null || bfrChatBean.getReport().size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A new adapter and a three-column GridLayoutManager are created on each bind.
                    // The tap passes the tapped file, the date text and the file's index within
                    // the grid, not the chat row position, and needs longClickListener set.
                    ChatBFRFileAdapter fileAdapter = new ChatBFRFileAdapter();
                    recyclerView.setAdapter(fileAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    fileAdapter.setList(bfrChatBean.getReport());

                    fileAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            longClickListener.clickBFRFile(fileAdapter.getItem(position), date.getText().toString(), position);
                        }
                    });
                }
                break;

            case "dialysis"://随访记录
                title.setTextColor(CommExtKt.getColorExt(R.color.colorBlack));
                sjz.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                top = ContextCompat.getDrawable(BaseApplication.instance, R.mipmap.txl_icon_qb_hzzy_xq_sfjl);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                title.setCompoundDrawables(top, null, null, null);

                String[] dialysis = ChatConvertUtil.getDialysisChatStr(item);

                date.setText("" + dialysis[0]);
                content.setText(dialysis[1]);
                title.setText("随访记录");
                helper.itemView.setOnClickListener(new ClickProxy(view -> {
                    if (longClickListener != null) {
                        longClickListener.clickFollow(item, date.getText().toString(), position);
                    }
                }));
                break;

        }
    }

    private void showTextData(MsgContent.MessagesBean.MsgItemBean item, TextView view, int isLeft) {
        // Fills a message text. Empty text clears the view. When ValidatorUtil accepts the text as
        // a mobile number it goes to ChatPhoneUtils.setNote with the side value and a callback
        // that calls presenter.clickPhone; any other text is set as is.
        if (TextUtils.isEmpty(item.getMessage())) {
            view.setText("");
            return;
        }

        if (ValidatorUtil.INSTANCE.isMobile(item.getMessage())) {
            ChatPhoneUtils.setNote(item.getMessage(),
                    view,
                    isLeft,
                    new ChatPhoneUtils.OnPhoneClickListener() {
                        @Override
                        public void onPhoneClick(String phone) {
                            presenter.clickPhone(phone);
                        }
                    });
        } else {
            view.setText(item.getMessage());
        }
    }

    private void showUserHeader(MsgContent.MessagesBean.MsgItemBean item, ImageView userHeaderImg) {
        // Avatar for a row. send_id "1" gets the fixed im_icon_termination image. Own messages
        // load the current user's icon; other senders load send_icon, with doctor or patient
        // placeholders chosen by isDoctorToDoctor. The loaded path is stored as a tag so rebinding
        // the same sender skips a new load, and the tag holds the path from getImagePath, not the
        // raw URL.
        if (userHeaderImg == null) {
            return;
        }

        if ("1".equals(item.getSend_id())) {
            userHeaderImg.setImageResource(R.mipmap.im_icon_termination);
        } else if (item.isMineSend()) {

            if (!presenter.getView().getImagePath(userInfo.getIcon()).equals(userHeaderImg.getTag(R.id.user_header))) {
                GlideUtil.loadRoundPic(userHeaderImg,
                        presenter.getView().getImagePath(userInfo.getIcon()),
                        R.mipmap.doctor_public_circle,
                        R.mipmap.doctor_public_circle,360);
                userHeaderImg.setTag(R.id.user_header, presenter.getView().getImagePath(userInfo.getIcon()));
            }
        } else {
            String userUrl = item.getSend_icon();
            if (userUrl == null) {
                if (item.isDoctorToDoctor()) {
                    userHeaderImg.setImageResource(R.mipmap.doctor_public_circle);
                } else {
                    userHeaderImg.setImageResource(R.mipmap.patient_avatar_circle);
                }
                // The tag is cleared when a default image is shown, so a later sender with a real
                // icon on this recycled view is not skipped by the comparison.
                userHeaderImg.setTag(R.id.user_header, "");
            } else if (!presenter.getView().getImagePath(userUrl).equals(userHeaderImg.getTag(R.id.user_header))) {
                //用来判断使用图片的唯一标识，不是原始URL，而是处理过得
                if (item.isDoctorToDoctor()) {
                    GlideUtil.loadRoundPic(userHeaderImg,
                            presenter.getView().getImagePath(userUrl),
                            R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle,360);
                } else {
                    GlideUtil.loadRoundPic(userHeaderImg,
                            presenter.getView().getImagePath(userUrl),
                            R.mipmap.patient_avatar_circle,
                            R.mipmap.patient_avatar_circle,360);
                }
                userHeaderImg.setTag(R.id.user_header, presenter.getView().getImagePath(userUrl));
            }
            // Only rows from other senders get an avatar tap; it looks up the row index at tap
            // time with indexOf.
            userHeaderImg.setOnClickListener(new ClickProxy(view -> {
                if (longClickListener != null) {
                    longClickListener.clickHeader(item, getData().indexOf(item));
                }
            }));
        }
    }

    private void showPicData(MsgContent.MessagesBean.MsgItemBean item, ImageView picView) {
        // Sizes a picture bubble from the payload's width and height, then loads it. Height is
        // fixed at 170 dp; width follows the aspect ratio at that height, limited to the screen
        // width minus 155 dp and raised to at least 130 dp.
        ChatFileUploadBean picFileBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class,
                item.getJson_message_content());
        // The cast expects image_container to sit in a LinearLayout in both picture layouts; it
        // runs outside the try.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) picView.getLayoutParams();
        int maxLength = DimenUtil.dp2px(170.0F);
        int minLength = DimenUtil.dp2px(130.0F);

        try {
            // A missing or non-numeric width or height throws NumberFormatException and falls to a
            // 170 by 170 dp box in the catch; a zero side gives a 170 dp width.
            int picWidth = Integer.parseInt(picFileBean.width);
            int picHeight = Integer.parseInt(picFileBean.height);

            //如果是非正常图片宽高，就使用默认宽高
            if (picWidth == 0 || picHeight == 0) {
                lp.width = maxLength;
            } else {
                // Example on a 360 dp wide screen: 400 by 200 gives ratio 2 and 340 dp, cut to 205
                // dp; 100 by 400 gives about 42 dp, raised to 130 dp; 300 by 300 stays at 170 dp.
                // The minimum is checked only when the width did not exceed the cap, so on screens
                // under 285 dp a wide image can end below 130 dp.
                lp.width = (int) ((picWidth * 1.0 / picHeight) * maxLength);

                if (lp.width > (ScreenUtils.getScreenWidth(picView.getContext()) - DimenUtil.dp2px(155))) {
                    lp.width = ScreenUtils.getScreenWidth(picView.getContext()) - DimenUtil.dp2px(155);
                } else if (lp.width < minLength) {
                    lp.width = minLength;
                }
            }
            lp.height = maxLength;
        } catch (Exception e) {
            lp.width = maxLength;
            lp.height = maxLength;
        }

        picView.setLayoutParams(lp);


        // A fixed query string is appended to the full URL before loading, and this view has no
        // tag check, unlike the video and article images.
        String imgUrl = picFileBean.getAllUrl() + "?imageView2/rq/50";
        Glide.with(picView.getContext())
                .load(imgUrl)
                .placeholder(R.mipmap.bg_image)
                .error(R.mipmap.bg_image)
                .into(picView);
    }

    private void showVideoData(MsgContent.MessagesBean.MsgItemBean item, ImageView videoView) {
        // Uses the same sizing rules as showPicData, but the view's parent is a FrameLayout, and
        // the full URL is loaded without a suffix and only when it differs from the one stored in
        // the view's tag.
        ChatFileUploadBean picFileBean = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class,
                item.getJson_message_content());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        int maxLength = DimenUtil.dp2px(170.0F);
        int minLength = DimenUtil.dp2px(130.0F);

        try {
            int picWidth = Integer.parseInt(picFileBean.width);
            int picHeight = Integer.parseInt(picFileBean.height);

            //如果是非正常图片宽高，就使用默认宽高
            if (picWidth == 0 || picHeight == 0) {
                lp.width = maxLength;
            } else {
                lp.width = (int) ((picWidth * 1.0 / picHeight) * maxLength);

                if (lp.width > (ScreenUtils.getScreenWidth(videoView.getContext()) - DimenUtil.dp2px(155))) {
                    lp.width = ScreenUtils.getScreenWidth(videoView.getContext()) - DimenUtil.dp2px(155);
                } else if (lp.width < minLength) {
                    lp.width = minLength;
                }
            }
            lp.height = maxLength;
        } catch (Exception e) {
            lp.width = maxLength;
            lp.height = maxLength;
        }

        videoView.setLayoutParams(lp);

        String videoUrl = picFileBean.getAllUrl();
        if (!videoUrl.equals(videoView.getTag(R.id.video_view))) {
            Glide.with(videoView.getContext())
                    .load(videoUrl)
                    .placeholder(R.mipmap.bg_image)
                    .error(R.mipmap.bg_image)
                    .into(videoView);
            videoView.setTag(R.id.video_view, videoUrl);
        }
    }

    public void clickPicOrVideo(MsgContent.MessagesBean.MsgItemBean item, int position) {
        // Public entry for picture and video taps; it does nothing until a presenter is set.
        if (presenter != null) {
            presenter.clickPicOrVideo(item, position);
        }
    }

    private void clickArticle(MsgContent.MessagesBean.MsgItemBean item, ArticleBean articleBean,
                              int position) {
        // Article taps reach the presenter only once one is set.
        if (presenter != null) {
            presenter.clickArticle(item, articleBean, position);
        }
    }

    public void setPresenter(ChatPresenter presenter) {
        // Needs to be called before rows are bound; see the presenter field for which calls depend
        // on it.
        this.presenter = presenter;
    }

    public void setLongClickListener(ChatItemLongClickListener longClickListener) {
        // Optional, but the question-form area tap and the report-file grid tap need it set.
        this.longClickListener = longClickListener;
    }

    /**
     * Library callback for each row bind; it forwards the holder's current adapter position, which
     * the time divider and the spacer use as an index into getData().
     */
    @Override
    protected void convert(BaseViewHolder helper, MsgContent.MessagesBean.MsgItemBean item) {
        this.onNext(helper, item, helper.getAdapterPosition());
    }

    /**
     * Callbacks the host screen implements for taps and long presses. Methods with a date receive
     * the date text exactly as shown on the card. position is the bound row position, except for
     * clickHeader, which gets the index found at tap time, and clickBFRFile, which gets the index
     * inside the file grid.
     */
    public interface ChatItemLongClickListener {
        /**
         * view is the element that was pressed: the text, image, voice or article view, the card
         * row, or view_container for own structured notices.
         */
        void longClickItem(MsgContent.MessagesBean.MsgItemBean item, int position, View view);

        void clickHeader(MsgContent.MessagesBean.MsgItemBean item, int position);

        void clickInspection(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        /**
         * reportId is element 2 of the array from ChatConvertUtil.getBFReportChatStr.
         */
        void clickBFRreport(String reportId,String date, int position);

        //随访记录
        void clickFollow(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        //随访复查
        void clickFxtc(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        //停止用药
        void clickMedicine(MsgContent.MessagesBean.MsgItemBean item, int position);

        //签到
        void clickSign();

        //换管
        void clickTube();

        //异常记录
        void clickDaily(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        //用药提醒
        void clickUseMedicine(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        //配型
        void clickMatcher(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        //腹透计划
        void clickFMTXPlanData(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        //腹透通知
        void clickFMTXHintData(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        //事件通知
        void clickEventHintData(MsgContent.MessagesBean.MsgItemBean item, String date, int position);

        /**
         * Gets only the item; no date or position is passed.
         */
        void clickVoiceVideo(MsgContent.MessagesBean.MsgItemBean item);

        /**
         * fileInfo is the tapped entry of the report-file grid.
         */
        void clickBFRFile(BFRFileInfo fileInfo, String date, int position);
    }

}
