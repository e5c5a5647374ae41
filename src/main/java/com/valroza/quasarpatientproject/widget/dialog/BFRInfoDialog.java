/*
 * Lists the questions and answers for one live room in a full-width dialog, loading them from the
 * server and filtering them by a type code and a search string. The constructor picks the role:
 * the anchor sees one radio group and no input bar, while a viewer sees the other radio group plus
 * a bar for submitting a question. Radio changes, every search edit, the refresh button and a
 * successful submission all call requestArticleData, which replaces the adapter list when the
 * server returns a success code. Tapping an item may close this dialog and open a detail dialog,
 * depending on the role and the item's status.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FeaturedQABean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.live.FeaturedQAAdapter;
import com.valroza.quasarpatientproject.widget.live.ui.dialog.FeaturedInfoDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * 直播间问答列表dialog
 */
public class BFRInfoDialog extends Dialog implements OnItemClickListener{

    protected Context activity;
    /**
     * This type code is sent with every list request. The anchor uses 1 or 2 and a viewer uses 0
     * or 3; the value is set by the constructor and by the radio listeners.
     */
    private String mType = "0";
    private String mRoomId;
    /**
     * When this is true, clearing the search text hides the overlay instead of showing it; the
     * flag is reset to false after each clearing.
     */
    private boolean pageChangeClear = false;
    private RecyclerView mRecyclerView;
    private RadioGroup mRadioGroup,mRadioGroup1;
    private RelativeLayout bottom_view;
    private View.OnClickListener mOnClickListener;
    private View searchBlackTranView;
    private FeaturedQAAdapter mFeaturedQAAdapter;
    private EditText mEditText;
    private RoundTextView mBtnSend;
    private InputMethodManager mInputMethodManager;
    private RelativeLayout searchTopText;
    private View mLayoutInputView;
    private EditText searchInput;
    private boolean isAnchor;
    private LinearLayout hintContainer;

    private ImageView imageViewClose;

