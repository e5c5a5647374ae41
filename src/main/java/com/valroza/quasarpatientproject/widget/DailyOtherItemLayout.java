/*
 * Builds a row from layout_daily_other with a title, a value and a dose text, filled from XML
 * attributes, plus an icon before the title. Clicks and long clicks on the inner container and on
 * the value text go to listeners held in fields. A tap on the container reports all three texts
 * through ClickItemListener, and a tap on the value reports the title and value. Long presses on
 * either go to the long-click listener stored by setOnLongClickListener. The value can be changed
 * and read back later through setValue and getValue.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;

public class DailyOtherItemLayout extends RelativeLayout {
    private Context context;
    private TextView itemTitle,itemValue,itemDose;
    private ClickItemListener itemListener;
    /**
     * Held here rather than registered on this layout; the inner container and the value view
     * forward their long presses to it.
     */
    private OnLongClickListener onLongClickListener;

    public DailyOtherItemLayout(Context context) {
        this(context, null);
    }

    public DailyOtherItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyOtherItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //初始化界面布局
        LayoutInflater.from(context).inflate(R.layout.layout_daily_other, this, true);
        //获取控件
        itemTitle = findViewById(R.id.item_title);
        itemValue = findViewById(R.id.item_value);
        itemDose = findViewById(R.id.dose_name);
        // Runs after the views are looked up, because it writes texts into them and attaches
        // listeners to them.
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DailyOtherItemLayout);
        if (null == typedArray) {
            return;
        }
        String title = typedArray.getString(R.styleable.DailyOtherItemLayout_itemTitleContent);
        String value = typedArray.getString(R.styleable.DailyOtherItemLayout_valueContent);
        String dose = typedArray.getString(R.styleable.DailyOtherItemLayout_doseContent);
        // Without a titleImg attribute, the launcher icon is used.
        int drawableStart = typedArray.getResourceId(R.styleable.DailyOtherItemLayout_titleImg, R.mipmap.ic_launcher);
        itemTitle.setText(title);
        itemValue.setText(value);
        itemDose.setText(dose);
        //设置title前方图标
        Drawable drawable = ContextCompat.getDrawable(context, drawableStart);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemTitle.setCompoundDrawables(drawable, null, null, null);

        findViewById(R.id.container).setOnClickListener(new ClickProxy(v -> {
            // Texts are read at click time, so a value set later through setValue is what the
            // listener receives.
            if(null!=itemListener)itemListener.onClickItem(itemTitle.getText().toString(),itemValue.getText().toString(),itemDose.getText().toString());
        }));
        itemValue.setOnClickListener(new ClickProxy(v -> {
            if(null!=itemListener)itemListener.onClickValue(itemTitle.getText().toString(),itemValue.getText().toString());
        }));
        itemValue.setOnLongClickListener(v -> {
            if(null!=onLongClickListener) onLongClickListener.onLongClick(v);
            // Returning false leaves the long press unconsumed, so the click on release can still
            // follow.
            return false;
        });
        findViewById(R.id.container).setOnLongClickListener(v -> {
            if(null!=onLongClickListener) onLongClickListener.onLongClick(v);
            return false;
        });
    }

    public void setValue(String value){
        // Null is shown as empty text, and getValue then returns "".
        if(null==value) { itemValue.setText(""); return; };
        itemValue.setText(value);
    }
    public void setValueColor(int colorID){
       // colorID is a color resource id, which is resolved to a color value here.
       itemValue.setTextColor(getResources().getColor(colorID));

    }
    public String getValue(){
        return itemValue.getText().toString();
    }
    public void setItemListener(ClickItemListener itemListener){
        this.itemListener = itemListener;
    }
    public interface ClickItemListener {
        void onClickItem(String title,String value,String dose);
        void onClickValue(String title,String value);
    }

    public OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }
}
