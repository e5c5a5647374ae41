/*
 * Turns an inflated root view plus an Android layout resource id into the data-binding object for
 * one of this module's 96 layouts, and answers the reverse lookups the binding framework asks for.
 * getDataBinder first converts the resource id into a dense internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch methods by blocks of 50, and each
 * case checks the root view's tag string before constructing the matching binding class.
 * getLayoutId goes the other way, from a tag string to a resource id through InnerLayoutIdLookup,
 * and convertBrIdToString maps small variable ids to names through InnerBrLookup. All three tables
 * are static, filled once by static initializers and shared by every instance, while
 * collectDependencies returns the mappers of four other packages.
 */
package com.allaria.transplant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.databinding.ActivityAccountSecurityBindingImpl;
import com.allaria.transplant.databinding.ActivityAdvisoryDoctorBindingImpl;
import com.allaria.transplant.databinding.ActivityAdvisoryListBindingImpl;
import com.allaria.transplant.databinding.ActivityAllBillsBindingImpl;
import com.allaria.transplant.databinding.ActivityAllJkjBindingImpl;
import com.allaria.transplant.databinding.ActivityAudioPlayerBindingImpl;
import com.allaria.transplant.databinding.ActivityAuthenticationBindingImpl;
import com.allaria.transplant.databinding.ActivityBannerQuestionBindingImpl;
import com.allaria.transplant.databinding.ActivityBannerResultBindingImpl;
import com.allaria.transplant.databinding.ActivityBfrOrderInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityBfrSearchBindingImpl;
import com.allaria.transplant.databinding.ActivityBfrVipListBindingImpl;
import com.allaria.transplant.databinding.ActivityBillsInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityBindAlipayBindingImpl;
import com.allaria.transplant.databinding.ActivityBindPhoneBindingImpl;
import com.allaria.transplant.databinding.ActivityCallRecordingBindingImpl;
import com.allaria.transplant.databinding.ActivityCancellationBindingImpl;
import com.allaria.transplant.databinding.ActivityChatMessageSettingBindingImpl;
import com.allaria.transplant.databinding.ActivityChatRecordBindingImpl;
import com.allaria.transplant.databinding.ActivityChooseStageBindingImpl;
import com.allaria.transplant.databinding.ActivityCollectionBindingImpl;
import com.allaria.transplant.databinding.ActivityComplaintCenterBindingImpl;
import com.allaria.transplant.databinding.ActivityComplaintsIndexBindingImpl;
import com.allaria.transplant.databinding.ActivityConfirmOrderBfrBindingImpl;
import com.allaria.transplant.databinding.ActivityConsulantPaySuccessBindingImpl;
import com.allaria.transplant.databinding.ActivityConsultantDoctorBindingImpl;
import com.allaria.transplant.databinding.ActivityConsultantIndexBindingImpl;
import com.allaria.transplant.databinding.ActivityConsultantIndexNewBindingImpl;
import com.allaria.transplant.databinding.ActivityConsultantPayBindingImpl;
import com.allaria.transplant.databinding.ActivityCouponBindingImpl;
import com.allaria.transplant.databinding.ActivityDownloadAppBindingImpl;
import com.allaria.transplant.databinding.ActivityEditPhoneBindingImpl;
import com.allaria.transplant.databinding.ActivityFeedbackBindingImpl;
import com.allaria.transplant.databinding.ActivityFollowCollectionBindingImpl;
import com.allaria.transplant.databinding.ActivityHealthInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityHealthMoneyBindingImpl;
import com.allaria.transplant.databinding.ActivityHealthMoneyDescBindingImpl;
import com.allaria.transplant.databinding.ActivityHomeListBindingImpl;
import com.allaria.transplant.databinding.ActivityInviteFriendsBindingImpl;
import com.allaria.transplant.databinding.ActivityListBindingImpl;
import com.allaria.transplant.databinding.ActivityListHintBindingImpl;
import com.allaria.transplant.databinding.ActivityLoginAddBindingImpl;
import com.allaria.transplant.databinding.ActivityLoginBindingImpl;
import com.allaria.transplant.databinding.ActivityLoginPhoneBindingImpl;
import com.allaria.transplant.databinding.ActivityMainBindingImpl;
import com.allaria.transplant.databinding.ActivityMatchTypeBindingImpl;
import com.allaria.transplant.databinding.ActivityMedalAchievementBindingImpl;
import com.allaria.transplant.databinding.ActivityMessageSearchBindingImpl;
import com.allaria.transplant.databinding.ActivityMyArticleBindingImpl;
import com.allaria.transplant.databinding.ActivityMyCommentBindingImpl;
import com.allaria.transplant.databinding.ActivityMyQrcodeBindingImpl;
import com.allaria.transplant.databinding.ActivityOrderBindingImpl;
import com.allaria.transplant.databinding.ActivityOrderCommentBindingImpl;
import com.allaria.transplant.databinding.ActivityOrderDetailBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionChatInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionCommitSuccessBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionCompleteBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionContentBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionContentNewBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionInfoBindingImpl;
import com.allaria.transplant.databinding.ActivityQuestionListBindingImpl;
import com.allaria.transplant.databinding.ActivityRefundDetailBindingImpl;
import com.allaria.transplant.databinding.ActivityReplyEditBindingImpl;
import com.allaria.transplant.databinding.ActivityReplyManagerBindingImpl;
import com.allaria.transplant.databinding.ActivityRuleDescriptionBindingImpl;
import com.allaria.transplant.databinding.ActivityScanQrcodeBindingImpl;
import com.allaria.transplant.databinding.ActivitySearchResultBindingImpl;
import com.allaria.transplant.databinding.ActivitySelectChatBindingImpl;
import com.allaria.transplant.databinding.ActivitySettingBindingImpl;
import com.allaria.transplant.databinding.ActivitySignInBindingImpl;
import com.allaria.transplant.databinding.ActivitySplashBindingImpl;
import com.allaria.transplant.databinding.ActivitySwitchAccountBindingImpl;
import com.allaria.transplant.databinding.ActivityTencentVerifycoderBindingImpl;
import com.allaria.transplant.databinding.ActivityTestBindingImpl;
import com.allaria.transplant.databinding.ActivityUserinfoAvatarBindingImpl;
import com.allaria.transplant.databinding.ActivityUserinfoBindingImpl;
import com.allaria.transplant.databinding.ActivityVipListBindingImpl;
import com.allaria.transplant.databinding.ActivityWithdraSuccessBindingImpl;
import com.allaria.transplant.databinding.ActivityWithdrawBindingImpl;
import com.allaria.transplant.databinding.BannerIncludeBindingImpl;
import com.allaria.transplant.databinding.FragmentAdvisoryBindingImpl;
import com.allaria.transplant.databinding.FragmentCollectArticlesBindingImpl;
import com.allaria.transplant.databinding.FragmentCollectCourseBindingImpl;
import com.allaria.transplant.databinding.FragmentCouponBindingImpl;
import com.allaria.transplant.databinding.FragmentFollowFriendsBindingImpl;
import com.allaria.transplant.databinding.FragmentHealthTabOneBindingImpl;
import com.allaria.transplant.databinding.FragmentHealthTabTwoBindingImpl;
import com.allaria.transplant.databinding.FragmentHlaBindingImpl;
import com.allaria.transplant.databinding.FragmentMineBindingImpl;
import com.allaria.transplant.databinding.FragmentMyArticleBindingImpl;
import com.allaria.transplant.databinding.FragmentOneBindingImpl;
import com.allaria.transplant.databinding.FragmentOrderBindingImpl;
import com.allaria.transplant.databinding.FragmentThreeBindingImpl;
import com.allaria.transplant.databinding.FragmentTransplantBindingImpl;
import com.allaria.transplant.databinding.FragmentTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance state, and every method reads only the static tables declared here.
 * Any number of instances therefore answer identically and are cheap to create, which matters
 * because mappers like this one are instantiated freely, as collectDependencies does below for the
 * four mappers it returns. Subclassing the androidx DataBinderMapper is what lets the binding
 * framework call getDataBinder, getLayoutId, convertBrIdToString and collectDependencies on it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 96 without gaps, one per layout, and serve only as switch labels
   * and block indexes inside this class; they are not Android resource ids. Starting at 1 is
   * required because INTERNAL_LAYOUT_ID_LOOKUP.get answers 0 for any resource id it does not hold,
   * so 0 must stay free to mean that the layout belongs to some other module. Giving a real layout
   * the id 0 would make getDataBinder return null for it.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 1;

  private static final int LAYOUT_ACTIVITYADVISORYDOCTOR = 2;

  private static final int LAYOUT_ACTIVITYADVISORYLIST = 3;

  private static final int LAYOUT_ACTIVITYALLBILLS = 4;

  private static final int LAYOUT_ACTIVITYALLJKJ = 5;

  private static final int LAYOUT_ACTIVITYAUDIOPLAYER = 6;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 7;

  private static final int LAYOUT_ACTIVITYBANNERQUESTION = 8;

  private static final int LAYOUT_ACTIVITYBANNERRESULT = 9;

  private static final int LAYOUT_ACTIVITYBFRORDERINFO = 10;

  private static final int LAYOUT_ACTIVITYBFRSEARCH = 11;

  private static final int LAYOUT_ACTIVITYBFRVIPLIST = 12;

  private static final int LAYOUT_ACTIVITYBILLSINFO = 13;

  private static final int LAYOUT_ACTIVITYBINDALIPAY = 14;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 15;

  private static final int LAYOUT_ACTIVITYCALLRECORDING = 16;

  private static final int LAYOUT_ACTIVITYCANCELLATION = 17;

  private static final int LAYOUT_ACTIVITYCHATMESSAGESETTING = 18;

  private static final int LAYOUT_ACTIVITYCHATRECORD = 19;

  private static final int LAYOUT_ACTIVITYCHOOSESTAGE = 20;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 21;

  private static final int LAYOUT_ACTIVITYCOMPLAINTCENTER = 22;

  private static final int LAYOUT_ACTIVITYCOMPLAINTSINDEX = 23;

  private static final int LAYOUT_ACTIVITYCONFIRMORDERBFR = 24;

  private static final int LAYOUT_ACTIVITYCONSULANTPAYSUCCESS = 25;

  private static final int LAYOUT_ACTIVITYCONSULTANTDOCTOR = 26;

  private static final int LAYOUT_ACTIVITYCONSULTANTINDEX = 27;

  private static final int LAYOUT_ACTIVITYCONSULTANTINDEXNEW = 28;

  private static final int LAYOUT_ACTIVITYCONSULTANTPAY = 29;

  private static final int LAYOUT_ACTIVITYCOUPON = 30;

  private static final int LAYOUT_ACTIVITYDOWNLOADAPP = 31;

  private static final int LAYOUT_ACTIVITYEDITPHONE = 32;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 33;

  private static final int LAYOUT_ACTIVITYFOLLOWCOLLECTION = 34;

  private static final int LAYOUT_ACTIVITYHEALTHINFO = 35;

  private static final int LAYOUT_ACTIVITYHEALTHMONEY = 36;

  private static final int LAYOUT_ACTIVITYHEALTHMONEYDESC = 37;

  private static final int LAYOUT_ACTIVITYHOMELIST = 38;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 39;

  private static final int LAYOUT_ACTIVITYLIST = 40;

  private static final int LAYOUT_ACTIVITYLISTHINT = 41;

  private static final int LAYOUT_ACTIVITYLOGIN = 42;

  private static final int LAYOUT_ACTIVITYLOGINADD = 43;

  private static final int LAYOUT_ACTIVITYLOGINPHONE = 44;

  private static final int LAYOUT_ACTIVITYMAIN = 45;

  private static final int LAYOUT_ACTIVITYMATCHTYPE = 46;

  private static final int LAYOUT_ACTIVITYMEDALACHIEVEMENT = 47;

  private static final int LAYOUT_ACTIVITYMESSAGESEARCH = 48;

  private static final int LAYOUT_ACTIVITYMYARTICLE = 49;

  /**
   * Id 50 is the last id handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * integer division. The boundary between the two switch methods falls right after this constant,
   * so the case blocks for ids up to 50 must live in the first method and the rest in the second.
   */
  private static final int LAYOUT_ACTIVITYMYCOMMENT = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 is 1, so getDataBinder sends it to
   * internalGetViewDataBinding1. If the constants around this point were renumbered without moving
   * their case blocks to the matching method, getDataBinder would reach a switch with no label for
   * the id and silently return null instead of a binding.
   */
  private static final int LAYOUT_ACTIVITYMYQRCODE = 51;

  private static final int LAYOUT_ACTIVITYORDER = 52;

  private static final int LAYOUT_ACTIVITYORDERCOMMENT = 53;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 54;

  private static final int LAYOUT_ACTIVITYQUESTION = 55;

  private static final int LAYOUT_ACTIVITYQUESTIONCHATINFO = 56;

  private static final int LAYOUT_ACTIVITYQUESTIONCOMMITSUCCESS = 57;

  private static final int LAYOUT_ACTIVITYQUESTIONCOMPLETE = 58;

  private static final int LAYOUT_ACTIVITYQUESTIONCONTENT = 59;

  private static final int LAYOUT_ACTIVITYQUESTIONCONTENTNEW = 60;

  private static final int LAYOUT_ACTIVITYQUESTIONINFO = 61;

  private static final int LAYOUT_ACTIVITYQUESTIONLIST = 62;

  private static final int LAYOUT_ACTIVITYREFUNDDETAIL = 63;

  private static final int LAYOUT_ACTIVITYREPLYEDIT = 64;

  private static final int LAYOUT_ACTIVITYREPLYMANAGER = 65;

  private static final int LAYOUT_ACTIVITYRULEDESCRIPTION = 66;

  private static final int LAYOUT_ACTIVITYSCANQRCODE = 67;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 68;

  private static final int LAYOUT_ACTIVITYSELECTCHAT = 69;

  private static final int LAYOUT_ACTIVITYSETTING = 70;

  private static final int LAYOUT_ACTIVITYSIGNIN = 71;

  private static final int LAYOUT_ACTIVITYSPLASH = 72;

  private static final int LAYOUT_ACTIVITYSWITCHACCOUNT = 73;

  private static final int LAYOUT_ACTIVITYTENCENTVERIFYCODER = 74;

  private static final int LAYOUT_ACTIVITYTEST = 75;

  private static final int LAYOUT_ACTIVITYUSERINFO = 76;

  private static final int LAYOUT_ACTIVITYUSERINFOAVATAR = 77;

  private static final int LAYOUT_ACTIVITYVIPLIST = 78;

  private static final int LAYOUT_ACTIVITYWITHDRASUCCESS = 79;

  /**
   * Id 80 is the last constant with the ACTIVITY prefix, so the activity group straddles both
   * switch methods: ids 1 to 50 are built in the first and ids 51 to 80 in the second. Nothing in
   * the routing depends on the prefix; only the numeric value decides which method handles a
   * layout.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAW = 80;

  /**
   * This layout is the only one whose name carries neither the activity nor the fragment prefix.
   * It is numbered, registered, tag-checked and reverse-looked-up exactly like every other entry,
   * so the mapper makes no distinction between kinds of layout.
   */
  private static final int LAYOUT_BANNERINCLUDE = 81;

  /**
   * The fragment layouts take ids 82 to 96, and all of them fall in the second switch method
   * because (82 - 1) / 50 and (96 - 1) / 50 are both 1.
   */
  private static final int LAYOUT_FRAGMENTADVISORY = 82;

  private static final int LAYOUT_FRAGMENTCOLLECTARTICLES = 83;

  private static final int LAYOUT_FRAGMENTCOLLECTCOURSE = 84;

  private static final int LAYOUT_FRAGMENTCOUPON = 85;

  private static final int LAYOUT_FRAGMENTFOLLOWFRIENDS = 86;

  private static final int LAYOUT_FRAGMENTHEALTHTABONE = 87;

  private static final int LAYOUT_FRAGMENTHEALTHTABTWO = 88;

  private static final int LAYOUT_FRAGMENTHLA = 89;

  private static final int LAYOUT_FRAGMENTMINE = 90;

  private static final int LAYOUT_FRAGMENTMYARTICLE = 91;

  private static final int LAYOUT_FRAGMENTONE = 92;

  private static final int LAYOUT_FRAGMENTORDER = 93;

  private static final int LAYOUT_FRAGMENTTHREE = 94;

  private static final int LAYOUT_FRAGMENTTRANSPLANT = 95;

  /**
   * The highest internal id is 96, which also equals the number of layouts and the initial
   * capacity given to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Because (96 -
   * 1) / 50 is 1, it lands in the second switch method. A layout numbered 101 would be the first
   * to produce a quotient of 2, for which getDataBinder has no case, so it would need a third
   * block method and a matching case in the routing switch.
   */
  private static final int LAYOUT_FRAGMENTTWO = 96;

  /**
   * Maps an Android layout resource id, the R.layout value, to the dense internal id above. A
   * SparseIntArray keeps its int keys sorted and finds them by binary search without boxing them
   * into Integer objects. Its get returns 0 for a missing key, and getDataBinder relies on that
   * default to reject layouts that are not registered here. The capacity of 96 is only a starting
   * size and puts no limit on the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // This block runs once, when the class is initialised, so the table is complete before any
    // getDataBinder call can read it. Each put pairs a resource id with its internal id. Since
    // resource ids are distinct, no entry overwrites another. Removing a line would make
    // getDataBinder return null for that layout instead of building its binding, even though its
    // case block still exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advisory_doctor, LAYOUT_ACTIVITYADVISORYDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advisory_list, LAYOUT_ACTIVITYADVISORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_bills, LAYOUT_ACTIVITYALLBILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_jkj, LAYOUT_ACTIVITYALLJKJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_player, LAYOUT_ACTIVITYAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_question, LAYOUT_ACTIVITYBANNERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_result, LAYOUT_ACTIVITYBANNERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bfr_order_info, LAYOUT_ACTIVITYBFRORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bfr_search, LAYOUT_ACTIVITYBFRSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bfr_vip_list, LAYOUT_ACTIVITYBFRVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bills_info, LAYOUT_ACTIVITYBILLSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_alipay, LAYOUT_ACTIVITYBINDALIPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_recording, LAYOUT_ACTIVITYCALLRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation, LAYOUT_ACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_message_setting, LAYOUT_ACTIVITYCHATMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_record, LAYOUT_ACTIVITYCHATRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_stage, LAYOUT_ACTIVITYCHOOSESTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_center, LAYOUT_ACTIVITYCOMPLAINTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaints_index, LAYOUT_ACTIVITYCOMPLAINTSINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order_bfr, LAYOUT_ACTIVITYCONFIRMORDERBFR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consulant_pay_success, LAYOUT_ACTIVITYCONSULANTPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultant_doctor, LAYOUT_ACTIVITYCONSULTANTDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultant_index, LAYOUT_ACTIVITYCONSULTANTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultant_index_new, LAYOUT_ACTIVITYCONSULTANTINDEXNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultant_pay, LAYOUT_ACTIVITYCONSULTANTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_app, LAYOUT_ACTIVITYDOWNLOADAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_phone, LAYOUT_ACTIVITYEDITPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_collection, LAYOUT_ACTIVITYFOLLOWCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_info, LAYOUT_ACTIVITYHEALTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_money, LAYOUT_ACTIVITYHEALTHMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_money_desc, LAYOUT_ACTIVITYHEALTHMONEYDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_list, LAYOUT_ACTIVITYHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
    // activity_list and activity_list_hint, like activity_login and its two variants further down,
    // are separate layouts with separate resource ids. The lookup matches whole int keys, so a
    // shared name prefix never makes one layout resolve to another's internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_hint, LAYOUT_ACTIVITYLISTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_add, LAYOUT_ACTIVITYLOGINADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_phone, LAYOUT_ACTIVITYLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_type, LAYOUT_ACTIVITYMATCHTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_medal_achievement, LAYOUT_ACTIVITYMEDALACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_search, LAYOUT_ACTIVITYMESSAGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_article, LAYOUT_ACTIVITYMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment, LAYOUT_ACTIVITYMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_qrcode, LAYOUT_ACTIVITYMYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_comment, LAYOUT_ACTIVITYORDERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_chat_info, LAYOUT_ACTIVITYQUESTIONCHATINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_commit_success, LAYOUT_ACTIVITYQUESTIONCOMMITSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_complete, LAYOUT_ACTIVITYQUESTIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_content, LAYOUT_ACTIVITYQUESTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_content_new, LAYOUT_ACTIVITYQUESTIONCONTENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_info, LAYOUT_ACTIVITYQUESTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_list, LAYOUT_ACTIVITYQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund_detail, LAYOUT_ACTIVITYREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_edit, LAYOUT_ACTIVITYREPLYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_manager, LAYOUT_ACTIVITYREPLYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rule_description, LAYOUT_ACTIVITYRULEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, LAYOUT_ACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_chat, LAYOUT_ACTIVITYSELECTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_account, LAYOUT_ACTIVITYSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tencent_verifycoder, LAYOUT_ACTIVITYTENCENTVERIFYCODER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo_avatar, LAYOUT_ACTIVITYUSERINFOAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_list, LAYOUT_ACTIVITYVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdra_success, LAYOUT_ACTIVITYWITHDRASUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_include, LAYOUT_BANNERINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advisory, LAYOUT_FRAGMENTADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_articles, LAYOUT_FRAGMENTCOLLECTARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect_course, LAYOUT_FRAGMENTCOLLECTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_friends, LAYOUT_FRAGMENTFOLLOWFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_tab_one, LAYOUT_FRAGMENTHEALTHTABONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_tab_two, LAYOUT_FRAGMENTHEALTHTABTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hla, LAYOUT_FRAGMENTHLA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_article, LAYOUT_FRAGMENTMYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one, LAYOUT_FRAGMENTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three, LAYOUT_FRAGMENTTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transplant, LAYOUT_FRAGMENTTRANSPLANT);
    // After this last registration the table holds 96 entries, one for each LAYOUT_ constant, and
    // each internal id appears exactly once as a value. The switch methods rely on that one-to-one
    // pairing when they give each id a single case and a single binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two, LAYOUT_FRAGMENTTWO);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case compares the root view's tag with
   * the exact string that layout's root is expected to carry, then constructs the matching binding
   * class with the supplied component and view. A tag that differs throws instead of falling back
   * to another class, so a view inflated from one layout is never bound with a different layout's
   * binding. An id outside 1 to 50 matches no case and falls through to the final return null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case below ends either in a return or in a throw, so no case can fall through into the
    // next one even though none of them uses break. The key is the internal id, never the resource
    // id, which keeps the labels as small fixed constants.
    switch(internalId) {
      // Example: getDataBinder receives R.layout.activity_account_security,
      // INTERNAL_LAYOUT_ID_LOOKUP gives 1, and (1 - 1) / 50 is 0, so control reaches this case
      // together with the root view's tag.
      case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
        // Calling equals on the string literal keeps the check valid for any kind of tag object: a
        // String with a different value and a non-String tag both give false and lead to the
        // throw. The tag is already known not to be null, because getDataBinder throws before it
        // calls this method.
        if ("layout/activity_account_security_0".equals(tag)) {
          // A new binding object is created on every call, and nothing is cached here, so two
          // calls for the same view yield two distinct binding instances. The component argument
          // is passed to the constructor unchanged; this class never reads it itself.
          return new ActivityAccountSecurityBindingImpl(component, view);
        }
        // The message includes the tag actually received, so a log shows which layout's tag was
        // found instead. For example, a root tagged layout/activity_login_0 that is passed with
        // the activity_account_security resource id ends here and names that login tag in the
        // exception.
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVISORYDOCTOR: {
        if ("layout/activity_advisory_doctor_0".equals(tag)) {
          return new ActivityAdvisoryDoctorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advisory_doctor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVISORYLIST: {
        if ("layout/activity_advisory_list_0".equals(tag)) {
          return new ActivityAdvisoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advisory_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLBILLS: {
        if ("layout/activity_all_bills_0".equals(tag)) {
          return new ActivityAllBillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_bills is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLJKJ: {
        if ("layout/activity_all_jkj_0".equals(tag)) {
          return new ActivityAllJkjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_jkj is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOPLAYER: {
        if ("layout/activity_audio_player_0".equals(tag)) {
          return new ActivityAudioPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATION: {
        if ("layout/activity_authentication_0".equals(tag)) {
          return new ActivityAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANNERQUESTION: {
        if ("layout/activity_banner_question_0".equals(tag)) {
          return new ActivityBannerQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banner_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANNERRESULT: {
        if ("layout/activity_banner_result_0".equals(tag)) {
          return new ActivityBannerResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_banner_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBFRORDERINFO: {
        if ("layout/activity_bfr_order_info_0".equals(tag)) {
          return new ActivityBfrOrderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bfr_order_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBFRSEARCH: {
        if ("layout/activity_bfr_search_0".equals(tag)) {
          return new ActivityBfrSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bfr_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBFRVIPLIST: {
        if ("layout/activity_bfr_vip_list_0".equals(tag)) {
          return new ActivityBfrVipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bfr_vip_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLSINFO: {
        if ("layout/activity_bills_info_0".equals(tag)) {
          return new ActivityBillsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bills_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDALIPAY: {
        if ("layout/activity_bind_alipay_0".equals(tag)) {
          return new ActivityBindAlipayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_alipay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLRECORDING: {
        if ("layout/activity_call_recording_0".equals(tag)) {
          return new ActivityCallRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCANCELLATION: {
        if ("layout/activity_cancellation_0".equals(tag)) {
          return new ActivityCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATMESSAGESETTING: {
        if ("layout/activity_chat_message_setting_0".equals(tag)) {
          return new ActivityChatMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATRECORD: {
        if ("layout/activity_chat_record_0".equals(tag)) {
          return new ActivityChatRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSESTAGE: {
        if ("layout/activity_choose_stage_0".equals(tag)) {
          return new ActivityChooseStageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTION: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAINTCENTER: {
        if ("layout/activity_complaint_center_0".equals(tag)) {
          return new ActivityComplaintCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaint_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAINTSINDEX: {
        if ("layout/activity_complaints_index_0".equals(tag)) {
          return new ActivityComplaintsIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaints_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMORDERBFR: {
        if ("layout/activity_confirm_order_bfr_0".equals(tag)) {
          return new ActivityConfirmOrderBfrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order_bfr is invalid. Received: " + tag);
      }
      // This layout name is spelled differently from activity_consultant_doctor in the next case,
      // and the two are separate layouts with their own ids, 25 and 26. Matching is by exact
      // string, so the resource name, this tag literal and the key in InnerLayoutIdLookup must all
      // keep the same spelling, or the tag check here fails with IllegalArgumentException.
      case  LAYOUT_ACTIVITYCONSULANTPAYSUCCESS: {
        if ("layout/activity_consulant_pay_success_0".equals(tag)) {
          return new ActivityConsulantPaySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consulant_pay_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSULTANTDOCTOR: {
        if ("layout/activity_consultant_doctor_0".equals(tag)) {
          return new ActivityConsultantDoctorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consultant_doctor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSULTANTINDEX: {
        if ("layout/activity_consultant_index_0".equals(tag)) {
          return new ActivityConsultantIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consultant_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSULTANTINDEXNEW: {
        if ("layout/activity_consultant_index_new_0".equals(tag)) {
          return new ActivityConsultantIndexNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consultant_index_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSULTANTPAY: {
        if ("layout/activity_consultant_pay_0".equals(tag)) {
          return new ActivityConsultantPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consultant_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUPON: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADAPP: {
        if ("layout/activity_download_app_0".equals(tag)) {
          return new ActivityDownloadAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPHONE: {
        if ("layout/activity_edit_phone_0".equals(tag)) {
          return new ActivityEditPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWCOLLECTION: {
        if ("layout/activity_follow_collection_0".equals(tag)) {
          return new ActivityFollowCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHINFO: {
        if ("layout/activity_health_info_0".equals(tag)) {
          return new ActivityHealthInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHMONEY: {
        if ("layout/activity_health_money_0".equals(tag)) {
          return new ActivityHealthMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_money is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHMONEYDESC: {
        if ("layout/activity_health_money_desc_0".equals(tag)) {
          return new ActivityHealthMoneyDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_money_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMELIST: {
        if ("layout/activity_home_list_0".equals(tag)) {
          return new ActivityHomeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDS: {
        if ("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIST: {
        if ("layout/activity_list_0".equals(tag)) {
          return new ActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTHINT: {
        if ("layout/activity_list_hint_0".equals(tag)) {
          return new ActivityListHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_hint is invalid. Received: " + tag);
      }
      // activity_login, activity_login_add and activity_login_phone are three separate cases,
      // numbered 42, 43 and 44. Each compares against its own full tag, so a root tagged
      // layout/activity_login_add_0 but passed with the activity_login resource id throws here
      // instead of being accepted as a prefix match.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINADD: {
        if ("layout/activity_login_add_0".equals(tag)) {
          return new ActivityLoginAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPHONE: {
        if ("layout/activity_login_phone_0".equals(tag)) {
          return new ActivityLoginPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHTYPE: {
        if ("layout/activity_match_type_0".equals(tag)) {
          return new ActivityMatchTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDALACHIEVEMENT: {
        if ("layout/activity_medal_achievement_0".equals(tag)) {
          return new ActivityMedalAchievementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_medal_achievement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESEARCH: {
        if ("layout/activity_message_search_0".equals(tag)) {
          return new ActivityMessageSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYARTICLE: {
        if ("layout/activity_my_article_0".equals(tag)) {
          return new ActivityMyArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOMMENT: {
        if ("layout/activity_my_comment_0".equals(tag)) {
          return new ActivityMyCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. getDataBinder calls this method only for ids 1
    // to 50, and each of those has a case, so from that caller the tag check or the constructor
    // always decides the outcome; the null return just keeps the method total for any int.
    return null;
  }

  /**
   * Same pattern as internalGetViewDataBinding0, covering internal ids 51 through 96.
   * getDataBinder calls it whenever (internalId - 1) / 50 is 1, which would also include ids 97 to
   * 100. Since no constant or table value goes above 96, each id that actually arrives here has a
   * case of its own.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: R.layout.activity_my_qrcode maps to 51, and (51 - 1) / 50 = 1, so getDataBinder
      // routes it here. It is the first case of this method, and the first activity layout built
      // outside internalGetViewDataBinding0.
      case  LAYOUT_ACTIVITYMYQRCODE: {
        if ("layout/activity_my_qrcode_0".equals(tag)) {
          return new ActivityMyQrcodeBindingImpl(component, view);
        }
        // This is the same error path as in the first method. The message names the layout rather
        // than its internal id, so the text stays meaningful even if the ids are renumbered.
        throw new IllegalArgumentException("The tag for activity_my_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDER: {
        if ("layout/activity_order_0".equals(tag)) {
          return new ActivityOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERCOMMENT: {
        if ("layout/activity_order_comment_0".equals(tag)) {
          return new ActivityOrderCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAIL: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTION: {
        if ("layout/activity_question_0".equals(tag)) {
          return new ActivityQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONCHATINFO: {
        if ("layout/activity_question_chat_info_0".equals(tag)) {
          return new ActivityQuestionChatInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_chat_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONCOMMITSUCCESS: {
        if ("layout/activity_question_commit_success_0".equals(tag)) {
          return new ActivityQuestionCommitSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_commit_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONCOMPLETE: {
        if ("layout/activity_question_complete_0".equals(tag)) {
          return new ActivityQuestionCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONCONTENT: {
        if ("layout/activity_question_content_0".equals(tag)) {
          return new ActivityQuestionContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONCONTENTNEW: {
        if ("layout/activity_question_content_new_0".equals(tag)) {
          return new ActivityQuestionContentNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_content_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONINFO: {
        if ("layout/activity_question_info_0".equals(tag)) {
          return new ActivityQuestionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONLIST: {
        if ("layout/activity_question_list_0".equals(tag)) {
          return new ActivityQuestionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFUNDDETAIL: {
        if ("layout/activity_refund_detail_0".equals(tag)) {
          return new ActivityRefundDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPLYEDIT: {
        if ("layout/activity_reply_edit_0".equals(tag)) {
          return new ActivityReplyEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reply_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPLYMANAGER: {
        if ("layout/activity_reply_manager_0".equals(tag)) {
          return new ActivityReplyManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reply_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRULEDESCRIPTION: {
        if ("layout/activity_rule_description_0".equals(tag)) {
          return new ActivityRuleDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rule_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANQRCODE: {
        if ("layout/activity_scan_qrcode_0".equals(tag)) {
          return new ActivityScanQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCHAT: {
        if ("layout/activity_select_chat_0".equals(tag)) {
          return new ActivitySelectChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new ActivitySignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWITCHACCOUNT: {
        if ("layout/activity_switch_account_0".equals(tag)) {
          return new ActivitySwitchAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTENCENTVERIFYCODER: {
        if ("layout/activity_tencent_verifycoder_0".equals(tag)) {
          return new ActivityTencentVerifycoderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tencent_verifycoder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFO: {
        if ("layout/activity_userinfo_0".equals(tag)) {
          return new ActivityUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFOAVATAR: {
        if ("layout/activity_userinfo_avatar_0".equals(tag)) {
          return new ActivityUserinfoAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_userinfo_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPLIST: {
        if ("layout/activity_vip_list_0".equals(tag)) {
          return new ActivityVipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_list is invalid. Received: " + tag);
      }
      // This name and activity_withdraw in the next case are distinct layouts, ids 79 and 80, each
      // with its own tag literal. Because the comparison is exact, editing the spelling in only
      // one place would break either this tag check or the matching reverse lookup in
      // InnerLayoutIdLookup.
      case  LAYOUT_ACTIVITYWITHDRASUCCESS: {
        if ("layout/activity_withdra_success_0".equals(tag)) {
          return new ActivityWithdraSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdra_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      // This tag check belongs to the layout between the activity and fragment groups. Here, as in
      // every case, the literal must stay identical to its key in InnerLayoutIdLookup, because
      // getLayoutId reads that table while this case compares against its own copy of the string.
      case  LAYOUT_BANNERINCLUDE: {
        if ("layout/banner_include_0".equals(tag)) {
          return new BannerIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_include is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVISORY: {
        if ("layout/fragment_advisory_0".equals(tag)) {
          return new FragmentAdvisoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advisory is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTARTICLES: {
        if ("layout/fragment_collect_articles_0".equals(tag)) {
          return new FragmentCollectArticlesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_articles is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTCOURSE: {
        if ("layout/fragment_collect_course_0".equals(tag)) {
          return new FragmentCollectCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_course is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPON: {
        if ("layout/fragment_coupon_0".equals(tag)) {
          return new FragmentCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWFRIENDS: {
        if ("layout/fragment_follow_friends_0".equals(tag)) {
          return new FragmentFollowFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHTABONE: {
        if ("layout/fragment_health_tab_one_0".equals(tag)) {
          return new FragmentHealthTabOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_tab_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHTABTWO: {
        if ("layout/fragment_health_tab_two_0".equals(tag)) {
          return new FragmentHealthTabTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_tab_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHLA: {
        if ("layout/fragment_hla_0".equals(tag)) {
          return new FragmentHlaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hla is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYARTICLE: {
        if ("layout/fragment_my_article_0".equals(tag)) {
          return new FragmentMyArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_article is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONE: {
        if ("layout/fragment_one_0".equals(tag)) {
          return new FragmentOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDER: {
        if ("layout/fragment_order_0".equals(tag)) {
          return new FragmentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHREE: {
        if ("layout/fragment_three_0".equals(tag)) {
          return new FragmentThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSPLANT: {
        if ("layout/fragment_transplant_0".equals(tag)) {
          return new FragmentTransplantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transplant is invalid. Received: " + tag);
      }
      // This is the last case, internal id 96. Adding a layout takes four matching edits: a new
      // constant, a new INTERNAL_LAYOUT_ID_LOOKUP entry, a new case in the block method its id
      // falls into, and a new InnerLayoutIdLookup entry. If any one of them is missing, that
      // layout fails to resolve in at least one direction.
      case  LAYOUT_FRAGMENTTWO: {
        if ("layout/fragment_two_0".equals(tag)) {
          return new FragmentTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two is invalid. Received: " + tag);
      }
    }
    // Returned for an id that has no case in this method. INTERNAL_LAYOUT_ID_LOOKUP never yields a
    // value above 96, so each id that getDataBinder routes here has a case and this line is
    // reached only if that pairing breaks.
    return null;
  }

  /**
   * This is the entry point for a layout with a single root view. It returns null when the
   * resource id is not one of this module's 96 layouts and throws RuntimeException when the view
   * has no tag. The switch methods throw IllegalArgumentException when the tag does not match the
   * layout; otherwise a newly built binding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_two yields 96, while any int that was not put in the static
    // block, such as another module's layout id, yields the SparseIntArray default of 0 and skips
    // straight to the final return null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are ever stored, so this one test separates this module's layouts from
    // all others without a second lookup such as indexOfKey. A negative value cannot come out of
    // the table, since none is ever put.
    if(internalId > 0) {
      // The root view's tag is read only after the layout is known to belong here. A view from an
      // unrelated layout is therefore never required by this method to carry a tag; it just gets
      // null back.
      Object tag = view.getTag();
      if(tag == null) {
        // An untagged root is rejected before either switch method runs, which lets those methods
        // assume a non-null tag. Note that this exception is a plain RuntimeException, distinct
        // from the IllegalArgumentException the switch methods throw for a wrong but present tag.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are 1-based, split into blocks of 50
      switch((internalId - 1) / 50) {
        // Ids 1 to 50 come here: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, so both ends of the first
        // block produce quotient 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 96 come here: (51 - 1) / 50 = 1 and (96 - 1) / 50 = 1. The same component,
        // view, internal id and already checked tag are passed on as in the first block.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for any resource id that is absent from INTERNAL_LAYOUT_ID_LOOKUP. It would also be
    // reached for an internal id with a quotient of 2 or more, which no entry in the table
    // currently produces.
    return null;
  }

  /**
   * This overload serves a layout inflated with several root views and identifies it by the tag on
   * the first of them. It returns null for a null or empty array and for a layout not registered
   * here. For one of this module's layouts it still demands a non-null tag on views[0], then finds
   * no case to build, so it returns null in that case as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come first, so views[0] below is never read from a missing or
    // empty array. An empty array therefore gives null instead of an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same resource-id-to-internal-id lookup as in the single-view overload, with 0
    // again meaning that the layout is not registered in this mapper.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root's tag is consulted; the tags on the remaining views in the array are
      // never examined by this method.
      Object tag = views[0].getTag();
      // The missing-tag rule is enforced here just as in the single-view overload. A registered
      // layout whose first view is untagged therefore throws, even though no binding would have
      // been built for it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so every internal id passes straight through it and the
      // method ends at return null. None of the 96 layouts is built through this overload.
      switch(internalId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag, such as layout/activity_main_0, to that layout's resource
   * id. It returns 0 for a null tag and for any tag this module does not register, which matches
   * the 0 that getDataBinder treats as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the HashMap is touched. A HashMap would accept a null key, but none
    // is stored here, so the result would be 0 either way; the early return just skips the lookup
    // and the holder-class initialisation it could trigger.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a static nested holder class. Its static block, which fills all 96
    // entries, therefore runs the first time a line like this one touches sKeys, not when
    // DataBinderMapperImpl itself is initialised.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is checked for null before unboxing, because a missing key returns null
    // and unboxing it would throw NullPointerException. Example: layout/fragment_hla_0 gives
    // R.layout.fragment_hla, while layout/fragment_hla_1 is not a key and gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name for the variables this module's table holds,
   * ids 0 to 6. Any other id gives null, and the value is returned as found, with no default
   * substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. Example: 6 gives viewModel and 7 gives null.
    // As with getLayoutId, the first call here initialises the InnerBrLookup holder class and
    // fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of four other packages, so that layouts and variables declared outside this
   * module are resolved by their own mappers and not here. This mapper's getDataBinder returns
   * null for their layouts, so without these entries a binding for them could not be found through
   * this mapper alone.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list and fresh mapper instances are built on every call. The capacity of 4 matches
    // the four add calls below, so the list never needs to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the base adapters mapper shipped with the androidx data binding library.
    // Entries appear in the returned list in the order they are added here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each entry is written with its fully qualified name because every one of these classes is
    // also called DataBinderMapperImpl, and the simple name would clash with this class's own.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.allaria.library.common.DataBinderMapperImpl());
    result.add(new com.allaria.share.DataBinderMapperImpl());
    // Callers receive a mutable ArrayList. Any change they make affects only the list from that
    // call, since the next call builds a new one.
    return result;
  }

  /**
   * Holder for the variable-name table read by convertBrIdToString. As a static nested class its
   * table is built on first use and then shared by all instances of the outer class.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 7 matches the seven puts below, keys 0 through 6 inclusive.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 holds the name _all. The names that follow are numbered from 1 in alphabetical order:
      // click, net, text, utils, view, viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "net");
      sKeys.put(3, "text");
      sKeys.put(4, "utils");
      sKeys.put(5, "view");
      // This is the highest id, 6. convertBrIdToString returns null for 7 and above and for any
      // negative id.
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table behind getLayoutId. Its keys are the same
   * layout/<name>_0 strings that the switch methods compare against. A tag that getDataBinder
   * accepts for a layout therefore maps back to that layout's resource id here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings, which a SparseArray cannot index. The
     * initial capacity of 96 matches the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

    static {
      // Each key ends in _0 and names the layout; each value is the full R.layout id, written with
      // its package, and is the same id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key.
      // getLayoutId(tag) followed by getDataBinder with that id therefore reaches the case that
      // checks this same tag.
      sKeys.put("layout/activity_account_security_0", com.allaria.transplant.R.layout.activity_account_security);
      sKeys.put("layout/activity_advisory_doctor_0", com.allaria.transplant.R.layout.activity_advisory_doctor);
      sKeys.put("layout/activity_advisory_list_0", com.allaria.transplant.R.layout.activity_advisory_list);
      sKeys.put("layout/activity_all_bills_0", com.allaria.transplant.R.layout.activity_all_bills);
      sKeys.put("layout/activity_all_jkj_0", com.allaria.transplant.R.layout.activity_all_jkj);
      sKeys.put("layout/activity_audio_player_0", com.allaria.transplant.R.layout.activity_audio_player);
      sKeys.put("layout/activity_authentication_0", com.allaria.transplant.R.layout.activity_authentication);
      sKeys.put("layout/activity_banner_question_0", com.allaria.transplant.R.layout.activity_banner_question);
      sKeys.put("layout/activity_banner_result_0", com.allaria.transplant.R.layout.activity_banner_result);
      sKeys.put("layout/activity_bfr_order_info_0", com.allaria.transplant.R.layout.activity_bfr_order_info);
      sKeys.put("layout/activity_bfr_search_0", com.allaria.transplant.R.layout.activity_bfr_search);
      sKeys.put("layout/activity_bfr_vip_list_0", com.allaria.transplant.R.layout.activity_bfr_vip_list);
      sKeys.put("layout/activity_bills_info_0", com.allaria.transplant.R.layout.activity_bills_info);
      sKeys.put("layout/activity_bind_alipay_0", com.allaria.transplant.R.layout.activity_bind_alipay);
      sKeys.put("layout/activity_bind_phone_0", com.allaria.transplant.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_call_recording_0", com.allaria.transplant.R.layout.activity_call_recording);
      sKeys.put("layout/activity_cancellation_0", com.allaria.transplant.R.layout.activity_cancellation);
      sKeys.put("layout/activity_chat_message_setting_0", com.allaria.transplant.R.layout.activity_chat_message_setting);
      sKeys.put("layout/activity_chat_record_0", com.allaria.transplant.R.layout.activity_chat_record);
      sKeys.put("layout/activity_choose_stage_0", com.allaria.transplant.R.layout.activity_choose_stage);
      sKeys.put("layout/activity_collection_0", com.allaria.transplant.R.layout.activity_collection);
      sKeys.put("layout/activity_complaint_center_0", com.allaria.transplant.R.layout.activity_complaint_center);
      sKeys.put("layout/activity_complaints_index_0", com.allaria.transplant.R.layout.activity_complaints_index);
      sKeys.put("layout/activity_confirm_order_bfr_0", com.allaria.transplant.R.layout.activity_confirm_order_bfr);
      sKeys.put("layout/activity_consulant_pay_success_0", com.allaria.transplant.R.layout.activity_consulant_pay_success);
      sKeys.put("layout/activity_consultant_doctor_0", com.allaria.transplant.R.layout.activity_consultant_doctor);
      sKeys.put("layout/activity_consultant_index_0", com.allaria.transplant.R.layout.activity_consultant_index);
      sKeys.put("layout/activity_consultant_index_new_0", com.allaria.transplant.R.layout.activity_consultant_index_new);
      sKeys.put("layout/activity_consultant_pay_0", com.allaria.transplant.R.layout.activity_consultant_pay);
      sKeys.put("layout/activity_coupon_0", com.allaria.transplant.R.layout.activity_coupon);
      sKeys.put("layout/activity_download_app_0", com.allaria.transplant.R.layout.activity_download_app);
      sKeys.put("layout/activity_edit_phone_0", com.allaria.transplant.R.layout.activity_edit_phone);
      sKeys.put("layout/activity_feedback_0", com.allaria.transplant.R.layout.activity_feedback);
      sKeys.put("layout/activity_follow_collection_0", com.allaria.transplant.R.layout.activity_follow_collection);
      sKeys.put("layout/activity_health_info_0", com.allaria.transplant.R.layout.activity_health_info);
      sKeys.put("layout/activity_health_money_0", com.allaria.transplant.R.layout.activity_health_money);
      sKeys.put("layout/activity_health_money_desc_0", com.allaria.transplant.R.layout.activity_health_money_desc);
      sKeys.put("layout/activity_home_list_0", com.allaria.transplant.R.layout.activity_home_list);
      sKeys.put("layout/activity_invite_friends_0", com.allaria.transplant.R.layout.activity_invite_friends);
      sKeys.put("layout/activity_list_0", com.allaria.transplant.R.layout.activity_list);
      sKeys.put("layout/activity_list_hint_0", com.allaria.transplant.R.layout.activity_list_hint);
      sKeys.put("layout/activity_login_0", com.allaria.transplant.R.layout.activity_login);
      sKeys.put("layout/activity_login_add_0", com.allaria.transplant.R.layout.activity_login_add);
      sKeys.put("layout/activity_login_phone_0", com.allaria.transplant.R.layout.activity_login_phone);
      // Example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main. Passing
      // that id to getDataBinder maps it to internal id 45, and (45 - 1) / 50 = 0, so the first
      // switch method builds ActivityMainBindingImpl after comparing the view's tag against the
      // same string.
      sKeys.put("layout/activity_main_0", com.allaria.transplant.R.layout.activity_main);
      sKeys.put("layout/activity_match_type_0", com.allaria.transplant.R.layout.activity_match_type);
      sKeys.put("layout/activity_medal_achievement_0", com.allaria.transplant.R.layout.activity_medal_achievement);
      sKeys.put("layout/activity_message_search_0", com.allaria.transplant.R.layout.activity_message_search);
      sKeys.put("layout/activity_my_article_0", com.allaria.transplant.R.layout.activity_my_article);
      sKeys.put("layout/activity_my_comment_0", com.allaria.transplant.R.layout.activity_my_comment);
      sKeys.put("layout/activity_my_qrcode_0", com.allaria.transplant.R.layout.activity_my_qrcode);
      sKeys.put("layout/activity_order_0", com.allaria.transplant.R.layout.activity_order);
      sKeys.put("layout/activity_order_comment_0", com.allaria.transplant.R.layout.activity_order_comment);
      sKeys.put("layout/activity_order_detail_0", com.allaria.transplant.R.layout.activity_order_detail);
      sKeys.put("layout/activity_question_0", com.allaria.transplant.R.layout.activity_question);
      sKeys.put("layout/activity_question_chat_info_0", com.allaria.transplant.R.layout.activity_question_chat_info);
      sKeys.put("layout/activity_question_commit_success_0", com.allaria.transplant.R.layout.activity_question_commit_success);
      sKeys.put("layout/activity_question_complete_0", com.allaria.transplant.R.layout.activity_question_complete);
      sKeys.put("layout/activity_question_content_0", com.allaria.transplant.R.layout.activity_question_content);
      sKeys.put("layout/activity_question_content_new_0", com.allaria.transplant.R.layout.activity_question_content_new);
      sKeys.put("layout/activity_question_info_0", com.allaria.transplant.R.layout.activity_question_info);
      sKeys.put("layout/activity_question_list_0", com.allaria.transplant.R.layout.activity_question_list);
      sKeys.put("layout/activity_refund_detail_0", com.allaria.transplant.R.layout.activity_refund_detail);
      sKeys.put("layout/activity_reply_edit_0", com.allaria.transplant.R.layout.activity_reply_edit);
      sKeys.put("layout/activity_reply_manager_0", com.allaria.transplant.R.layout.activity_reply_manager);
      sKeys.put("layout/activity_rule_description_0", com.allaria.transplant.R.layout.activity_rule_description);
      sKeys.put("layout/activity_scan_qrcode_0", com.allaria.transplant.R.layout.activity_scan_qrcode);
      sKeys.put("layout/activity_search_result_0", com.allaria.transplant.R.layout.activity_search_result);
      sKeys.put("layout/activity_select_chat_0", com.allaria.transplant.R.layout.activity_select_chat);
      sKeys.put("layout/activity_setting_0", com.allaria.transplant.R.layout.activity_setting);
      sKeys.put("layout/activity_sign_in_0", com.allaria.transplant.R.layout.activity_sign_in);
      sKeys.put("layout/activity_splash_0", com.allaria.transplant.R.layout.activity_splash);
      sKeys.put("layout/activity_switch_account_0", com.allaria.transplant.R.layout.activity_switch_account);
      sKeys.put("layout/activity_tencent_verifycoder_0", com.allaria.transplant.R.layout.activity_tencent_verifycoder);
      sKeys.put("layout/activity_test_0", com.allaria.transplant.R.layout.activity_test);
      sKeys.put("layout/activity_userinfo_0", com.allaria.transplant.R.layout.activity_userinfo);
      sKeys.put("layout/activity_userinfo_avatar_0", com.allaria.transplant.R.layout.activity_userinfo_avatar);
      sKeys.put("layout/activity_vip_list_0", com.allaria.transplant.R.layout.activity_vip_list);
      sKeys.put("layout/activity_withdra_success_0", com.allaria.transplant.R.layout.activity_withdra_success);
      sKeys.put("layout/activity_withdraw_0", com.allaria.transplant.R.layout.activity_withdraw);
      sKeys.put("layout/banner_include_0", com.allaria.transplant.R.layout.banner_include);
      sKeys.put("layout/fragment_advisory_0", com.allaria.transplant.R.layout.fragment_advisory);
      sKeys.put("layout/fragment_collect_articles_0", com.allaria.transplant.R.layout.fragment_collect_articles);
      sKeys.put("layout/fragment_collect_course_0", com.allaria.transplant.R.layout.fragment_collect_course);
      sKeys.put("layout/fragment_coupon_0", com.allaria.transplant.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_follow_friends_0", com.allaria.transplant.R.layout.fragment_follow_friends);
      sKeys.put("layout/fragment_health_tab_one_0", com.allaria.transplant.R.layout.fragment_health_tab_one);
      sKeys.put("layout/fragment_health_tab_two_0", com.allaria.transplant.R.layout.fragment_health_tab_two);
      sKeys.put("layout/fragment_hla_0", com.allaria.transplant.R.layout.fragment_hla);
      sKeys.put("layout/fragment_mine_0", com.allaria.transplant.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_article_0", com.allaria.transplant.R.layout.fragment_my_article);
      sKeys.put("layout/fragment_one_0", com.allaria.transplant.R.layout.fragment_one);
      sKeys.put("layout/fragment_order_0", com.allaria.transplant.R.layout.fragment_order);
      sKeys.put("layout/fragment_three_0", com.allaria.transplant.R.layout.fragment_three);
      sKeys.put("layout/fragment_transplant_0", com.allaria.transplant.R.layout.fragment_transplant);
      // This is the last of the 96 keys. A layout added to INTERNAL_LAYOUT_ID_LOOKUP but not here
      // would still bind through getDataBinder yet give 0 from getLayoutId, so the two tables must
      // be edited together.
      sKeys.put("layout/fragment_two_0", com.allaria.transplant.R.layout.fragment_two);
    }
  }
}
