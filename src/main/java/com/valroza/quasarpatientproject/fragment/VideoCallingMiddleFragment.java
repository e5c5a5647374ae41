/*
 * Builds the middle layer of a video call screen: a chat list, a text input with a send button,
 * several buttons, a call timer and a bottom container that moves with a reported height.
 * VideoCallingMiddlePresenter is created in onCreate, before any view exists, and fills the chat
 * list during initView. It registers its message receiver in onResume and unregisters it in
 * onPause. The host pushes elapsed time through updateTimer, and the presenter reports a sent
 * message through sendChatSuccess.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.VideoCallingMiddlePresenter;
import com.valroza.quasarpatientproject.view.VideoCallingMiddleView;
import com.valroza.quasarpatientproject.widget.HeightProvider;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;

public class VideoCallingMiddleFragment extends Fragment implements VideoCallingMiddleView {

    private View view;

    private EditText etinput;

    private LinearLayout llBottomContainer;

    private TextView tvSend;

    private RecyclerView recyclerView;

    private TextView ivInspection;

    private TextView ivDaily;

    private TextView ivMedicine;

    private TextView ivHealth;

    private TextView ivZoomSmall;

    private TextView ivChangeCamera;

    private ImageView ivStopVideo;

    private TextView tvTimer;
    private TextView tvInputHint;

    private TextView ivGoVoice;

    private VideoCallingMiddlePresenter presenter;

    public VideoCallingMiddleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so it is ready when initView calls
        // initCallList and is kept if the view is rebuilt.
        presenter = new VideoCallingMiddlePresenter();
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a later onCreateView returns the same
        // hierarchy and initView runs only once per fragment instance.
        if(view == null){
            view = inflater.inflate(R.layout.layout_calling_middle, container, false);
            initView();
        }
        return view;
    }

    private void initView(){
        recyclerView = view.findViewById(R.id.call_chat_list);
        tvInputHint = view.findViewById(R.id.tv_input_hint);
        etinput = view.findViewById(R.id.et_input);
        llBottomContainer = view.findViewById(R.id.ll_bottom_container);
        tvSend = view.findViewById(R.id.tv_send);
        ivInspection = view.findViewById(R.id.tv_inspection);
        ivDaily = view.findViewById(R.id.tv_daily);
        ivMedicine = view.findViewById(R.id.tv_medicine);
        ivHealth = view.findViewById(R.id.tv_health);
        ivZoomSmall = view.findViewById(R.id.tv_zoom_small);
        ivChangeCamera = view.findViewById(R.id.tv_change_camera);
        ivStopVideo = view.findViewById(R.id.iv_stop_video);
        tvTimer = view.findViewById(R.id.tv_video_time);
        ivGoVoice = view.findViewById(R.id.tv_go_voice);
        presenter.initCallList(recyclerView);
        tvInputHint.setOnClickListener(clickProxy);
        ivInspection.setOnClickListener(clickProxy);
        ivDaily.setOnClickListener(clickProxy);
        ivMedicine.setOnClickListener(clickProxy);
        ivHealth.setOnClickListener(clickProxy);
        ivZoomSmall.setOnClickListener(clickProxy);
        ivChangeCamera.setOnClickListener(clickProxy);
        ivStopVideo.setOnClickListener(clickProxy);
        tvSend.setOnClickListener(clickProxy);
        ivGoVoice.setOnClickListener(clickProxy);
        // After a 1000 ms delay, a HeightProvider on the activity reports heights. Each report
        // shifts the bottom container up by that amount, hides it when the height is 0 and shows
        // it otherwise.
        llBottomContainer.postDelayed(() -> new HeightProvider(getActivity()).init()
            .setHeightListener(height -> {
                llBottomContainer.setTranslationY(-height);
                if(height == 0){
                    llBottomContainer.setVisibility(View.GONE);
                }else{
                    llBottomContainer.setVisibility(View.VISIBLE);
                }
        }),1000);
    }

    private ClickProxy clickProxy = new ClickProxy(view -> {
    });

    /**
     * Asks for confirmation before leaving video; the agree button only cancels the dialog.
     */
    private void showSureStopVideoDiaolg() {
        DoubleMenuDialog mDialog = new DoubleMenuDialog(getActivity());
        mDialog.show();
        mDialog.setCancelText(getString(R.string.cancel));
        mDialog.setSurelText(getString(R.string.sure));
        mDialog.setDialogContent("点击之后将无法切回至视频通话\n您确定要继续吗？");
        mDialog.setClickAgreeListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.cancel();
            }
        }));
    }

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public String getIntentType() {
        return "";
    }

    @Override
    public String getOtherId() {
        return "";
    }

    @Override
    public String getOtherName() {
        return "";
    }

    @Override
    public void sendChatSuccess() {
        // Clears the input and hides the keyboard once the presenter reports that a message was
        // sent.
        etinput.setText("");
        InputUtil.closeKeybord(etinput);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null){
            // Pairs with unrigisterReceiver in onPause, so the receiver is registered only while
            // the fragment is resumed.
            presenter.registerMsgBroadcast();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(presenter != null){
            presenter.unrigisterReceiver();
        }
        // Closes the keyboard each time the fragment leaves the foreground.
        InputUtil.closeKeybord(etinput);
    }

    public void updateTimer(String time){
        // tvTimer is null until initView runs, so timer updates that arrive earlier are dropped.
        if(tvTimer != null){
            tvTimer.setText(time);
        }
    }
}
