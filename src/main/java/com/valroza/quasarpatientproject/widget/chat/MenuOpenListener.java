/*
 * Notified by ChatBottomView after it adds a new bottom panel.
 */
package com.valroza.quasarpatientproject.widget.chat;

public interface MenuOpenListener {
    public void onMenuOpen();
}
