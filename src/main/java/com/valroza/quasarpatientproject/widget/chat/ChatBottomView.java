/*
 * Builds the chat input bar. It inflates its own layout, sends every button click through one
 * dispatcher, and shows either a text box or a hold-to-talk voice area. The container below the
 * bar holds one panel at a time: the attachment menu, the voice recorder or the emoji grid. Each
 * show method closes the keyboard and records the panel in the container's tag at once; after 200
 * ms it replaces the container's children and calls openMenu. The host receives actions as integer
 * codes through ClickMenuItemListener and resets the tag through keyBordShow or closeMenu. That
 * tag is the shared state that keeps a panel from being rebuilt on repeated taps.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.VoiceRecordView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.InputUtil;

public class ChatBottomView extends LinearLayout {

    /**
     * Markers stored as the bottom container's tag to record which panel it holds; they are
     * compared with equals, so the values only need to differ from one another.
     */
    private final Integer TAG_EMPTY = 10000;
    private final Integer TAG_OTHER_FILES = 10001;
    private final Integer TAG_OTHER_VOICE = 10002;
    private final Integer TAG_EMOJI = 10003;
    private final Integer TAG_FAST_REPLAY = 10004;
    private final Integer TAG_VOICE = 10005;

    private String userType="";

    private ImageView voiceIcon;
    private ImageView fastReplayIcon;
    private ImageView emojiIcon;
    private ImageView otherFilesIcon;
    private EditText inputContentView;
    private RelativeLayout otherContainer;
    private LinearLayout dailyContainer;
    private TextView sendBtn;
    private ClickEmojiItemListener emojiItemListener;
    private ClickProxy clickSendListener;
    private ClickMenuItemListener menuItemListener;
    private VoiceRecordView.RecordListener recordListener;
    private ClickProxy clickOtherListener;
    private ForwardBusinessCardListener forwardBusinessCardListener;
    private TextView voiceContentView;

    /**
     * When false, the click dispatcher ignores which view was tapped and reports code 8 to the
     * menu listener instead.
     */
    private boolean isTip=true;
    public ChatBottomView(@NonNull Context context) {
        this(context,null);
    }

    public ChatBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; clickProxy is a field initializer, so it is already assigned when
     * initView runs and attaches it to the buttons.
     */
    public ChatBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input, this, true);
        initView();
        initAttr(attrs,context);
    }

    private void initAttr(AttributeSet attrs,Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatBottomView);
        if (typedArray==null)return ;
        typedArray.getBoolean(R.styleable.ChatBottomView_showFastReplay, false);

    }

    private void initView() {
        voiceIcon = findViewById(R.id.voice_icon);
        fastReplayIcon = findViewById(R.id.fast_replay_icon);
        emojiIcon = findViewById(R.id.emoji_icon);
        otherFilesIcon = findViewById(R.id.other_files_icon);
        inputContentView = findViewById(R.id.input_content1);
        otherContainer = findViewById(R.id.chat_bottom_content_container);
        dailyContainer = findViewById(R.id.view_daily);
        sendBtn = findViewById(R.id.btn_send);
        voiceIcon.setOnClickListener(clickProxy);
        // The container starts marked empty, so the first tap on any panel button builds that
        // panel.
        otherContainer.setTag(TAG_EMPTY);
        voiceContentView = findViewById(R.id.voice_content);
        otherFilesIcon.setOnClickListener(clickProxy);
        emojiIcon.setOnClickListener(clickProxy);
        sendBtn.setOnClickListener(clickProxy);
        findViewById(R.id.btn_daily).setOnClickListener(clickProxy);
        findViewById(R.id.btn_insp).setOnClickListener(clickProxy);
        findViewById(R.id.btn_med).setOnClickListener(clickProxy);
        // With horizontal scrolling off and unlimited max lines, the text wraps and the box grows
        // vertically until it reaches 108 dp, after which its content scrolls.
        inputContentView.setHorizontallyScrolling(false);
        inputContentView.setMaxLines(Integer.MAX_VALUE);
        inputContentView.setMaxHeight(DimenUtil.dp2px(108));

        inputContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box shows the attachment icon in the send button's place; any text
                // swaps them, so only one of the two is visible at a time.
                if (TextUtils.isEmpty(editable.toString())){
                    sendBtn.setVisibility(GONE);
                    otherFilesIcon.setVisibility(VISIBLE);
                }else {
                    sendBtn.setVisibility(VISIBLE);
                    otherFilesIcon.setVisibility(GONE);
                }

            }
        });


    }



    /**
     * 展示其他
     */
    public void showBottomOtherView() {
        // The tag is set before the delayed step, so a second tap within the 200 ms already sees
        // TAG_OTHER_FILES and the dispatcher does not schedule another build.
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_OTHER_FILES);
        // After the delay the previous panel is dropped, the attachment grid is inflated, each of
        // its eight buttons is routed to clickProxy, and the host is then notified through
        // openMenu.
        otherContainer.postDelayed(() -> {
            otherContainer.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_other_view, otherContainer,false);
            otherContainer.addView(view);
            view.findViewById(R.id.item_btn_pic).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_take_photo).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_voice).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_video_chat).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_file).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_collect).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_patient).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_gift).setOnClickListener(clickProxy);
            openMenu();
        },200);
    }

    /**
     * Builds the same panel as the no-argument version, but the gift button depends on type: "1"
     * shows it and wires its click, "2" hides it while keeping its space, and null, empty or any
     * other value leaves it as inflated with no click listener.
     */
    public void showBottomOtherView(String type) {
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_OTHER_FILES);
        otherContainer.postDelayed(() -> {
            otherContainer.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_other_view, otherContainer, false);
            otherContainer.addView(view);
            view.findViewById(R.id.item_btn_pic).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_take_photo).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_voice).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_video_chat).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_file).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_collect).setOnClickListener(clickProxy);
            view.findViewById(R.id.item_btn_patient).setOnClickListener(clickProxy);
            if (!TextUtils.isEmpty(type) && type.equals("1")){
                view.findViewById(R.id.item_btn_gift).setOnClickListener(clickProxy);
                view.findViewById(R.id.item_btn_gift).setVisibility(View.VISIBLE);
            }else if (!TextUtils.isEmpty(type) && type.equals("2")){
                view.findViewById(R.id.item_btn_gift).setVisibility(INVISIBLE);
            }
            openMenu();
        },200);
    }

    /**
     * Replaces the panel with the large voice recorder, handing it the RecordListener held at
     * build time; a listener set afterwards through setRecordListener does not reach an already
     * built recorder.
     */
    private void showVoiceView() {
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_OTHER_VOICE);
        otherContainer.postDelayed(() -> {
            otherContainer.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_record_voice, otherContainer,false);
            VoiceRecordView recordView = view.findViewById(R.id.record_view);
            recordView.setBigStyle();
            otherContainer.addView(view);
            recordView.setRecordListener(recordListener);
            openMenu();
        },200);

    }

    private void showEmojiView() {
        InputUtil.closeKeybord(inputContentView);
        otherContainer.setTag(TAG_EMOJI);
        otherContainer.postDelayed(() -> {
            // While the grid is open the emoji icon shows the write icon; a second tap on it opens
            // the keyboard, and keyBordShow or closeMenu restore the face icon.
            emojiIcon.setImageResource(R.mipmap.event_icon_write_small);
            otherContainer.removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_emoji, otherContainer,false);
            emojiView = view.findViewById(R.id.emoji_container_view);
            // Emoji taps and the grid's delete key go straight to the host's
            // ClickEmojiItemListener, and the grid's own send button reports to the same send
            // listener as the main send button.
            emojiView.setItemListener((val,isDelete)->{
                if (emojiItemListener!=null)
                    emojiItemListener.onClick(val,isDelete);
            });
            emojiView.findViewById(R.id.tv_send).setOnClickListener(new ClickProxy(view1 -> {
                clickSendListener.onClick(sendBtn);
            }));

            otherContainer.addView(view);
            openMenu();
        },200);

    }

    private ChatBottomEmojiView emojiView;

    /**
     * Voice toggle state: false while the text box is shown, true while the hold-to-talk area is
     * shown; each call to showVoiceViewSmall flips it.
     */
    boolean flag=false;
    private void showVoiceViewSmall(){

        // Unlike the other panels, the container is cleared at once and only the mode switch waits
        // 200 ms.
        otherContainer.setTag(TAG_VOICE);
        otherContainer.removeAllViews();
        otherContainer.postDelayed(() -> {
            // Switches back to text mode: the keyboard opens and focus and visibility move to the
            // text box.
            if (flag) {
                InputUtil.openKeybord(inputContentView);
                System.out.println("开启软键盘");

                inputContentView.requestFocus();
                voiceContentView.clearFocus();
                inputContentView.setVisibility(View.VISIBLE);
                voiceContentView.setVisibility(View.GONE);
                voiceIcon.setImageResource(R.mipmap.chat_lt_icon_yy);
                flag=false;
            } else {
                // Voice mode hides the text box and gives the voice area the touch listener from
                // setLongClickVoiceListener, read at this moment, so a listener set later applies
                // from the next switch into voice mode.
                InputUtil.closeKeybord(inputContentView);
                System.out.println("禁止软键盘");

                inputContentView.clearFocus();
                inputContentView.setVisibility(View.GONE);
                voiceContentView.setVisibility(View.VISIBLE);
                voiceIcon.setImageResource(R.mipmap.chat_lt_icon_aj);
                voiceContentView.requestFocus();
                voiceContentView.setOnTouchListener(clickVoiceListener);
                flag=true;

            }
        }, 200);

    }

    private void showKeyBord(){
        InputUtil.openKeybord(inputContentView);
        // Puts the cursor after the existing text.
        inputContentView.setSelection(inputContentView.getText().length());
    }



    public void showDailyContainer(boolean show){
        dailyContainer.setVisibility(show ? VISIBLE:GONE);
    }


    /**
     * Single click handler for the bar, the attachment grid and the daily-record buttons; most
     * branches forward a fixed code to menuItemListener: 0 picture, 1 take photo, 3 file, 4
     * collect, 5 video chat, 6 patient, 7 gift, 9 to 11 the three daily buttons.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
                if (!isTip){
                    // Returns before the id is read, so while clicks are blocked no panel opens
                    // and no other code is reported.
                    menuItemListener.onClick(8);
                    return;
                }
                int id = view.getId();
                if(id==R.id.item_btn_pic){
                    if (menuItemListener!=null)
                        menuItemListener.onClick(0);
                }else if(id==R.id.item_btn_take_photo) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(1);
                }else if(id==R.id.item_btn_voice) {

                    // The voice item opens the recorder panel itself rather than reporting a code,
                    // and only when that panel is not already showing.
                    if (!TAG_OTHER_VOICE.equals(otherContainer.getTag())){
                        showVoiceView();
                    }
                }else if(id==R.id.item_btn_file) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(3);
                }else if(id==R.id.item_btn_collect) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(4);
                }else if(id==R.id.item_btn_video_chat) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(5);
                }else if(id==R.id.item_btn_patient) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(6);
                }else if(id==R.id.item_btn_gift) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(7);
                }else if(id==R.id.other_files_icon) {
                    // A listener set through setClickOtherListener takes the tap instead of the
                    // built-in attachment panel.
                    if (clickOtherListener==null) {
                        if (!TAG_OTHER_FILES.equals(otherContainer.getTag())){
                            showBottomOtherView();
                        }
                    }else {
                        clickOtherListener.onClick(view);
                    }
                }else if(id==R.id.emoji_icon) {
                    // The emoji icon toggles: it opens the grid when the grid is not showing, and
                    // otherwise brings up the keyboard.
                    if (!TAG_EMOJI.equals(otherContainer.getTag())){
                        showEmojiView();
                    }else {
                        showKeyBord();
                    }
                }else if(id==R.id.btn_send) {
                    if (clickSendListener!=null)
                        clickSendListener.onClick(sendBtn);
                }else if(id==R.id.voice_icon) {
                    // The small voice icon switches between text and hold-to-talk input without
                    // using the tag checks.
                    showVoiceViewSmall();
                }
                //日常记录菜单
                else if (id == R.id.btn_daily) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(9);
                }else if (id == R.id.btn_insp) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(10);
                }else if (id == R.id.btn_med) {
                    if (menuItemListener!=null)
                        menuItemListener.onClick(11);
                }
            }
    );

    public String getInputText(){
        return inputContentView.getText().toString();
    }

    /**
     * Null or empty input clears the box; other text is set with the cursor at its end, so "hello"
     * leaves the cursor at 5.
     */
    public void setInputContent(String input){
        if (!TextUtils.isEmpty(input)) {
            inputContentView.setText(input);
            inputContentView.setSelection(input.length());
        }else {
            inputContentView.setText("");
        }
    }

    /**
     * Passing false routes every click to code 8 (see isTip); passing true restores normal
     * dispatch.
     */
    public void setClickStauts(boolean status){
        this.isTip=status;
    }

    /**
     * Drops the current panel, marks the container empty so the next tap builds a panel again, and
     * restores the face icon on the emoji button.
     */
    public void keyBordShow() {
        otherContainer.removeAllViews();
        otherContainer.setTag(TAG_EMPTY);
        emojiIcon.setImageResource(R.mipmap.message_icon_face);
    }

    public void keyBordHide() {

    }

    public void addTextToInput(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        // getSelectionStart can be -1 when there is no cursor; that case and a cursor at the end
        // both append. Example: "abc" with the cursor at 1 becomes "axbc" on inserting "x", while
        // a cursor at 3 appends.
        int cusorPosition = inputContentView.getSelectionStart();
        Editable editableText = inputContentView.getEditableText();
        if (cusorPosition >= 0 && cusorPosition < editableText.length()) {
            editableText.insert(cusorPosition, text);
        } else {
            editableText.append(text);
        }
    }

    public void removeInput() {
        // Sends a delete key down and up to the text box so it acts like one backspace press,
        // removing the character before the cursor or the selected text.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent keyEvent1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        inputContentView.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        inputContentView.onKeyUp(KeyEvent.KEYCODE_DEL, keyEvent1);
    }


    /**
     * 动画执行的方法
     * @param open true 时高度从最大收起到0，false 时从0展开到最大
     */
    public void changeMenuHeightAnim(boolean open){
        // Fixed panel height of 221 dp; over one second each animation frame writes the current
        // value into the container's layout params and requests a new layout.
        int maxHeight = DimenUtil.dp2px(221);
        ValueAnimator valueAnimator=null;
        if (!open){
            valueAnimator= ValueAnimator.ofInt(0, maxHeight);
        }else {
            valueAnimator= ValueAnimator.ofInt( maxHeight,0);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                otherContainer.getLayoutParams().height=currentValue;
                otherContainer.requestLayout();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }


    public void setEmojiItemListener(ClickEmojiItemListener listener){
        this.emojiItemListener = listener;
    }
    public void setClickSendListener(ClickProxy listener){
        this.clickSendListener = listener;
    }
    public void setMenuItemListener(ClickMenuItemListener listener){
        this.menuItemListener = listener;
    }
    public void setRecordListener(VoiceRecordView.RecordListener listener){
        this.recordListener = listener;
    }

    public EditText getInputView(){return inputContentView;}

    public void closeMenu() {
        // Clears only when the container's height is 0 or less, that is, after it has been
        // collapsed; an open panel keeps its contents.
        if (((LinearLayout.LayoutParams) otherContainer.getLayoutParams()).height>0) return;
        otherContainer.removeAllViews();
        otherContainer.setTag(TAG_EMPTY);
        emojiIcon.setImageResource(R.mipmap.message_icon_face);

    }


    private MenuOpenListener menuOpenListener;
    /**
     * Runs at the end of each panel build, after the new view is added, and notifies the
     * MenuOpenListener if one is set.
     */
    public void openMenu(){
        if (menuOpenListener!=null){
            menuOpenListener.onMenuOpen();
        }
    }

    public void setMenuOpenListener(MenuOpenListener menuOpenListener) {
        this.menuOpenListener = menuOpenListener;
    }

    public void setClickOtherListener(ClickProxy clickOtherListener) {
        this.clickOtherListener = clickOtherListener;
    }

    public void setForwardBusinessCardListener(String userType,ForwardBusinessCardListener forwardBusinessCardListener) {
        this.forwardBusinessCardListener = forwardBusinessCardListener;
        this.userType=userType;
    }

    private View.OnTouchListener clickVoiceListener;

    /**
     * The listener is attached to the voice area each time voice mode is entered.
     */
    public void setLongClickVoiceListener(View.OnTouchListener listener){
        this.clickVoiceListener=listener;
    }
}
