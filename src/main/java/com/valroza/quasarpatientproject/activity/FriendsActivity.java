/*
 * Lets the user pick friends and returns the picks to the caller. The friend list arrives in the
 * FORWARD_DATA extra and goes to FriendsPresenter. The presenter owns the RecyclerView, the
 * ContactBar, the search filter and the checked list, and it calls onSelectListChanged so the
 * avatar row beside the search box follows the selection. The screen opens in select mode, and the
 * complete button returns the checked list. showForwardDialog builds a confirmation dialog from
 * the FORWARD_CHAT message and the checked friends, and on confirm asks the presenter to forward
 * it.
 */
package com.valroza.quasarpatientproject.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ForwardAvatarBean;
import com.valroza.quasarpatientproject.bean.ForwardBean;
import com.valroza.quasarpatientproject.bean.ForwardRelayResponse;
import com.valroza.quasarpatientproject.cos.ChatFileUploadBean;
import com.valroza.quasarpatientproject.presenter.FriendsPresenter;
import com.valroza.quasarpatientproject.view.FriendsListView;
import com.valroza.quasarpatientproject.widget.ContactBar;
import com.valroza.quasarpatientproject.widget.dialog.ForwardDialog;
import com.valroza.quasarpatientproject.widget.MessageMenuDialog;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.view.YLCircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class FriendsActivity extends BaseActivity implements FriendsListView {
    private TextToolBarLayout toolBarLayout;
    private FriendsPresenter presenter;

    @Override
    protected int initView() {
        return R.layout.activity_friends_list;
    }

    @Override
    protected void initDataLocal() {
        presenter = new FriendsPresenter();
        presenter.setView(this);
        searchContainer = findViewById(R.id.search_container);
        tv_finish = findViewById(R.id.tv_finish);
        tv_select = findViewById(R.id.tv_select);
        bt_complete = findViewById(R.id.bt_complete);
        ll_headers = findViewById(R.id.ll_headers);
        tv_finish.setOnClickListener(view -> {
            finish();
        });
        tv_select.setOnClickListener(view -> {
            // Entering select mode swaps the select text for the complete button, and complete
            // swaps them back.
            presenter.setSelectMode(true);
            tv_select.setVisibility(View.GONE);
            bt_complete.setVisibility(View.VISIBLE);
        });
        bt_complete.setOnClickListener(view -> {
            presenter.setSelectMode(false);
            tv_select.setVisibility(View.VISIBLE);
            bt_complete.setVisibility(View.GONE);
            // The checked list is returned under the same FORWARD_DATA key this screen read its
            // input from, with RESULT_OK, and then the screen closes.
            Intent intent = new Intent();
            intent.putExtra("FORWARD_DATA", presenter.getCheckedList());
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        searchTopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the placeholder overlay moves focus to the real input, opens the
                // keyboard, hides the overlay and places a search icon at the input's start.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchTopText.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to its natural size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchInput.setCompoundDrawables(drawable, null, null, null);
                searchInput.setHint("搜索");
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends the whole current text to the presenter, including an empty
                // string once the field is cleared.
                presenter.searchKey(editable.toString());
            }
        });
        searchInput.setOnClickListener(view -> {
        });

        RecyclerView recyclerView = findViewById(R.id.message_list);
        ContactBar contactBar = findViewById(R.id.cb_bar);
        presenter.initList(recyclerView, contactBar);

        // Select mode is on from the start, so the complete button shows in place of the select
        // text.
        presenter.setSelectMode(true);
        tv_select.setVisibility(View.GONE);
        bt_complete.setVisibility(View.VISIBLE);
    }

    private TextView tv_select;
    private View searchContainer;
    private TextView tv_finish;
    private Button bt_complete;
    private LinearLayout ll_headers;
    private EditText searchInput;
    private View searchTopText;
    private MessageMenuDialog messageMenuDialog;

    @Override
    protected void initDataNet() {
        // This is an unchecked cast of the serialized friend list. A missing extra gives null,
        // which is passed to the presenter as is.
        ArrayList<ForwardRelayResponse.ForwardRelayBean> datal =
                (ArrayList<ForwardRelayResponse.ForwardRelayBean>) getIntent().getSerializableExtra("FORWARD_DATA");
        presenter.refreshMsgData(datal);
    }

    /**
     * Holds the raw screen position of the latest ACTION_DOWN, as set in dispatchTouchEvent.
     */
    private Point point = new Point();

    public void showForwardDialog() {
        MsgContent.MessagesBean.MsgItemBean msgItemBean =
                (MsgContent.MessagesBean.MsgItemBean) getIntent().getSerializableExtra("FORWARD_CHAT");
        // FORWARD_DATA holds the friend list here (initDataNet), so the preview is made from the
        // forwarded message, as ChatActivity makes it for RecentChatActivity.
        String content = msgItemBean.getMessage();
        // Types 6 and 1 take their preview from the upload JSON's full URL, and types 7 and 2 from
        // its video picture URL. Any other type keeps the plain message text.
        if (msgItemBean.getItemType() == 6 || msgItemBean.getItemType() == 1) {
            content = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, msgItemBean.getJson_message_content()).getAllUrl();
        } else if (msgItemBean.getItemType() == 7 || msgItemBean.getItemType() == 2) {
            content = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, msgItemBean.getJson_message_content()).getAllVideoPicUrl();
        }
        ForwardBean forwardBean = new ForwardBean(msgItemBean.getItemType(), content);
        ForwardDialog dialog = new ForwardDialog(getContext());

        // Type 5 shows text. Types 1 and 2 are passed on as 6 and 7, so the dialog only ever sees
        // those two media codes. Any other type sets neither text nor media.
        if (forwardBean.getType() == 5) {
            dialog.setContent(forwardBean.getContent());
        } else if (forwardBean.getType() == 6 || forwardBean.getType() == 1) {
            dialog.setMedia(6, forwardBean.getContent());
        } else if (forwardBean.getType() == 7 || forwardBean.getType() == 2) {
            dialog.setMedia(7, forwardBean.getContent());
        }

        // Adds one avatar per checked friend, built from that friend's user type and icon.
        presenter.getCheckedList().forEach(bean -> {
            String icon = bean.getIcon();
            ForwardAvatarBean forwardAvatarBean = new ForwardAvatarBean(bean.getUser_type(), icon);
            dialog.addHeaderItem(forwardAvatarBean);
        });
        dialog.setClickListener(new ForwardDialog.DialogClickListener() {
            @Override
            public void onClick(int index) {
                // Button index 0 cancels and shows a toast. Any other index forwards the message
                // through the presenter and closes the dialog.
                if (index == 0) {
                    ToastUtils.showTextToast(getContext(), "取消发送名片");
                    dialog.cancel();
                } else {
                    presenter.forwardMessage(msgItemBean);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> datas) {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_search);
        // The avatar row is rebuilt from scratch on every change, so it always matches datas in
        // the same order.
        ll_headers.removeAllViews();
        // The search icon is shown only while nothing is selected, and is cleared as soon as
        // anything is picked.
        if (datas.size() > 0) {
            searchInput.setCompoundDrawables(null, null, null, null);
        } else {
            searchInput.setCompoundDrawables(drawable, null, null, null);
        }
        datas.forEach(new Consumer<ForwardRelayResponse.ForwardRelayBean>() {
            @Override
            public void accept(ForwardRelayResponse.ForwardRelayBean forwardRelayBean) {
                YLCircleImageView imageView = new YLCircleImageView(getContext(), null);
                // Each avatar is 25dp square and vertically centred, and the round loader falls
                // back to doctor_public_circle.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(25), DimenUtil.dp2px(25));
                params.gravity = Gravity.CENTER_VERTICAL;
                ll_headers.addView(imageView, params);
                GlideUtil.loadRoundPic(imageView, forwardRelayBean.getIcon(), R.mipmap.doctor_public_circle);
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates point, and every event still goes on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
