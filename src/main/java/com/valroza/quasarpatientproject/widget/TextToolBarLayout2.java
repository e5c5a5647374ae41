/*
 * Builds the same kind of toolbar by inflating layout_text_toolbar and reading the
 * TextToolBarLayout attributes, plus a menuColor attribute that sets the menu text color after the
 * black or light style. Five child views are looked up once in the constructor. Clicks on back,
 * title, menu text, menu image and phone go to one OnClickToolbarListener field read at click
 * time, so it can be set after construction. The layout's change icon is never looked up, so it
 * gets no click handler. The setters then change texts, visibility, colors and size directly, each
 * overriding earlier settings.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

/**
 * Same layout and styleable as TextToolBarLayout, but the change icon is not bound, and a
 * menuColor attribute is added. Its listener type is the one from com.valroza.utils.view.
 */
public class TextToolBarLayout2 extends RelativeLayout {

    private Context context;
    private RelativeLayout textToolBar;
    private ImageView backImg;
    private TextView barTitle;
    private ImageView menuImg;
    private TextView barMenu;
    private ImageView phoneImg;
    /**
     * Null until setOnClickToolbarListener is called; every handler checks for null, so clicks
     * before then are ignored.
     */
    private OnClickToolbarListener onClickToolbarListener;


    public TextToolBarLayout2(Context context) {
        this(context, null);
    }

