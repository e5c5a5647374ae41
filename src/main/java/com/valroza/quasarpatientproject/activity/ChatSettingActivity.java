/*
 * Settings screen for one conversation, identified by the MESSAGE_ID extra. It shows who the other
 * party is and offers search, pinning, clearing messages and removing the friend. initDataLocal
 * wires the rows and the pin switch, reading the pin state both from the presenter and from the
 * locally stored message. initDataNet then asks the presenter for doctor or patient details
 * according to the intentType extra, and the answer comes back through refreshDoctorData or
 * refreshPatientInfo, which fill the header and set where a tap on it leads. Clearing and deleting
 * each ask for confirmation in a dialog before the presenter acts.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.InstantMessenger;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorDetailBean;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.quasarpatientproject.presenter.ChatSettingPresenter;
import com.valroza.quasarpatientproject.view.ChatSettingView;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.allaria.library.widget.SlideButton;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Message;

public class ChatSettingActivity extends BaseActivity implements ChatSettingView {

    /**
     * Peer or conversation id; the same value goes to search, pinning, deletion and the detail
     * requests.
     */
    private String receivedId;
    /**
     * Picks the detail request: "1" for a doctor, "2" or "3" for a user; any other value requests
     * nothing.
     */
    private String intentType;
    private TextToolBarLayout toolBarLayout;
    private LineLinearLayout deleteItem, searctChatItem, clearMsgItem;
    private SlideButton slideButton;
    private ChatSettingPresenter presenter;
    private TextView tvName, tvOption;
    private RelativeLayout rlPatientInfo;
    private ImageView ivHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the search screen, the presenter is bound before super.onCreate so it exists for
        // any hook that calls it.
        presenter = new ChatSettingPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        receivedId = getIntent().getStringExtra("MESSAGE_ID");
        intentType = getIntent().getStringExtra("intentType");
        toolBarLayout = findViewById(R.id.toolbar);
        deleteItem = findViewById(R.id.delete_friend_container);
        searctChatItem = findViewById(R.id.search_container);
        clearMsgItem = findViewById(R.id.clear_msg_container);
        slideButton = findViewById(R.id.top_msg);
        tvName = findViewById(R.id.tv_name);
        tvOption = findViewById(R.id.tv_option);
        rlPatientInfo = findViewById(R.id.rl_patient_info);
        ivHeader = findViewById(R.id.iv_header);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        searctChatItem.setOnClickListener(new ClickProxy(v -> {
            Intent intent = new Intent(this, ChatSearchActivity.class);
            // Opens chat search for this conversation, passing the id under the MESSAGE_ID key.
            intent.putExtra("MESSAGE_ID", receivedId);
            startActivity(intent);
        }));

        //清空消息
        clearMsgItem.setOnClickListener(new ClickProxy(v -> {
            showClearMsgDialog();
        }));
        //删除好友
        deleteItem.setOnClickListener(new ClickProxy(v -> {
            showDeleteFriendsDialog();
        }));

        // The presenter sets the switch from its own pin-status lookup; each later toggle is sent
        // through updateChatSort with the new state.
        presenter.getChatTopStatus(receivedId, slideButton);
        slideButton.setOnCheckedChangeListener((compoundButton, b) -> {
            presenter.updateChatSort(receivedId, slideButton, b);
        });

        // When a local message exists for this id, its stored top flag sets the switch; with none
        // the method ends here and the presenter lookup alone decides the state.
        Message mMessage = DBManager.getInstance().getMessageById(receivedId);
        if (mMessage == null)
            return;
        slideButton.setChecked(mMessage.isTop());
        slideButton.setOnCheckedChangeListener((compoundButton, b) -> {
            presenter.updateChatSort(receivedId, slideButton, b);
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        switch (intentType) {
            //医生聊天
            case "1":
                presenter.getDoctorDetail(receivedId);
                break;
            //普通用户
            case "2":
                presenter.requestPatientInfo(receivedId);
                break;
            // Type "3" takes the same patient-info path as "2".
            case "3":
                presenter.requestPatientInfo(receivedId);
                break;
        }

    }

    /**
     * Clears this conversation's messages after the user confirms; the work happens inside the
     * presenter's completion callback.
     */
    private void showClearMsgDialog() {
        DoubleMenuTitleDialog clearDialog = new DoubleMenuTitleDialog(this);
        clearDialog.show();
        clearDialog.setCancelText(getString(R.string.cancel));
        clearDialog.setSurelText(getString(R.string.sure));
        clearDialog.setTitleContent("确定清除");
        clearDialog.setDialogContent("确定删除聊天记录吗?");
        clearDialog.setClickAgreeListener(v -> {
            presenter.deleteMessage(receivedId, s -> {
                // Once deletion completes, the dialog closes, a hint is shown and a value is
                // posted on InstantMessenger's "ChatActivity" channel.
                clearDialog.cancel();
                showHintView(33);
                //发送消息通知聊天界面
                InstantMessenger.get().with("ChatActivity").postValue("DoctorFriendPresenter名片已发送");

            });
        });
    }

    /**
     * 删除朋友
     */
    private void showDeleteFriendsDialog() {
        // Same confirm flow as clearing messages, but the presenter removes the friend and nothing
        // is posted to the chat channel.
        DoubleMenuTitleDialog deleteDialog = new DoubleMenuTitleDialog(this);
        deleteDialog.show();
        deleteDialog.setCancelText(getString(R.string.cancel));
        deleteDialog.setSurelText(getString(R.string.delete));
        deleteDialog.setTitleContent("确定删除");
        deleteDialog.setDialogContent("确定删除此好友吗?");
        deleteDialog.setClickAgreeListener(v -> {
            presenter.deleteFriends(receivedId, s -> {
                deleteDialog.cancel();
                showHintView(33);
            });
        });
    }

    @Override
    public void refreshPatientInfo(PatientInfoBean infoBean) {
        // A missing real name shows as an empty label rather than leaving older text.
        if (!TextUtils.isEmpty(infoBean.getReal_name())) {
            tvName.setText(infoBean.getReal_name());
        } else {
            tvName.setText("");
        }

        // With no icon, the default avatar is set directly; a failed load falls back to the same
        // avatar, and images are sized to 100dp square.
        if (TextUtils.isEmpty(infoBean.getIcon())) {
            ivHeader.setImageResource(R.mipmap.patient_avatar);
        } else {

            Glide.with(ivHeader).load(getImagePath(infoBean.getIcon())).error(R.mipmap.patient_avatar)
                    .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(ivHeader);
        }

        infoBean.setOperation_length(infoBean.getOperation_length());
        infoBean.setBlood_type(infoBean.getBlood_type());
        // User type "2" shows the signature and "3" the synopsis, and both hide the delete row;
        // any other type leaves the option label and delete row unchanged.
        if (infoBean.getUser_type().equals("2")) {
            tvOption.setText(infoBean.getSignature());
            deleteItem.setVisibility(View.GONE);
        } else if (infoBean.getUser_type().equals("3")) {
            tvOption.setText(infoBean.getSynopsis());
            deleteItem.setVisibility(View.GONE);
        }

        // Tapping the header opens the personal home screen by class name with the user id and
        // type. For the ids "82" and "8282" the tap does nothing.
        rlPatientInfo.setOnClickListener(new ClickProxy(v -> {
            if(!infoBean.getId().equals("82") && !infoBean.getId().equals("8282")){
                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("ext_user_id", infoBean.getId());
                bundle1.putString("ext_user_type", infoBean.getUser_type());
                intent.putExtras(bundle1);
                intent.setClassName(getPackageName(), "com.allaria.share.business.personal.ui.PersenalHomeActivity");
                startActivity(intent);
            }
        }));

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refreshDoctorData(JsonElement s) {
        // The raw JSON is converted to the doctor info bean before any field is read.
        DoctorDetailBean.UserInfoBean doctorInfoBean = GsonConvertUtil.getInstance().jsonConvertObj(DoctorDetailBean.UserInfoBean.class, s);
        //医生信息
        //医生头像
        String imagePath = getImagePath(doctorInfoBean.getIcon());
        // Falls back to the doctor placeholder if the image fails to load, sized to 100dp square.
        Glide.with(ivHeader).load(imagePath).error(R.mipmap.doctor_public)
                .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(ivHeader);
        //名称
        tvName.setText(doctorInfoBean.getReal_name() == null ? "" : doctorInfoBean.getReal_name());
        // Like the name above, a null hospital becomes an empty label.
        tvOption.setText(doctorInfoBean.getHospital() != null ? doctorInfoBean.getHospital() : "");
        // The header opens the advisory doctor screen with the doctor id as advisory_id, skipping
        // the same two ids as the patient path.
        rlPatientInfo.setOnClickListener(new ClickProxy(v -> {
            //跳转到医生主页
            if(!doctorInfoBean.getId().equals("82") && !doctorInfoBean.getId().equals("8282")){
                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("advisory_id", doctorInfoBean.getId());
                intent.putExtras(bundle1);
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
                startActivity(intent);
            }
        }));

        // Both branches hide the delete row, so it is hidden for every doctor.
        if (doctorInfoBean.isConsultant()) {
            deleteItem.setVisibility(View.GONE);
        } else {
            deleteItem.setVisibility(View.GONE);
        }
    }
}
