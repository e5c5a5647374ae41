/*
 * Hosts the message list inside a fragment. The layout and MessageListPresenter are created once
 * and kept, and the presenter is handed this fragment as its view and given the list widget to
 * manage. Presenter callbacks arrive through MessageListView: long presses open a pin, read and
 * delete pop-up, and unread totals update a badge. The presenter's message broadcast receiver is
 * registered in onResume and unregistered in onPause, so it only listens while the fragment is in
 * the foreground. A support button opens a chain of two bottom sheets: the first offers phone or
 * chat, and the second lists the phone numbers to dial.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.patientlist.MsgDatasBean;
import com.valroza.quasarpatientproject.presenter.MessageListPresenter;
import com.valroza.quasarpatientproject.view.MessageListView;
import com.valroza.quasarpatientproject.widget.MessageMenuDialog;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseFragment;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragmentActivity extends BaseFragment implements MessageListView {
    private MessageListPresenter presenter;
    private RecyclerView recyclerView;
    private TextToolBarLayout toolBarLayout;
    private LinearLayout searchContainer;
    private TextView tv_num;
    private MessageMenuDialog messageMenuDialog;
    /**
     * Root view cached across onCreateView calls, so a fragment re-entering the back stack reuses
     * the same views, presenter and dialogs instead of inflating again.
     */
    private View view;
    private BottomSheetDialog mSheetDialog1;
    private BottomSheetDialog mSheetDialog2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first inflation; later calls return the cached view unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_message_list2, container, false);
            // The presenter must exist before initView, because initView passes it the list view
            // through initList.
            presenter = new MessageListPresenter();
            presenter.setView(this);
            initView();
            // Both sheets are built up front. The phone button in the first sheet shows
            // mSheetDialog2, which is assigned one line later; that works because the click can
            // only happen after both calls have finished.
            initBottomDialog1();
            initBottomDialog2();

        }
        return view;
    }

    private void initView() {
        toolBarLayout = view.findViewById(R.id.toolbar);
        searchContainer = view.findViewById(R.id.search_container);
        tv_num = view.findViewById(R.id.tv_new_numbers);
        // Only the menu image is handled here. It starts an activity by its fully qualified class
        // name inside this app's own package, with no compile-time reference to that class.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent();
                intent.setClassName(getActivity().getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
                startActivity(intent);
            }
        });

        view.findViewById(R.id.btn_kf).setOnClickListener(new ClickProxy(v -> {
            mSheetDialog1.show();
        }));
        // The presenter owns the list's setup and data from here on; this fragment only reacts to
        // its callbacks.
        presenter.initList(view.findViewById(R.id.message_list));
        // The lambda parameter is named view and shadows the cached root field inside this block.
        searchContainer.setOnClickListener(view -> {
            goNext(ChatSearchBaseActivity.class);
        });

        // 跳转到我的好友
        view.findViewById(R.id.view_next).setOnClickListener(v -> {
            goNext(new Intent(getActivity(), NewFriendsActivity.class));
        });
    }

    /**
     * Same lazy single-instance pattern as in the activity: the dialog is created once, and its
     * listener is set again after every show(). Option 1 opens ExitActivity with fixed extras.
     */
    private void showMenuDialog() {
        if (messageMenuDialog == null) {
            messageMenuDialog = new MessageMenuDialog(getActivity());
        }
        messageMenuDialog.show();
        messageMenuDialog.setClickListener(resultint -> {
            messageMenuDialog.cancel();
            switch (resultint) {
                case 0:
                    presenter.allRead("");
                    break;
                case 1:
                    Intent intent = new Intent(getContext(), ExitActivity.class);
                    intent.putExtra("MESSAGE_ID", "100");
                    intent.putExtra("MESSAGE_NAME", "所有患者");
                    intent.putExtra("intentType", "0");
                    goNext(intent);
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        });
    }

    private Point point = new Point();

    // 引导页
    public void refreshPage() {
        // Builds a one-page guide overlay that highlights the friends entry, using view_guide_wdhy
        // as its content. The "guide2" label identifies this guide to NewbieGuide.
        NewbieGuide.with(this)
                .setLabel("guide2")
                .addGuidePage(GuidePage.newInstance().addHighLight(view.findViewById(R.id.view_next)).setLayoutRes(R.layout.view_guide_wdhy))
                // 只显示一次
                .alwaysShow(false)
                .build()
                .show();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so this is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the data first and then starts listening, so the list is current each time the
        // fragment becomes visible.
        presenter.refreshMsgData();
        presenter.registerMsgBroadcast();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so the receiver is never left registered while
        // the fragment is paused.
        presenter.unrigisterReceiver();
    }

    /**
     * On agree, the presenter deletes the conversation at the given adapter position, and then the
     * dialog closes. Cancel is left to the dialog itself.
     */
    private void showDeleSureDialog(MsgDatasBean.ContactPersonBean datasBean, int position) {
        DoubleMenuTitleDialog updateInfoHindDialog = new DoubleMenuTitleDialog(getActivity());
        updateInfoHindDialog.show();
        updateInfoHindDialog.setTitleContent("确定删除");
        updateInfoHindDialog.setDialogContent("将清空该聊天所有的消息记录");
        updateInfoHindDialog.setSurelText(getString(R.string.sure));
        updateInfoHindDialog.setCancelText(getString(R.string.cancel));
        ClickProxy clickProxy = new ClickProxy(v -> {
            presenter.deleteMessage(datasBean, position);
            updateInfoHindDialog.cancel();
        });
        updateInfoHindDialog.setClickAgreeListener(clickProxy);
    }

    /**
     * Same label-driven menu as the activity, but anchored to the pressed view and centred. "Mark
     * read" passes this contact's receive value to allRead. Pin and unpin call changeMessageTop
     * with true or false, and delete asks for confirmation first.
     */
    @Override
    public void showLongClickWindow(MsgDatasBean.ContactPersonBean bean, int position, View view) {
        FloatMenu floatMenu = new FloatMenu(getActivity());
        List<String> list = new ArrayList<>();
        list.add("标记已读");
        if (bean.getTop_status() == 1) {
            list.add("取消置顶");
        } else {
            list.add("置顶聊天");
        }
        list.add("删除");

        floatMenu.items(list.toArray(new String[list.size()]));

        floatMenu.showAsDropDown(view, 0, 0, Gravity.CENTER);
        floatMenu.setOnItemClickListener((view1, position1) -> {
            String content = list.get(position1);
            switch (content) {
                case "标记已读":
                    presenter.allRead(bean.getReceive());

                    break;
                case "置顶聊天":
                    presenter.changeMessageTop(bean, true);
                    break;
                case "取消置顶":
                    presenter.changeMessageTop(bean, false);
                    break;
                case "删除":
                    showDeleSureDialog(bean, position);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void showNewCount(int newCount) {
        // A positive count shows the badge with its number, for example 5 shows "5". Zero or a
        // negative count hides the badge and frees its layout space.
        if (newCount > 0) {
            tv_num.setText(newCount + "");
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }

    }


    /**
     * Support sheet. The close arrow only dismisses it. The phone row swaps it for the phone
     * sheet. The chat row dismisses it and opens ChatActivity with fixed id, type and name extras.
     */
    private void initBottomDialog1() {
        mSheetDialog1 = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pt_dialog_bottom_sheet_kf, null, false);
        mSheetDialog1.setContentView(view); //设置布局
        ImageView iv_down = view.findViewById(R.id.iv_down);
        LinearLayout ll_phone = view.findViewById(R.id.ll_phone);
        LinearLayout ll_sx = view.findViewById(R.id.ll_sx);
        iv_down.setOnClickListener(new ClickProxy(v -> {
            mSheetDialog1.dismiss();
        }));
        ll_phone.setOnClickListener(new ClickProxy(v -> {
            mSheetDialog1.dismiss();
            mSheetDialog2.show();
        }));
        ll_sx.setOnClickListener(new ClickProxy(v -> {
            mSheetDialog1.dismiss();
            Intent intent = new Intent(this.getContext(), ChatActivity.class);
            intent.putExtra("MESSAGE_ID", "82");
            intent.putExtra("intentType", "3");
            intent.putExtra("MESSAGE_NAME", "肾行客服");
            goNext(intent);
        }));
    }

    /**
     * Phone sheet. Each number row dismisses the sheet and dials the text shown in that row.
     */
    private void initBottomDialog2() {
        mSheetDialog2 = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pt_dialog_bottom_sheet_phone, null, false);
        mSheetDialog2.setContentView(view); //设置布局
        ImageView iv_down = view.findViewById(R.id.iv_down);
        TextView tv_phone1 = view.findViewById(R.id.tv_phone1);
        TextView tv_phone2 = view.findViewById(R.id.tv_phone2);
        iv_down.setOnClickListener(new ClickProxy(v -> {
            mSheetDialog2.dismiss();
        }));
        tv_phone1.setOnClickListener(new ClickProxy(v -> {
            mSheetDialog2.dismiss();
            // Hyphens are stripped before dialing, for example "12-34" becomes "1234".
            callPhoneWait(tv_phone1.getText().toString().replace("-",""));
        }));
        tv_phone2.setOnClickListener(new ClickProxy(v -> {
            mSheetDialog2.dismiss();
            callPhoneWait(tv_phone2.getText().toString().replace("-",""));
        }));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still has to press
     * call and no call permission is needed. NEW_TASK lets the dialer start as its own task.
     */
    public void callPhoneWait(String callphone) {
        Intent usercallnow_intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + callphone);
        usercallnow_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        usercallnow_intent.setData(data);
        startActivity(usercallnow_intent);
    }
}
