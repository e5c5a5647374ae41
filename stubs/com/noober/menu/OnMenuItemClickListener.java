// Stand-in for FloatMenu (com.noober.menu): the chosen item of the menu.
package com.noober.menu;

import android.view.View;

public interface OnMenuItemClickListener {
    void onClick(View v, int position);
}
