/*
 * Callback given a user type when forwarding a business card.
 */
package com.valroza.quasarpatientproject.widget.chat;

/**
 * 点击转发名片
 */
public interface ForwardBusinessCardListener {
        void onForward(String userType);
}
