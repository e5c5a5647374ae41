/*
 * A list row built on LinearLayout: a left icon and title, a right-hand value, a next arrow and a
 * bottom line. The right-hand value is either a read-only TextView or an editable
 * PowerfulEditText. The constructor inflates a fixed layout and looks up its child views, then
 * initAttr styles them from the ItemDataView XML attributes. After that, the setters and getters
 * send text and hints to whichever right-hand view is VISIBLE, so the rightType attribute or
 * setRightTextType decides where values go. Input helpers limit what those views accept through
 * key listeners, length filters or a text watcher.
 */
package com.valroza.quasarpatientproject.widget.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.progress.DpOrPxUtils;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.widget.line.PowerfulEditText;

/**
 * 单个条目，并带button按钮指示器
 */
public class ItemDataViewHeight extends LinearLayout {

    private ImageView leftIcon;
    private ImageView nextIcon;
    private View bottomLineView;
    private TextView itemTitle;
    /**
     * Editable right-hand value. It shares text, hint, size, colour and filters with rightText,
     * and after initAttr exactly one of the two is visible.
     */
    private PowerfulEditText itemRightTextInput;
    private TextView rightText;
    private LinearLayout containerView;
    /**
     * Kept for initAttr's style lookup and for the toast shown by setRightTextType.
     */
    private Context context;

    public ItemDataViewHeight(Context context) {
        this(context,null);
    }

    public ItemDataViewHeight(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemDataViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this row and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_data_item_height,this,true);
        leftIcon = (ImageView) findViewById(R.id.item_left_icon);
        nextIcon = findViewById(R.id.item_icon_next);
        bottomLineView = findViewById(R.id.item_bottom_line);
        itemTitle = (TextView) findViewById(R.id.item_title_text);
        itemRightTextInput = (PowerfulEditText) findViewById(R.id.item_right_text_input);
        rightText = findViewById(R.id.item_right_text);
        containerView = findViewById(R.id.item_container);
        // Runs last because it dereferences every child view looked up above.
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray at = context.obtainStyledAttributes(attrs,R.styleable.ItemDataView);
        if (at == null){
            return;
        }
        //是否加粗
        boolean titleBold = at.getBoolean(R.styleable.ItemDataView_titleBold,true);
        //左边标题的图标是否显示
        boolean showItemIcon = at.getBoolean(R.styleable.ItemDataView_showItemIcon,true);
        //左边标题标签是否显示
        boolean showItemTitle = at.getBoolean(R.styleable.ItemDataView_showItemTitle,false);
        //右边文字和输入框是否显示
        boolean showRightText = at.getBoolean(R.styleable.ItemDataView_showRightText,false);
        //向右按钮以及向右按钮占位隐藏是否显示
        boolean showNext = at.getBoolean(R.styleable.ItemDataView_showNext,false);
        //底部线条是否显示
        boolean showBottomLineView = at.getBoolean(R.styleable.ItemDataView_showBottomLine,false);
        //右边字体是否加粗
        boolean rightBold = at.getBoolean(R.styleable.ItemDataView_rightBold,false);
        //右边字体靠右显示还是从左边显示
        boolean rightToLeft = at.getBoolean(R.styleable.ItemDataView_rightToLeft,false);

        // getDimension already returns pixels, and both sizes are later applied with
        // COMPLEX_UNIT_PX, so they are not scaled a second time.
        float titleSize = at.getDimension(R.styleable.ItemDataView_titleSize, DpOrPxUtils.dip2px(context,17));
        float rightSize = at.getDimension(R.styleable.ItemDataView_rightSize, DpOrPxUtils.dip2px(context,17));

        // The default 2 picks the read-only text; any other value picks the input.
        int rightViewType = at.getInt(R.styleable.ItemDataView_rightType, 2);
        // Used only when showNext is false: 1 keeps the arrow's space (INVISIBLE), 2 removes it
        // (GONE), and other values leave the GONE set earlier.
        int nextType = at.getInt(R.styleable.ItemDataView_nextIconStyle, 2);
        String title = at.getString(R.styleable.ItemDataView_leftTitleContent);
        String rightContent = at.getString(R.styleable.ItemDataView_rightContent);
        String rightHint = at.getString(R.styleable.ItemDataView_rightHint);
        String leftTitleHint = at.getString(R.styleable.ItemDataView_titleHint);
        int hintColor = at.getColor(R.styleable.ItemDataView_hintColor, ContextCompat.getColor(context,R.color.line_color_gray));
        int rightColor = at.getColor(R.styleable.ItemDataView_rightContentColor, ContextCompat.getColor(context,R.color.black));
        int leftTextColor = at.getColor(R.styleable.ItemDataView_leftTitleColor, ContextCompat.getColor(context,R.color.black));
        int icon = at.getResourceId(R.styleable.ItemDataView_itemIcon, R.mipmap.ic_launcher);

