/*
 * Shows one doctor's profile and lets the patient manage their friend relation with that doctor.
 * The activity reads the doctor id from the launching intent, binds its views and asks
 * DoctorDetailPresenter for the doctor's details. The presenter reports back through the
 * DoctorDetailView methods, chiefly refreshDoctorView, which redraws every section and picks the
 * action buttons from the relation flags. Button taps go through one click handler that branches
 * on view id. That handler opens chat, checks video-consultation settings, opens a confirm dialog
 * for deleting or withdrawing, opens a pre-filled application dialog, or opens a full-size view of
 * the avatar.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.quasarpatientproject.presenter.DoctorDetailPresenter;
import com.valroza.quasarpatientproject.view.DoctorDetailView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputMsgDialog;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.StarView;

import java.util.Arrays;
import java.util.List;

/**
 * @description 医生详情界面
 */
public class DoctorDetailActivity extends BaseActivity implements DoctorDetailView {
    /**
     * Handles the network requests and the two list adapters, and is also used as the source of
     * the current DoctorInfoBean and user info.
     */
    private DoctorDetailPresenter presenter;

    private TextToolBarLayout toolBarLayout;

    private ImageView doctorHeader;
    private ImageView doctorGender;
    private TextView doctorName;
    private TextView doctorHospital;
    private TextView doctorOffice;
    private TextView messageView;
    private TextView patientCount;
    private TextView allLookCount;
    private TextView afterLookCount;
    private TextView introContent;
    private StarView ratingBar;
    private RecyclerView outPatientView;
    private LinearLayout hosContainer;
    private RecyclerView stopVisitList;
    private LinearLayout stopVisitContainer;

    private TextView btnGoChat; // 进入聊天
    private TextView btnGoChatRoom; // 视频诊疗
    private TextView btnCancel;
    private TextView btnAddFriend;
    private LinearLayout chatContainer;
    private View hosLine;
    private LinearLayout llSignContainer;
    private TextView tvDoctorSign;

    /**
     * Holds an empty string when the doctor has no icon, otherwise the resolved image path; the
     * header click handler reads it to build the picture list.
     */
    private String doctorHeaderUrl;//头像地址

    /**
     * Read from the "doctorId" intent extra and used for the detail request, for relation changes
     * and as the chat target.
     */
    private String doctorId;//医生id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created and bound before super.onCreate, so that initDataLocal and initDataNet find it
        // set if the base class calls them during onCreate.
        presenter = new DoctorDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Read before any request, since initDataNet passes it straight to the presenter.
        doctorId = getIntent().getStringExtra("doctorId");

        toolBarLayout = findViewById(R.id.toolbar);
        doctorHeader = findViewById(R.id.doctor_header);
        doctorGender = findViewById(R.id.doctor_gender);
        doctorName = findViewById(R.id.doctor_name);
        doctorHospital = findViewById(R.id.doctor_hospital);
        doctorOffice = findViewById(R.id.doctor_office);
        messageView = findViewById(R.id.message_view);
        patientCount = findViewById(R.id.patient_count);
        allLookCount = findViewById(R.id.all_look_count);
        afterLookCount = findViewById(R.id.after_look_count);
        introContent = findViewById(R.id.doctor_intro_content);
        ratingBar = findViewById(R.id.star_view);
        outPatientView = findViewById(R.id.out_patient);
        stopVisitList = findViewById(R.id.stop_visit_list);
        stopVisitContainer = findViewById(R.id.stop_visit_container);
        btnGoChat = findViewById(R.id.btn_go_chat);
        btnGoChatRoom = findViewById(R.id.btn_chat_home);
        btnCancel = findViewById(R.id.btn_cancel);
        btnAddFriend = findViewById(R.id.btn_add_friend);
        chatContainer = findViewById(R.id.chat_container);
        hosLine = findViewById(R.id.v_hos);
        hosContainer = findViewById(R.id.ll_hos_container);
        llSignContainer = findViewById(R.id.ll_sign_container);
        tvDoctorSign = findViewById(R.id.tv_doctor_sign);

