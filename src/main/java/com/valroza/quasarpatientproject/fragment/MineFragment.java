/*
 * Shows the logged-in user's profile header (avatar, name, account phone, post-operation time)
 * above a menu list that MinePresenter sets up. initPresenter creates the presenter and reads a
 * UserInfo snapshot from DBManager, and initView uses both, so initPresenter must already have run
 * when onCreateView inflates the layout. refreshUserInfo re-reads the database on each call and
 * fills the header. setWaitPayDiagnoseCount passes a count to the list adapter and redraws it.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.MineAdapter;
import com.valroza.quasarpatientproject.presenter.MinePresenter;
import com.valroza.quasarpatientproject.view.MineFragmentView;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

public class MineFragment extends BaseFragment implements MineFragmentView {


    private LinearLayout mineInfoContainer;
    private TextView tvName;
    private TextView tvTime;
    private TextView phoneTv;

    private ImageView ivMessage;
    private View messageState;
    private RelativeLayout messageTitle;
    private ImageView userHeader;
    private RecyclerView recyclerView;
    /**
     * Snapshot taken in initPresenter and used only for the first name display; refreshUserInfo
     * reads its own fresh copy.
     */
    private UserInfo userInfo;
    private TextView operaTime;

    private MinePresenter presenter;
    private View view;

    private View.OnClickListener onClickListener = v -> {
        int id = v.getId();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a new view on each call, so the views and list binding are rebuilt each time.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView();
        return view;
    }


    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recycler_mine);
        tvName = view.findViewById(R.id.user_name_tv);
        tvTime = view.findViewById(R.id.user_time_tv);
        ivMessage = view.findViewById(R.id.message_iv);
        messageState = view.findViewById(R.id.message_hint_iv);
        mineInfoContainer = view.findViewById(R.id.mine_info);
        userHeader = view.findViewById(R.id.head_iv);
        messageTitle = view.findViewById(R.id.title_message);
        phoneTv = view.findViewById(R.id.user_phone_tv);
        operaTime = view.findViewById(R.id.user_time_tv);
        view.findViewById(R.id.iv_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Relies on presenter having been created by initPresenter; it is null otherwise.
        presenter.initList(recyclerView);
        mineInfoContainer.setOnClickListener(onClickListener);

        // An empty real name is shown as blank text.
        if (TextUtils.isEmpty(userInfo.getReal_name())) {
            tvName.setText("");
        } else {
            tvName.setText(userInfo.getReal_name());
        }

    }

    @Override
    public void refreshUserInfo() {
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // Skips the update when there is no stored user or the views are not inflated yet, for
        // example if it is called before onCreateView.
        if (userInfo == null || userHeader == null || tvName == null) {
            return;
        }
        // Loads the avatar at a fixed 70×70 dp and falls back to the default head image on error.
        Glide.with(userHeader)
                .load(getImagePath(userInfo.getIcon()))
                .error(R.mipmap.logologin_user_default_head)
                .override(DimenUtil.dp2px(70), DimenUtil.dp2px(70))
                .into(userHeader);
        if (TextUtils.isEmpty(userInfo.getReal_name())) {
            tvName.setText("");
        } else {
            tvName.setText(userInfo.getReal_name());
        }
        phoneTv.setText("帐号:" + userInfo.getPhone());
        // The operation length counts as absent when it is null or empty, "-1", the text "null",
        // or two quote characters. A null value stops at isEmpty, so the equals calls are never
        // reached for it. Any other value, such as "3个月", is shown after the post-operation
        // prefix.
        if (TextUtils.isEmpty(userInfo.getOperation_length()) || "-1".equals(userInfo.getOperation_length()) || userInfo.getOperation_length().equals("null") || userInfo.getOperation_length().equals("\"\"")) {
            operaTime.setText("未手术");
        } else {
            operaTime.setText(("术后\n" + userInfo.getOperation_length()));
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MinePresenter();
        presenter.setView(this);
        userInfo = DBManager.getInstance().getUserInfo();
    }


    public void setWaitPayDiagnoseCount(int count) {
        // Does nothing before the list view exists. The adapter is cast to MineAdapter, so the
        // list must be bound to one.
        if (recyclerView != null) {
            ((MineAdapter) recyclerView.getAdapter()).setWaitPayCount(count);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
