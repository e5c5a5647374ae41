/*
 * A labelled input row built from layout_login_input: a title, an edit field, two optional right
 * icons and a send-code button. The constructor inflates the layout and finds the child views.
 * initAttr then applies the XML attributes, picks the input type and length limit, and attaches
 * the text, focus and click listeners. Taps go to an OnInputViewClickListener and each text change
 * goes to an OnInputViewTextChangeListener, in both cases only if one is set. psdStyleShow records
 * whether the text is masked, and sendCanClick controls whether the send-code button responds.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

public class LoginInputView extends LinearLayout {

    private TextView titleView;
    private ImageView rightIcon1;
    private ImageView rightIcon2;
    private InputLanguageEditText inputDataview;
    private TextView  vercodeView;
    private Context context;

    private OnInputViewClickListener onInputViewClickListener;
    private OnInputViewTextChangeListener onInputViewTextChangeListener;

    /**
     * Records whether the field currently masks its text. initAttr and setPsdInputType update it
     * each time they set an input type.
     */
    private boolean psdStyleShow = true;
    /**
     * While this is false, taps on the send-code button are not passed on.
     */
    private boolean sendCanClick = true;

    public LoginInputView(Context context) {
        this(context, null);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the ids below are looked up among this view's own children.
        // Inflation must therefore happen before the findViewById calls.
        LayoutInflater.from(context).inflate(R.layout.layout_login_input, this, true);
        titleView = (TextView) findViewById(R.id.item_title);
        rightIcon1 = (ImageView) findViewById(R.id.right_icon1);
        rightIcon2 = (ImageView) findViewById(R.id.right_icon2);
        inputDataview = (InputLanguageEditText) findViewById(R.id.input_data);
        vercodeView = (TextView) findViewById(R.id.get_vercode_btn);
        initAttr(attrs);

    }

    //加载属性方法
    private void initAttr(AttributeSet attrs) {
        // Attributes missing from the XML fall back to the defaults passed to each getter below,
        // e.g. inputType 0 for plain text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoginInputView);
        if (a == null){
            return;
        }
        a.getResourceId(R.styleable.LoginInputView_leftIcon, R.mipmap.icon_emoji_delete);
        a.getBoolean(R.styleable.LoginInputView_showLeftIcon, false);
        int bt2resID = a.getResourceId(R.styleable.LoginInputView_rightIcon1, R.mipmap.icon_emoji_delete);
        boolean btn2ShowState = a.getBoolean(R.styleable.LoginInputView_showRightIcon1, false);
        int bt3resID = a.getResourceId(R.styleable.LoginInputView_rightIcon2, R.mipmap.icon_emoji_delete);
        boolean btn3ShowState = a.getBoolean(R.styleable.LoginInputView_showRightIcon2, false);
        boolean showVercodeState = a.getBoolean(R.styleable.LoginInputView_showVercode, false);
        int inputType = a.getInt(R.styleable.LoginInputView_inputType, 0);
        String hint = a.getString(R.styleable.LoginInputView_hint);
        String itemTitle = a.getString(R.styleable.LoginInputView_itemTitle);
        titleView.setText(itemTitle);

        //右边第一个按钮图标
        if (btn2ShowState) {
            rightIcon1.setVisibility(VISIBLE);
        } else {
            rightIcon1.setVisibility(GONE);
        }
        // rightIcon1 starts hidden whatever showRightIcon1 says. Only the text and focus listeners
        // below make it visible.
        rightIcon1.setVisibility(GONE);
        rightIcon1.setImageResource(bt2resID);

        //右边第二个按钮图标
        if (btn3ShowState) {
            rightIcon2.setVisibility(VISIBLE);
        } else {
            rightIcon2.setVisibility(GONE);
        }
        rightIcon2.setImageResource(bt3resID);
        //发送验证码按钮
        if (showVercodeState){
            vercodeView.setVisibility(VISIBLE);
        } else {
            vercodeView.setVisibility(GONE);
        }
        // The send-code button starts in its selected state, the same state that clearSendBtnState
        // restores.
        vercodeView.setSelected(true);

        //输入框内容
        inputDataview.setHint(hint);

        //输入类型
        switch (inputType) {
            //普通文本输入
            case 0:
                // Plain text sets no filters, so the field keeps any filters it already has. A
                // value outside 0 to 4 matches no case and also leaves the input type unchanged.
                psdStyleShow = false;
                inputDataview.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            //纯数字输入
            case 1:
                psdStyleShow = false;
                inputDataview.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Each filtered case caps the length (6 digits here, 11 for phone, 25 and 6 for
                // the two password cases) and drops typed spaces through getNoSpaceFilter.
                inputDataview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), getNoSpaceFilter()});
                break;
            //电话号码输入
            case 2:
                psdStyleShow = false;
                inputDataview.setInputType(InputType.TYPE_CLASS_PHONE);
                inputDataview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), getNoSpaceFilter()});
                break;
            //密码输入
            case 3:
                psdStyleShow = true;
                // The class flag and the variation flag use separate bits, so adding them gives
                // the same result as OR-ing them.
                inputDataview.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                inputDataview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25), getNoSpaceFilter()});
                break;
            case 4:
                psdStyleShow = true;
                inputDataview.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                inputDataview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), getNoSpaceFilter()});
                break;
        }
        // Bold is applied after the input type because setInputType with a password variation can
        // replace the typeface.
        inputDataview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        inputDataview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // rightIcon1 shows only when the field has text, has focus and is enabled, and
                // showRightIcon1 was true. In every other state it is hidden.
                if (inputDataview.getText().toString().length() > 0 && inputDataview.hasFocus() && inputDataview.isEnabled()) {
                    if (btn2ShowState) {
                        rightIcon1.setVisibility(VISIBLE);
                    } else {
                        rightIcon1.setVisibility(GONE);
                    }
                } else {
                    rightIcon1.setVisibility(GONE);
                }
                if (onInputViewTextChangeListener != null){
                    // The listener receives the whole current text, not just the part that
                    // changed.
                    onInputViewTextChangeListener.onTextChanged(LoginInputView.this, inputDataview.getText().toString());
                }
            }
        });
        vercodeView.setOnClickListener(view -> {
            // Taps are ignored while sendCanClick is false, even if a listener is set.
            if (onInputViewClickListener != null && sendCanClick){
                onInputViewClickListener.onClickVercodeView(LoginInputView.this);
            }
        });
        rightIcon1.setOnClickListener(view -> {
            if (onInputViewClickListener != null){
                onInputViewClickListener.onClickRight1(LoginInputView.this);
            }
        });
        rightIcon2.setOnClickListener(view -> {
            if (onInputViewClickListener != null){
                onInputViewClickListener.onClickRight2(LoginInputView.this);
            }
        });
        // Uses the same visibility rule as the text watcher, so the icon hides when focus leaves
        // and comes back when focus returns with text present.
        inputDataview.setOnFocusChangeListener((view, b) -> {
            if (inputDataview.getText().toString().length() > 0 && inputDataview.hasFocus() && inputDataview.isEnabled()) {
                if (btn2ShowState) {
                    rightIcon1.setVisibility(VISIBLE);
                } else {
                    rightIcon1.setVisibility(GONE);
                }
            } else {
                rightIcon1.setVisibility(GONE);
            }
        });
    }

    /**
     * 获取文本框数据
     * @return
     */
    public String getInputData(){
        return inputDataview.getText().toString();
    }

    /**
     * 设置输入框内容
     * @param inputData
     */
    public void setInputData(String inputData){
        // Null and empty both clear the field. Otherwise the cursor moves to the end of the new
        // text.
        if (TextUtils.isEmpty(inputData)){
            inputDataview.setText("");
        } else {
            inputDataview.setText(inputData);
            inputDataview.setSelection(inputData.length());
        }
    }

    /**
     * 设置输入变化监听事件
     * @param onInputViewTextChangeListener
     */
    public void setOnInputViewTextChangeListener(OnInputViewTextChangeListener onInputViewTextChangeListener) {
        this.onInputViewTextChangeListener = onInputViewTextChangeListener;
    }

    /**
     * 设置第一个按钮显示
     * @param show
     */
    public void setRightIconOneShow(boolean show){
        rightIcon1.setVisibility(show? VISIBLE: GONE);
    }

    /**
     * 设置右侧按钮2图标显示状态
     * @param show
     */
    public void setRightIcon2show(boolean show){
        rightIcon2.setVisibility(show? VISIBLE: GONE);
    }

    /**
     * 设置发送验证码按钮样式
     * @param select
     */
    public void setVercodeStyle(boolean select){
        vercodeView.setSelected(select);
    }

    /**
     * 设置发送验证码按钮内容
     * @param content
     */
    public void setVercodeContent(String content){
        if (TextUtils.isEmpty(content)){
            vercodeView.setText("");
        } else {
            vercodeView.setText(content);
        }
    }

    /**
     * 设置发送按钮监听事件
     * @param onInputViewClickListener
     */
    public void setOnInputViewClickListener(OnInputViewClickListener onInputViewClickListener) {
        this.onInputViewClickListener = onInputViewClickListener;
    }

    /**
     * 设置输入框是否以密码显示
     * @param psdStyle
     */
    public void setPsdInputType(boolean psdStyle){
        // Switches between the masked and the visible-password variation and keeps psdStyleShow in
        // step. Length filters are not changed.
        if (psdStyle){
            psdStyleShow = true;
            inputDataview.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            psdStyleShow = false;
            inputDataview.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        inputDataview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 设置输入框内容最大长度
     * @param length
     */
    public void setInputLength(int length){
        // Negative lengths are clamped to 0, which blocks all input. This call replaces every
        // filter, so the no-space filter set by initAttr stops applying.
        if(length < 0){
            length = 0;
        }
        inputDataview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * 返回当前输入框是否为密码显示
     * @return
     */
    public boolean isPsdStyleShow(){
        return psdStyleShow;
    }

    /**
     * 设置输入框索引位置
     * @param index
     */
    public void setSelectInputIndex(int index){
        // index must lie within the current text length; Android's setSelection throws
        // IndexOutOfBoundsException otherwise.
        inputDataview.setSelection(index);
    }

    /**
     * 设置右侧按钮2是否被选中状态
     * @param isSelected
     */
    public void setRightIcon2Select(boolean isSelected){
        rightIcon2.setSelected(isSelected);
    }

    /**
     * 清空所有分状态
     */
    public void clearViewState(){
        rightIcon1.setSelected(false);
        rightIcon2.setSelected(false);
        // Clearing the text runs the text watcher, so the change listener receives an empty string
        // and rightIcon1 is hidden.
        inputDataview.setText("");
        vercodeView.setSelected(true);
        // The default label comes from the get_vercode string resource, loaded through the
        // application instance.
        vercodeView.setText(BaseApplication.instance.getString(R.string.get_vercode));
        setSendCanClick(true);
    }

    /**
     * 清除发送验证码按钮状体
     */
    public void clearSendBtnState(){
        vercodeView.setSelected(true);
        vercodeView.setText(BaseApplication.instance.getString(R.string.get_vercode));
        setSendCanClick(true);
    }

    /**
     * 设置发送按钮是否可以点击
     * @param can
     */
    public void setSendCanClick(boolean can){
        this.sendCanClick = can;
    }

    /**
     * 设置输入空格不生效
     * @return
     */
    private InputFilter getNoSpaceFilter(){
        // Under the InputFilter contract, returning an empty string drops the inserted text and
        // returning null keeps it. Only input exactly equal to a single space is dropped, so
        // pasted text such as "a b" keeps its space.
        return (source, start, end, dest, dstart, dend) -> {
            if(source.equals(" ")){
                return "";
            }
            return null;
        };
    }

    /**
     * 设置 title 内容
     * @param content
     */
    public void setTitleContent(String content) {
        if (TextUtils.isEmpty(content)){
            content = "";
        }
        titleView.setText(content);
    }

    /**
     * 设置输入框是否可以输入中文
     * @param canInputChinese
     */
    public void setCanInputChinese(boolean canInputChinese){
        inputDataview.setCanInputChinese(canInputChinese);
    }

    /**
     * 设置是否可以输入空格
     * @param canInputSpace
     */
    public void setCanInputSpace(boolean canInputSpace){
        inputDataview.setCanInputSpace(canInputSpace);
    }
}
