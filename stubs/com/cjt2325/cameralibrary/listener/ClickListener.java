// Stand-in for cameralibrary (com.cjt2325.cameralibrary): a side button's click.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
