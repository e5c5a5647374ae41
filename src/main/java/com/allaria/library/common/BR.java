/*
 * Assigns fixed integer ids 0 through 6 to seven names, as public static constants that other code
 * can use instead of literals.
 */
package com.allaria.library.common;

public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int net = 2;
    public static final int text = 3;
    public static final int utils = 4;
    public static final int view = 5;
    public static final int viewModel = 6;
}
