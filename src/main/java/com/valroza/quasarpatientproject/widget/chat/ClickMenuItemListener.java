/*
 * Receives the integer code ChatBottomView assigns to each action.
 */
package com.valroza.quasarpatientproject.widget.chat;

/**
 * 菜单点击事件
 */
public interface ClickMenuItemListener {
        void onClick(int code);
}
