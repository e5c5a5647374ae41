/*
 * Receives an emoji's text, or an empty string with isDelete true.
 */
package com.valroza.quasarpatientproject.widget.chat;

/**
 * 表情item点击事件
 */
public interface ClickEmojiItemListener {
    void onClick(String val,boolean isDelete);
}