        //6.1是否显示标签
        leftIcon.setVisibility(showItemIcon?VISIBLE:GONE);
        itemTitle.setVisibility(showItemTitle?VISIBLE:GONE);
        // Both right-hand views get this visibility, but the rightType branch below replaces it;
        // for example, showRightText false with the default rightType 2 still ends with rightText
        // VISIBLE.
        rightText.setVisibility(showRightText?VISIBLE:GONE);
        itemRightTextInput.setVisibility(showRightText?VISIBLE:GONE);
        rightText.setVisibility(showRightText?VISIBLE:GONE);
        nextIcon.setVisibility(showNext?VISIBLE:GONE);
        bottomLineView.setVisibility(showBottomLineView?VISIBLE:GONE);
        //6.2根据设置文字大小
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightSize);
        itemRightTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightSize);
        //6.3根据是否加粗字体来设置
        if (titleBold){
            itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (rightBold){
            itemRightTextInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            itemRightTextInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rightText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        //6.4显示文字
        if (TextUtils.isEmpty(title)){
            itemTitle.setText("");
        }else {
            itemTitle.setText(title);
        }
        // Text and hint go to both right-hand views, so either one can be shown later by
        // setRightTextType without losing them.
        if (TextUtils.isEmpty(rightContent)){
            rightText.setText("");
            itemRightTextInput.setText("");
        }else {
            rightText.setText(rightContent);
            itemRightTextInput.setText(rightContent);
        }
        if (TextUtils.isEmpty(rightHint)){
            rightText.setHint("");
            itemRightTextInput.setHint("");
        }else {
            rightText.setHint(rightHint);
            itemRightTextInput.setHint(rightHint);
        }
        // 6.5.1 默认只显示，隐藏input
        if (rightViewType==2){
            rightText.setVisibility(View.VISIBLE);
            itemRightTextInput.setVisibility(GONE);
        }else {//6.5.2 显示输入框，隐藏只显示文字
            itemRightTextInput.setVisibility(View.VISIBLE);
            rightText.setVisibility(GONE);
        }
        //6.6 设置字体颜色和提示颜色
        rightText.setHintTextColor(hintColor);
        itemRightTextInput.setHintTextColor(hintColor);
        rightText.setTextColor(rightColor);
        itemRightTextInput.setTextColor(rightColor);
        itemTitle.setTextColor(leftTextColor);
        //6.7 设置文字显示
        if (TextUtils.isEmpty(leftTitleHint)){
            itemTitle.setHint("");
        }else {
            itemTitle.setHint(leftTitleHint);
        }
        if (showNext){
            nextIcon.setVisibility(VISIBLE);
        }else {
            switch (nextType){
                case 1://占位
                    nextIcon.setVisibility(INVISIBLE);
                    break;
                case 2://隐藏
                    nextIcon.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
        //设置右边文字是否居右显示
        if (rightToLeft){
            rightText.setGravity(Gravity.LEFT| Gravity.CENTER);
        }else {
            rightText.setGravity(Gravity.RIGHT| Gravity.CENTER);
        }
        LayoutParams params = (LayoutParams) containerView.getLayoutParams();

        containerView.setLayoutParams(params);

        // Falls back to the launcher icon when itemIcon is not set.
        leftIcon.setImageResource(icon);
    }

    /**
     * TextUtils.isEmpty also covers null, so null clears the title instead of reaching setText.
     */
    public void setTitleText(String string){
        if (TextUtils.isEmpty(string)){
            itemTitle.setText("");
        }else {
            itemTitle.setText(string);
        }
    }

    public void setTitleText(CharSequence str){
        if (TextUtils.isEmpty(str)){
            itemTitle.setText("");
        }else {
            itemTitle.setText(str);
        }
    }

    public String getTitleText(){
        return itemTitle.getText().toString();
    }

    /**
     * Writes to whichever right-hand view is VISIBLE, the same test getRightTextContent uses, so a
     * value set here is read back from the same view.
     */
    public void setRightText(CharSequence str){
        if (itemRightTextInput.getVisibility()==VISIBLE){
            if (TextUtils.isEmpty(str)){
                itemRightTextInput.setText("");
            }else {
                itemRightTextInput.setText(str);
                // Puts the cursor after the text. The catch absorbs an out-of-range index: after
                // setInputPhoneStyle, a 13-character value is cut to 11 by the length filter, and
                // setSelection(13) would throw.
                try {
                    itemRightTextInput.setSelection(str.length());
                }catch (Exception e){

                }
            }
        }else {
            if (TextUtils.isEmpty(str)){
                rightText.setText("");
            }else {
                rightText.setText(str);
            }
        }
    }

    /**
     * Routes the hint by the same visibility test as setRightText; null or empty sets an empty
     * hint.
     */
    public void setRightHint(String str){
        if (itemRightTextInput.getVisibility()==VISIBLE){
            if (TextUtils.isEmpty(str)){
                itemRightTextInput.setHint("");
            }else {
                itemRightTextInput.setHint(str);
            }
        }else {
            if (TextUtils.isEmpty(str)){
                rightText.setHint("");
            }else {
                rightText.setHint(str);
            }
        }
    }

    public void setInputCH_EN() {
        itemRightTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replaces the text and moves the cursor to its end only when filtering changes
                // it. The setText call re-enters this watcher, and that pass does nothing once the
                // text equals its filtered form.
                if (!s.toString().equals(PatternUtil.stringFilter(s.toString()))) {
                    itemRightTextInput.setText(PatternUtil.stringFilter(s.toString()));
                    itemRightTextInput.setSelection(PatternUtil.stringFilter(s.toString()).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Accepts a single digit from 0 to 8: the key listener limits the characters and
     * setInputMaxLength(1) limits the length.
     */
    public void setInputErrMatch() {
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        setInputMaxLength(1);
    }

    /**
     * When the input is hidden, the read-only text is returned, even if the input still holds
     * text.
     */
    public String getRightTextContent(){
        if (itemRightTextInput.getVisibility()==VISIBLE){
            return itemRightTextInput.getText().toString();
        }else {
            return rightText.getText().toString();
        }
    }

    /**
     * true shows the read-only text and makes a tap on it show a toast; false shows the input and
     * removes that tap listener. Because setRightText and getRightTextContent test the input's
     * visibility, this switch also decides which view they use.
     */
    public void setRightTextType(boolean canEdit){
        if (canEdit){
            rightText.setVisibility(VISIBLE);
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showTextToast(context,"医生已处置您的随访记录，不可修改");
                }
            });
            itemRightTextInput.setVisibility(GONE);
        }else {
            rightText.setVisibility(GONE);
            itemRightTextInput.setVisibility(VISIBLE);
            rightText.setOnClickListener(null);
        }
    }

    /**
     * Always reads rightText's hint whichever view is visible. initAttr gives both views the same
     * hint, but setRightHint writes only to the visible one.
     */
    public String getRightTextHint(){
        return rightText.getHint().toString();
    }

    public void setInputCardStyle() {
        // Digits plus X or x, with no length cap; unlike setInputPhoneStyle, it leaves existing
        // filters in place.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
    }

    /**
     * Digits only, capped at 11 characters.
     */
    public void setInputPhoneStyle() {
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        setInputMaxLength(11);
    }

    public void setInputStyle(){
        // Changes only the input, allowing digits with a decimal point; rightText keeps its type.
        itemRightTextInput.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setGravty(){
        rightText.setGravity(Gravity.END);
    }

    public void setInputMaxLength(int maxLg){
        // Replaces the whole filter array on both views, so any earlier filter is dropped rather
        // than combined.
        itemRightTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLg)});
        rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLg)});
    }

    public void setInputListener(TextWatcher inputListener) {
        // Adds a watcher without removing earlier ones, so repeated calls stack and each listener
        // runs on every change.
        itemRightTextInput.addTextChangedListener(inputListener);
    }

    public void setLineShow(boolean isShow){
        bottomLineView.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * 清除输入框焦点，点击后恢复可获取焦点
     */
    public void clearInputFocus() {
        // Drops focus and leaves the field unable to take focus on its own; setFocusable(false)
        // comes after setFocusableInTouchMode(true), so the field ends unfocusable.
        itemRightTextInput.clearFocus();
        itemRightTextInput.setFocusableInTouchMode(true);
        itemRightTextInput.setFocusable(false);
        // A tap makes the field focusable again; the listener stays attached, so every later tap
        // repeats this.
        itemRightTextInput.setOnClickListener(v -> {
            itemRightTextInput.setFocusable(true);
            itemRightTextInput.setFocusableInTouchMode(true);
            itemRightTextInput.setFocusable(true);
        });
    }

    /**
     * 设置item背景颜色
     * @param color 背景颜色
     */
    public void setBackGroundColor(int color) {
        // Colours only the inner container, not this LinearLayout itself.
        containerView.setBackgroundColor(color);
    }
}