    public TextToolBarLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors land here. Inflating must come before the lookups, and initAttr after them,
     * because initAttr configures those views.
     */
    public TextToolBarLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_text_toolbar, this, true);
        textToolBar = findViewById(R.id.text_toolbar);
        backImg = findViewById(R.id.back_img);
        menuImg = findViewById(R.id.toolbar_menu_img);
        barTitle = findViewById(R.id.toolbar_title);
        barMenu = findViewById(R.id.toolbar_menu_text);
        phoneImg = findViewById(R.id.toolbar_menu_phone);
        initAttr(attrs);
    }

    /**
     * 初始化自定义属性
     *
     * @param attrs
     */
    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextToolBarLayout);
        if (typedArray == null) {
            return;
        }

        // Defaults: back shown; title, menu text, menu image and phone hidden; light style.
        boolean showBack = typedArray.getBoolean(R.styleable.TextToolBarLayout_showBack, true);
        boolean showTitle = typedArray.getBoolean(R.styleable.TextToolBarLayout_showTitle, false);
        boolean showMenuText = typedArray.getBoolean(R.styleable.TextToolBarLayout_showMenuText, false);
        boolean showMenuImg = typedArray.getBoolean(R.styleable.TextToolBarLayout_showMenuImg, false);
        boolean titleIsBlackStyle = typedArray.getBoolean(R.styleable.TextToolBarLayout_titleIsBlackStyle, false);
        boolean showPhone = typedArray.getBoolean(R.styleable.TextToolBarLayout_showPhone, false);
        String titleContent = typedArray.getString(R.styleable.TextToolBarLayout_titleContent);
        String menuContent = typedArray.getString(R.styleable.TextToolBarLayout_menuContent);
        // Without a menuImg attribute the menu image falls back to ic_launcher.
        int menuImgRes = typedArray.getResourceId(R.styleable.TextToolBarLayout_menuImg, R.mipmap.ic_launcher);
        // menuColor falls back to title_text_color when the XML does not set it.
        int menuTextColor = typedArray.getColor(R.styleable.TextToolBarLayout_menuColor, ContextCompat.getColor(getContext(), R.color.title_text_color));


        if (showBack) {
            backImg.setVisibility(VISIBLE);
        } else {
            backImg.setVisibility(GONE);
        }

        if (showTitle) {
            barTitle.setVisibility(VISIBLE);
        } else {
            barTitle.setVisibility(GONE);
        }

        if (showMenuText) {
            barMenu.setVisibility(VISIBLE);
        } else {
            barMenu.setVisibility(GONE);
        }

        if (showMenuImg) {
            menuImg.setVisibility(VISIBLE);
        } else {
            menuImg.setVisibility(GONE);
        }

        if (showPhone) {
            phoneImg.setVisibility(VISIBLE);
        } else {
            phoneImg.setVisibility(GONE);
        }

        // Black style gives a black background, write-colored title and menu text and the white
        // back icon; the light style uses the write color as background and title_text_color for
        // text.
        if (titleIsBlackStyle) {
            textToolBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            barTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.write));
            barMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.write));
            backImg.setImageResource(R.mipmap.icon_return_white);
        } else {
            textToolBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.write));
            barTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.title_text_color));
            barMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.title_text_color));
            backImg.setImageResource(R.mipmap.icon_return);
        }


        barTitle.setText(titleContent);
        barMenu.setText(menuContent);
        menuImg.setImageResource(menuImgRes);
        // Runs after the style branch, so it wins. With titleIsBlackStyle true and no menuColor,
        // the menu text ends up title_text_color on the black background, not the write color.
        barMenu.setTextColor(menuTextColor);

        backImg.setOnClickListener(view -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onBackClick();
            }
        });

        barTitle.setOnClickListener(view -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onTitleClick();
            }
        });

        // Here the menu-text click calls the listener directly, with no ClickProxy.
        barMenu.setOnClickListener(view -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onMenuTextClick();
            }
        });

        menuImg.setOnClickListener(view -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onMenuImgClick();
            }
        });
        phoneImg.setOnClickListener(view -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onMenuPhoneClick();
            }
        });

    }


    public void setOnClickToolbarListener(OnClickToolbarListener onClickToolbarListener) {
        this.onClickToolbarListener = onClickToolbarListener;
    }

    /**
     * 设置标题内容
     *
     * @param title
     */
    public void setTitleContent(String title) {
        // Null and empty both end up as an empty title.
        if (TextUtils.isEmpty(title)) {
            barTitle.setText("");
        } else {
            barTitle.setText(title);
        }
    }

    /**
     * 设置标题透明度
     *
     * @param alpha
     */
    public void setTitleContentAlpha(int alpha) {
        // Sets the title to the fixed RGB (34,34,34) at the given alpha, replacing the style
        // color; alpha 128 gives 0x80222222. Expects 0 to 255.
        barTitle.setTextColor(Color.argb(alpha, 34, 34, 34));
    }

    /**
     * 设置菜单内容
     *
     * @param menuContent
     */
    public void setMenuContent(String menuContent) {
        if (TextUtils.isEmpty(menuContent)) {
            barMenu.setText("");
        } else {
            barMenu.setText(menuContent);
        }
    }

    /**
     * 设置菜单按钮的显示和隐藏
     *
     * @param visiable
     */
    public void setMenuVisiable(int visiable) {
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) as is.
        barMenu.setVisibility(visiable);
    }

    /**
     * 设置菜单图片，默认为ic_launcher图片
     *
     * @param menuImgRes
     */
    public void setMenuImgRes(int menuImgRes) {
        menuImg.setImageResource(menuImgRes);
    }

    /**
     * 设置返回按钮的显示和隐藏
     */
    public void showBackImg(boolean isShow) {
        // Showing re-attaches the back handler. Hiding uses INVISIBLE, so the space is kept, and
        // clears the handler, so taps there do nothing.
        if (isShow) {
            backImg.setVisibility(VISIBLE);
            backImg.setOnClickListener(view -> {
                if (onClickToolbarListener != null) {
                    onClickToolbarListener.onBackClick();
                }
            });
        } else {
            backImg.setVisibility(INVISIBLE);
            backImg.setOnClickListener(null);
        }
    }

    public void setTextToolBarAlpha(int alp) {
        textToolBar.setAlpha(alp);
        // The background becomes white with alpha alp: 0 is transparent and 255 is opaque white.
        // This overrides any style background.
        textToolBar.setBackgroundColor(Color.argb(alp, 255, 255, 255));
    }

    public void setBackShow(boolean isShow) {
        // Uses GONE, so the icon gives up its space, and leaves the click handler untouched,
        // unlike showBackImg.
        backImg.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setMenuImgParams(int width, int height) {
        // The cast assumes RelativeLayout.LayoutParams on the image. Sizes are pixels or the
        // MATCH_PARENT/WRAP_CONTENT constants.
        LayoutParams layoutParams = (LayoutParams) menuImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        menuImg.setLayoutParams(layoutParams);
    }

    public void setMenuImgVisiable(int visiable) {
        menuImg.setVisibility(visiable);
    }

    /**
     * Sets the selected state, which a state-list drawable on the image can display.
     */
    public void setMenuImgSelected(boolean isSelected) {
        menuImg.setSelected(isSelected);
    }

    /**
     * Returns the menu text now shown, which is empty after setMenuContent with null or empty
     * input.
     */
    public String getMenuContent(){
        return barMenu.getText().toString();
    }


    /**
     * Colors come from BaseApplication.instance, which must already be set. This replaces the
     * menuColor and style colors with white text on theme_color.
     */
    public void setThemeStyle() {
        backImg.setImageResource(R.mipmap.icon_return_white);
        barTitle.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        barMenu.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        textToolBar.setBackgroundColor(ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
    }


    /**
     * Same as setThemeStyle except the background is text_theme_blue.
     */
    public void setThemeBlueStyle() {
        backImg.setImageResource(R.mipmap.icon_return_white);
        barTitle.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        barMenu.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        textToolBar.setBackgroundColor(ContextCompat.getColor(BaseApplication.instance, R.color.text_theme_blue));
    }
}