        // The recycler views are set up here, before any data arrives; refreshDoctorView later
        // fills them through showOutPatientData and showStopVisitData.
        presenter.initOutPatientList(outPatientView);
        presenter.initStopVisiterList(stopVisitList);


        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // The toolbar menu image is the delete-doctor entry, which maps to dialog type 0.
                showCancelDialog(0);
            }
        });

        // Five views share one ClickProxy, and its handler branches on view id.
        btnGoChat.setOnClickListener(onClick);
        btnGoChatRoom.setOnClickListener(onClick);
        btnCancel.setOnClickListener(onClick);
        btnAddFriend.setOnClickListener(onClick);
        doctorHeader.setOnClickListener(onClick);

        // Starts hidden; refreshDoctorView shows it only when the doctor is already a friend.
        toolBarLayout.setMenuImgVisiable(View.GONE);
        // The score is fixed at 5 and is not taken from the bean.
        ratingBar.setStarScore(5f);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // The response is drawn only when refreshDoctorView is called with the bean.
        presenter.getDoctorDetail(doctorId);
    }

    @Override
    public void showCancelDialog(final int type) {
        final DoubleMenuDialog dialog = new DoubleMenuDialog(this);
        dialog.show();
        dialog.setSurelText(getString(R.string.sure));
        dialog.setCancelText(getString(R.string.cancel));

        if (type == 0) {
            dialog.setDialogContent("您确定要删除该医生吗?");
        } else if (type == 1) {
            dialog.setDialogContent("您确定要取消申请吗?");
        }

        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            if (type == 0) {
                // Both confirm paths send "0" with an empty message and doctorId, and the final
                // argument (1 or 2) tells the two actions apart.
                presenter.modifyRelation("0", "", doctorId, 1);
            } else if (type == 1) {
                presenter.modifyRelation("0", "", doctorId, 2);
            }
        });
    }

    @Override
    public void showApplyDialog(final DoctorInfoBean bean) {
        if (bean == null) {
            return;
        }
        final InputMsgDialog dialog = new InputMsgDialog(this);
        dialog.show();
        // The default text is built from the doctor's name and the logged-in user's name, and is
        // also kept for use if the input is cleared.
        final String applyMsg = bean.getReal_name() + "医生您好，我是" + presenter.getUserInfo().getReal_name() + "，申请添加您为我的好友...";

        dialog.initInputData(applyMsg);

        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            // If the user empties the field, the default message is sent instead. Both paths send
            // "1" with the bean's requestId rather than doctorId, tagged 3.
            if (TextUtils.isEmpty(dialog.getInputContent())) {
                presenter.modifyRelation("1", applyMsg, bean.getRequestId(), 3);
            } else {
                presenter.modifyRelation("1", dialog.getInputContent(), bean.getRequestId(), 3);
            }
        });
    }

    @Override
    public void refreshDoctorView(final DoctorInfoBean bean) {
        if (bean == null) {
            return;
        }
        //是否好友
        if (bean.isFriends()) {
            toolBarLayout.setMenuImgVisiable(View.VISIBLE);
        } else {
            toolBarLayout.setMenuImgVisiable(View.GONE);
        }
        //医生头像
        if (TextUtils.isEmpty(bean.getIcon())) {
            doctorHeaderUrl = "";
            doctorHeader.setImageResource(R.mipmap.doctor_public_circle);
        } else {
            doctorHeaderUrl = presenter.getView().getImagePath(bean.getIcon());

            // Loaded at 70dp square, with the same placeholder shown on error.
            Glide.with(doctorHeader).load(doctorHeaderUrl)
                    .error(R.mipmap.doctor_public_circle).override(DimenUtil.dp2px(70), DimenUtil.dp2px(70)).into(doctorHeader);
        }

        //医生性别
        if ("1".equals(bean.getSex())) {//1:男
            doctorGender.setImageResource(R.mipmap.homepage_icon_boy);
        } else {
            doctorGender.setImageResource(R.mipmap.homepage_icon_girl);
        }

        //医生名字
        doctorName.setText(bean.getReal_name() == null ? "" : bean.getReal_name());
        //医院科室
        //医院和科室都是空的则隐藏
        if (TextUtils.isEmpty(bean.getHospital_name()) && TextUtils.isEmpty(bean.getOfficed_name())) {
            hosContainer.setVisibility(View.GONE);
        } else {
            hosContainer.setVisibility(View.VISIBLE);
            //医院是空的
            if (TextUtils.isEmpty(bean.getHospital_name())) {
                doctorHospital.setText("");
                doctorOffice.setText(bean.getOfficed_name() == null ? "" : bean.getOfficed_name());
                hosLine.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(bean.getOfficed_name())) {//科室是空的
                doctorOffice.setText("");
                doctorHospital.setText(bean.getHospital_name() == null ? "" : bean.getHospital_name());
                hosLine.setVisibility(View.GONE);
            } else {//科室 医院都不是空的
                doctorHospital.setText(bean.getHospital_name() == null ? "" : bean.getHospital_name());
                doctorOffice.setText(bean.getOfficed_name() == null ? "" : bean.getOfficed_name());
            }
        }

        // A null count shows "0", but an empty string is shown as is.
        patientCount.setText(bean.getPatient_num() == null ? "0" : bean.getPatient_num());
        allLookCount.setText(bean.getPv_count() == null ? "0" : bean.getPv_count());
        afterLookCount.setText(bean.getPv_pre() == null ? "0" : bean.getPv_pre());
        // 医生简介
        introContent.setText(bean.getIntroduction() == null ? "" : bean.getIntroduction());
        //出诊信息
        presenter.showOutPatientData(bean.getVisit_info());
        // 医生签名
        if (TextUtils.isEmpty(bean.getSignature())) {
            llSignContainer.setVisibility(View.GONE);
        } else {
            llSignContainer.setVisibility(View.VISIBLE);
            tvDoctorSign.setText(bean.getSignature());
        }


        // A refusal takes precedence over a pending application. Each message is a colored label
        // followed by relation_message in input-text color.
        if (bean.isRefuse()) {
            messageView.setVisibility(View.VISIBLE);
            SpannableUtil.append("拒绝理由:  ", ContextCompat.getColor(this, R.color.color_unusual));
            SpannableUtil.append(bean.getRelation_message(), ContextCompat.getColor(this, R.color.input_text_color));
            messageView.setText(SpannableUtil.build());
        } else if (bean.isAuditing()) {
            messageView.setVisibility(View.VISIBLE);
            SpannableUtil.append("申请好友:  ", ContextCompat.getColor(this, R.color.color_unusual));
            SpannableUtil.append(bean.getRelation_message(), ContextCompat.getColor(this, R.color.input_text_color));
            messageView.setText(SpannableUtil.build());
        } else {
            messageView.setVisibility(View.GONE);
            messageView.setText("");
        }

        // The four relation flags are checked in this order. If none is true, the buttons keep the
        // visibility they already had.
        if (bean.isNoFriends()) {
            btnAddFriend.setVisibility(View.VISIBLE);
            chatContainer.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnAddFriend.setText("申请好友");
        } else if (bean.isFriends()) {
            btnAddFriend.setVisibility(View.GONE);
            chatContainer.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
        } else if (bean.isRefuse()) {
            btnAddFriend.setVisibility(View.VISIBLE);
            chatContainer.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnAddFriend.setText("再次申请");
        } else if (bean.isAuditing()) {
            btnAddFriend.setVisibility(View.GONE);
            chatContainer.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
        }


        //stop_visit停诊时间
        //空或者size = 0 不显示
        if (bean.getStop_visit() == null || bean.getStop_visit().size() == 0) {
            stopVisitContainer.setVisibility(View.GONE);
        } else {
            stopVisitContainer.setVisibility(View.VISIBLE);
        }
        presenter.showStopVisitData(bean.getStop_visit());
    }


    @Override
    public void getSettingResut(VideoDiagnoseSettingNetBean result) {
        if (result == null || TextUtils.isEmpty(result.getSign()) || "0".equals(result.getSign())) {
            // The name comes from the presenter's current bean, so this relies on the detail
            // having loaded first.
            showNoDiagnoseDialog(presenter.getDoctorInfoBean().getReal_name());
        }
    }

    /**
     * 弹出没有开通视频诊疗服务 的提示
     *
     * @param doctorName 诊疗的医生姓名
     */
    private void showNoDiagnoseDialog(String doctorName) {
        // A single-button notice that closes on "知道了", with no further action.
        final OneMenuDialog dialog = new OneMenuDialog(this);
        dialog.show();
        dialog.setSurelText("知道了");
        dialog.setDialogContent(doctorName + "医生暂未开通视频诊疗服务!");
    }

    @Override
    public Context getContext() {
        return this;
    }

    private ClickProxy onClick = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.btn_go_chat) {
            // 跳转单聊界面
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("MESSAGE_ID", doctorId);
            intent.putExtra("MESSAGE_NAME", doctorName.getText().toString());
            goNext(intent);
        } else if (id == R.id.btn_chat_home) {//跳转视频诊疗
            // The result arrives later through getSettingResut.
            presenter.requestDoctorDiagnoseSetting();
        } else if (id == R.id.btn_cancel) {//取消申请
            showCancelDialog(1);
        } else if (id == R.id.btn_add_friend) {//申请好友
            // The presenter's current bean is passed in; showApplyDialog returns early when it is
            // null.
            showApplyDialog(presenter.getDoctorInfoBean());
        } else if (id == R.id.doctor_header) {
            // 前往大图
            Intent intent1 = new Intent(this, PicBrowserActivity.class);
            intent1.putExtra("fromType", 3);
            intent1.putExtra("PIC_DEFAULT_POSITION", 0);
            intent1.putExtra("PIC_DEFAULT_HOLDER", R.mipmap.doctor_public);
            List<String> picUrls = Arrays.asList(!TextUtils.isEmpty(doctorHeaderUrl) ? doctorHeaderUrl.replace("", "") : "");
            intent1.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(picUrls));
            goNext(intent1);
        }
    });
}
