package com.valroza.quasarpatientproject.widget;

/**
 * desc：点击顶部工具栏就口
 */

public interface OnClickToolbarListener {

    // 点击左按钮
    default void onBackClick(){};

    // 点击标题
    default void onTitleClick(){};

    // 点击右侧文本按钮
    default void onMenuTextClick(){};

    // 点击右侧图标按钮
    default void onMenuImgClick(){};

    // 点击右侧文本拨打电话
    default void onMenuPhoneClick(){};

}
