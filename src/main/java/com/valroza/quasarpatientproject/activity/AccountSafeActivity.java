/*
 * Shows the account-security screen: the bound phone number and a list of linked WeChat accounts,
 * with actions to add or unlink one. AccountSafePresenter owns the list and the network calls. The
 * activity implements AccountSafeView so the presenter can push data back through refreshThirdData
 * and showUntyingDialog. Each onResume asks the presenter for current bind info. Adding an account
 * runs UMShareAPI's WEIXIN authorization; its result reaches authListener through onActivityResult
 * and is sent to the presenter as a type "1" bind request.
 */
package com.valroza.quasarpatientproject.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.AccountSafePresenter;
import com.valroza.quasarpatientproject.view.AccountSafeView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号安全
 */
public class AccountSafeActivity extends BaseActivity implements AccountSafeView{

    private TextToolBarLayout toolBarLayout;
    private ItemDataView itemPhone;
    private TextView addNewWx;
    private RecyclerView wxList;
    private DoubleMenuDialog dialog;
    private AccountSafePresenter presenter;
    private UMShareAPI shareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and linked to this view before the base onCreate call, so it is
        // available to initDataLocal, which calls presenter.initList.
        presenter = new AccountSafePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        itemPhone = findViewById(R.id.item_bind_phone);
        addNewWx = findViewById(R.id.add_wx_btn);
        wxList = findViewById(R.id.wx_account_list);

        itemPhone.setOnClickListener(onClickListener);
        addNewWx.setOnClickListener(onClickListener);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // shareAPI is only assigned inside initShareConf, so addNewAccount relies on this call
        // having run first.
        initShareConf();
        presenter.initList(wxList);
    }

    /**
     * Shared by the phone row and the add button. The phone row opens an edit-phone screen by its
     * fully qualified class name within this app's package. The add button starts the WeChat flow
     * through addNewAccount(0).
     */
    private View.OnClickListener onClickListener = view -> {
        int id = view.getId();
        if (id == R.id.item_bind_phone) {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(),
                    "com.allaria.transplant.ui.activity.user.EditPhoneActivity");
            startActivity(intent);
        } else if (id == R.id.add_wx_btn) {
            addNewAccount(0);
        }
    };

    /**
     * Turns on authorization when fetching user info, so getPlatformInfo authorizes first. On API
     * 23 and above it then requests a batch of runtime permissions with request code 123, and
     * finally caches the UMShareAPI instance.
     */
    private void initShareConf(){
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_EXTERNAL_STORAGE = 123;
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
        shareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bind info is reloaded on every resume, so the phone and the list are refreshed after
        // returning from another screen, such as the edit-phone screen.
        presenter.thirdBindInfo();
    }

    @Override
    public void refreshUserInfo() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refreshThirdData(List<UserInfo.ThirdInfoBean> infos) {
        // Nothing is updated unless the locally stored user has a phone. In that case the phone is
        // shown, and only type "1" entries are passed to list 0; type "1" is the code onComplete
        // sends for WEIXIN. A null list yields an empty WeChat list.
        UserInfo mInfo = DBManager.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(mInfo.getPhone())){
            itemPhone.setRightText(mInfo.getPhone());
            List<UserInfo.ThirdInfoBean> wxList = new ArrayList<>();
            if (infos != null) {
                for (UserInfo.ThirdInfoBean bean :
                    infos) {
                    switch (bean.getThird_type()) {
                    case "1":
                        wxList.add(bean);
                        break;
                    }
                }
            }
            presenter.setListData(0, wxList);
        }
    }

    @Override
    public void showUntyingDialog(UserInfo.ThirdInfoBean bean) {
        // The dialog is created once and reused, so each call re-sets its texts and replaces the
        // confirm listener for the new bean.
        if (dialog == null) {
            dialog = new DoubleMenuDialog(this);
        }
        dialog.show();
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        if (Integer.parseInt(bean.getThird_type()) == 1) {
            dialog.setDialogContent("您确定要解除微信的绑定吗？");
        }
        // On confirm, the bean's open_id, u_id and platform_info are sent as an unbind request of
        // type "1". Only that type closes the dialog here.
        dialog.setClickAgreeListener(view -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("open_id", bean.getOpen_id());
            params.put("u_id", bean.getU_id());
            params.put("platform_info", bean.getPlatform_info());
            if (Integer.parseInt(bean.getThird_type()) == 1) {
                presenter.thirdUnBind("1",params);
                dialog.cancel();
            }
        });
    }

    @Override
    public void addNewAccount(int type) {
        // Only type 0 is handled. It asks UMShareAPI for WeChat platform info, which authorizes
        // first because of initShareConf, and the outcome is reported to authListener.
        if (type == 0) {
            shareAPI.getPlatformInfo(this,SHARE_MEDIA.WEIXIN,authListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK's authorization comes back through this activity's result, so forwarding
        // it is what lets authListener receive onComplete, onError or onCancel.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 三方授权回调
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Maps the SDK's WeChat fields onto the bind request keys; fromType 1 matches the type
            // "1" used for listing and unbinding. Any other platform sends type "0" with empty
            // params.
            int fromType = 0;
            Map<String, Object> params = new HashMap<>();
            switch (share_media){
            case WEIXIN:
                fromType = 1;
                params.put("open_id", map.get("openid"));
                params.put("name", map.get("screen_name"));
                params.put("icon", map.get("iconurl"));
                params.put("gender", map.get("gender"));
                params.put("u_id", map.get("unionid"));
                break;
            }
            presenter.thirdBindPhone(""+fromType,params);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only failures give feedback; start and cancel are ignored.
            showTextHint("绑定三方帐号失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
}
