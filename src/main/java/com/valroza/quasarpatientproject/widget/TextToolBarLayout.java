/*
 * Builds a toolbar view by inflating layout_text_toolbar into this RelativeLayout, looking up its
 * child views once in the constructor, then setting visibility, colors, texts and click forwarding
 * from the TextToolBarLayout XML attributes. Clicks on back, title, change icon, menu text, menu
 * image and phone are passed to a single OnClickToolbarListener field that is read at click time,
 * so the listener may be set any time after construction. Public setters then change the child
 * views directly, and each later call overrides what initAttr or an earlier setter applied.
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
import com.valroza.utils.ClickProxy;
import com.allaria.library.common.base.BaseApplication;

public class TextToolBarLayout extends RelativeLayout {

    private Context context;

    private RelativeLayout textToolBar;

    private ImageView backImg;

    private TextView barTitle;

    private ImageView menuImg;

    private TextView barMenu;

    private ImageView phoneImg;

    /**
     * Change icon, which initAttr never shows or hides; only setTitleChange changes its
     * visibility.
     */
    private ImageView toolbar_menu_change;

    /**
     * Null until setOnClickToolbarListener is called; every click handler checks for null, so
     * clicks before then do nothing.
     */
    private OnClickToolbarListener onClickToolbarListener;

    public TextToolBarLayout(Context context) {
        this(context, null);
    }

    public TextToolBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The layout is inflated with attachToRoot true so its views become
     * children of this view, and the findViewById lookups only work after that; initAttr must come
     * last because it configures the looked-up views.
     */
    public TextToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_text_toolbar, this, true);
        textToolBar = findViewById(R.id.text_toolbar);
        backImg = findViewById(R.id.back_img);
        menuImg = findViewById(R.id.toolbar_menu_img);
        phoneImg = findViewById(R.id.toolbar_menu_phone);
        barTitle = findViewById(R.id.toolbar_title);
        barMenu = findViewById(R.id.toolbar_menu_text);
        toolbar_menu_change = findViewById(R.id.toolbar_menu_change);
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

        // Only the back button defaults to shown; title, menu text, menu image and phone default
        // to GONE, so a toolbar with no attributes shows just the back arrow on the light style.
        boolean showBack = typedArray.getBoolean(R.styleable.TextToolBarLayout_showBack, true);
        boolean showTitle = typedArray.getBoolean(R.styleable.TextToolBarLayout_showTitle, false);
        boolean showMenuText = typedArray.getBoolean(R.styleable.TextToolBarLayout_showMenuText, false);
        boolean showMenuImg = typedArray.getBoolean(R.styleable.TextToolBarLayout_showMenuImg, false);
        boolean showPhone = typedArray.getBoolean(R.styleable.TextToolBarLayout_showPhone, false);
        boolean titleIsBlackStyle = typedArray.getBoolean(R.styleable.TextToolBarLayout_titleIsBlackStyle, false);
        // A missing titleContent or menuContent attribute comes back as null here.
        String titleContent = typedArray.getString(R.styleable.TextToolBarLayout_titleContent);
        String menuContent = typedArray.getString(R.styleable.TextToolBarLayout_menuContent);
        // Without a menuImg attribute the menu image falls back to ic_launcher.
        int menuImgRes = typedArray.getResourceId(R.styleable.TextToolBarLayout_menuImg, R.mipmap.ic_launcher);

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

        // Black style uses a black background, the write color for title and menu text, and the
        // white back icon; otherwise the write color becomes the background and title_text_color
        // the text.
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

        // The change icon forwards to onTitleClick as well, so the listener cannot tell it apart
        // from a title tap.
        toolbar_menu_change.setOnClickListener(view -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onTitleClick();
            }
        });

        // Only the menu-text click is wrapped in ClickProxy; the other handlers call the listener
        // directly.
        barMenu.setOnClickListener(new ClickProxy(view -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onMenuTextClick();
            }
        }));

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
     * 设置切换图标的显示和隐藏
     *
     * @param isTitleChange
     */
    public void setTitleChange(boolean isTitleChange) {
        if (isTitleChange) {
            toolbar_menu_change.setVisibility(VISIBLE);
        } else {
            toolbar_menu_change.setVisibility(GONE);
        }
    }

    /**
     * 设置标题透明度
     *
     * @param alpha
     */
    public void setTitleContentAlpha(int alpha) {
        // Replaces the title color with the fixed RGB (34,34,34) at the given alpha, dropping the
        // style color; alpha 128 gives 0x80222222. Expects 0 to 255.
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
        // Showing re-attaches the back click handler. Hiding uses INVISIBLE, so the icon keeps its
        // space, and removes the handler, so a tap on that spot does nothing.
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
        // The background becomes white with alpha alp: 0 is fully transparent and 255 is opaque
        // white. This replaces any background set by the style methods.
        textToolBar.setBackgroundColor(Color.argb(alp, 255, 255, 255));
    }

    /**
     * Unlike showBackImg, this uses GONE, so the icon gives up its space, and it leaves the click
     * handler untouched.
     */
    public void setBackShow(boolean isShow) {
        backImg.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setMenuImgParams(int width, int height) {
        // The cast assumes the image's params are RelativeLayout.LayoutParams. Width and height
        // are pixels or the MATCH_PARENT/WRAP_CONTENT constants.
        LayoutParams layoutParams = (LayoutParams) menuImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        menuImg.setLayoutParams(layoutParams);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) as is.
     */
    public void setMenuImgVisiable(int visiable) {
        menuImg.setVisibility(visiable);
    }

    public void setMenuVisiable(int visiable) {
        barMenu.setVisibility(visiable);
    }

    public void setPhoneImgVisiable(int visiable) {
        phoneImg.setVisibility(visiable);
    }


    /**
     * Boolean form of setPhoneImgVisiable; false maps to GONE rather than INVISIBLE.
     */
    public void setMenuPhoneVisiable(boolean isShow){
        if (isShow){
            phoneImg.setVisibility(VISIBLE);
        }else {
            phoneImg.setVisibility(GONE);
        }
    }


    /**
     * Sets the selected state, which a state-list drawable on the image can display.
     */
    public void setMenuImgSelected(boolean isSelected) {
        menuImg.setSelected(isSelected);
    }

    /**
     * Returns the text now shown, which is empty after setTitleContent with null or empty input.
     */
    public String getTitleContent() {
        return barTitle.getText().toString();
    }

    /**
     * Colors are resolved through BaseApplication.instance rather than this view's context, so
     * that instance must already be set. The menu and phone images are left unchanged.
     */
    public void setThemeStyle() {
        backImg.setImageResource(R.mipmap.icon_return_white);
        barTitle.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        barMenu.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        textToolBar.setBackgroundColor(ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
    }


    /**
     * A later setThemeStyle call replaces this icon with the white back icon.
     */
    public void setBackImgRes(int backImgRes) {
        backImg.setImageResource(backImgRes);
    }
}