    public BFRInfoDialog(Context activity, boolean isAnchor, String mRoomId) {
        super(activity, R.style.TUIBarrageInputDialog);
        this.activity = activity;
        this.isAnchor = isAnchor;
        this.mRoomId = mRoomId;
        // The initial type matches the 'all' button that initData checks for each role.
        this.mType = isAnchor ? "1" : "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_featured_qa);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initData();
        // This is fetched after initData returns, and the click handlers that use it cannot run
        // until onCreate itself has returned.
        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void initData() {
        mRecyclerView = findViewById(R.id.stop_list);
        mRadioGroup = findViewById(R.id.radio_group);
        mRadioGroup1 = findViewById(R.id.radio_group1);
        mEditText = findViewById(R.id.edt_content);
        mBtnSend = findViewById(R.id.btn_send);
        bottom_view = findViewById(R.id.bottom_view);
        imageViewClose = findViewById(R.id.btn_refresh);
        // This is the same view as bottom_view, held under a second name for the keyboard
        // handling.
        mLayoutInputView = findViewById(R.id.bottom_view);
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        searchBlackTranView = findViewById(R.id.search_black_tran);
        mFeaturedQAAdapter = new FeaturedQAAdapter(isAnchor);

        mFeaturedQAAdapter.setEmptyView(R.layout.layout_empty);

        mRecyclerView.setLayoutManager(new CrashLinearLayoutManager(activity));
        mRecyclerView.setAdapter(mFeaturedQAAdapter);
        mFeaturedQAAdapter.setOnItemClickListener(this);

        // The default selections are checked before the change listeners are attached, so they
        // send no request; the single initial load happens at the end of initData.
        mRadioGroup.check(R.id.rb_qa_all);
        mRadioGroup1.check(R.id.rb_qa_all1);

        // The role decides which controls are shown: the anchor gets radio_group1 only, and a
        // viewer gets radio_group plus the input bar.
        bottom_view.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        mRadioGroup1.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        mRadioGroup.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The rotation always animates from 0 to 180 degrees, so each tap repeats the same half
        // turn, and each tap also reloads the list.
        imageViewClose.setOnClickListener((v) -> {
            //旋转180度
            rotateImageView(imageViewClose,0f,180f);
            requestArticleData();
        });

        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty question shows a toast and sends nothing.
                if(TextUtils.isEmpty(mEditText.getText())) {
                    ToastUtils.showTextToast(activity,"请简述病情");
                    return;
                }
                mInputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                // After the keyboard is hidden, moving focus to the bottom bar takes it off the
                // text field.
                mLayoutInputView.requestFocus();
                addProblem();
            }
        });
        mLayoutInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                mLayoutInputView.requestFocus();
            }
        });
        // Viewer tabs: 'all' maps to 0 and 'mine' maps to 3. Any other id keeps the previous type
        // but still reloads the list.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_qa_all) {
                    mType = "0";
                } else if(checkedId == R.id.rb_qa_mine) {
                    mType = "3";
                }
                requestArticleData();
            }
        });
        // Anchor tabs: 'all' maps to 1 and 'mine' maps to 2, and either change reloads the list.
        mRadioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_qa_all1) {
                    mType = "1";
                } else if(checkedId == R.id.rb_qa_mine1) {
                    mType = "2";
                }
                requestArticleData();
            }
        });
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When text is present, the dark overlay is hidden. When the text is emptied, the
                // overlay is shown unless pageChangeClear asked to skip that once.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    } else {
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }
                //自动请求数据
                requestArticleData();
            }
        });
        searchInput.setOnClickListener((v) -> {
            // 判断搜索框是否有内容
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        // Only the release of Enter is consumed; the key press and all other keys pass through to
        // the field.
        searchInput.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                return true;
            } else {
                return false;
            }
        });

        this.getWindow().setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog, so the close button is the way out.
        this.setCanceledOnTouchOutside(false);
        Window win = this.getWindow();
        if (win != null) {
            // Copying the current attributes first keeps every other window setting while the
            // width is widened to match the parent.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(win.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
        //请求数据
        requestArticleData();
    }

    /**
     * Tapping search_top opens search mode: it makes the field focusable, opens the keyboard,
     * shows the overlay, hides the label and adds a search icon and hint. Tapping the overlay
     * undoes each of these steps.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        int id = v.getId();
        if (id == R.id.search_top) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            Drawable normalIcon = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
            // drawable's own minimum size first.
            normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
            searchInput.setCompoundDrawables(normalIcon, null, null, null);
            searchInput.setHint("搜索疾病问题");
        } else if (id == R.id.search_black_tran) {
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            InputUtil.closeKeybord(searchInput);
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");
        }
    });

    private boolean isRotated = false;
    /**
     * 旋转图片
     *
     * @param view View
     * @param fromDegrees 旋转的开始角度。
     * @param toDegrees 旋转的结束角度。
     */
    private void rotateImageView(View view,float fromDegrees, float toDegrees) {
        // 创建一个ObjectAnimator对象来执行旋转动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", fromDegrees, toDegrees);
        anim.setDuration(800);                // 设置动画时长
        anim.setInterpolator(new LinearInterpolator()); // 均匀旋转
        anim.start();                         // 开始动画
    }

    /**
     * 刷新数据
     */
    public void setRefreshData() {
        requestArticleData();
    }

    /**
     * ClickListener
     */
    public void setUploadOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * 请求问答列表
     */
    public void requestArticleData() {
        // The request sends the room, the current type and the raw search text; an empty search
        // string is sent as it is.
        HashMap<String,Object> params = new HashMap<>();
        params.put("roomId",mRoomId);
        params.put("type",mType);
        params.put("str",searchInput.getText().toString());
        HttpModel.requestDataNew("https://api.example/room/getProblems", params, (object,code) -> {
            // Only code 0 updates the list, and setList replaces the whole list; on any other code
            // the old items stay.
            if("0".equals(code)){
                List<FeaturedQABean> msgList = GsonConvertUtil.getInstance().jsonConvertArray(FeaturedQABean.class, object);
                mFeaturedQAAdapter.setList(msgList);
            }
        });
    }

    /**
     * 新增问题
     */
    public void addProblem(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("roomId",mRoomId);
        // Submissions always use type 1, whatever list filter mType currently holds.
        params.put("type","1");
        params.put("content",mEditText.getText().toString());
        HttpModel.requestDataNew("https://api.example/room/addProblem", params, (object,code) -> {
            // On success, the input is cleared, the keyboard is closed and the list is reloaded
            // with the current type and search text.
            if("0".equals(code)){
                mEditText.setText("");
                InputUtil.closeKeybord(mEditText);
                requestArticleData();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The detail dialog is built before the checks, even when it ends up not being shown.
        FeaturedQABean item = mFeaturedQAAdapter.getItem(position);
        FeaturedInfoDialog featuredInfoDialog = new FeaturedInfoDialog(activity, isAnchor,mRoomId,item);
        // The anchor opens any item whose status is not 2, while a viewer opens only items with
        // status 0. In every other case the tap does nothing.
        if(isAnchor){
            if(!item.getStatus().equals("2")){
                this.dismiss();
                featuredInfoDialog.show();
            }
        }else {
            if(item.getStatus().equals("0")){
                this.dismiss();
                featuredInfoDialog.show();
            }
        }
    }

    @Override
    public void dismiss() {
        // The keyboard for the question field is hidden before the window goes away.
        mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        super.dismiss();
    }
}
