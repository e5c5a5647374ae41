// Stand-in for DialogV3 (com.kongzue.dialog): the chosen item of a bottom menu.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
