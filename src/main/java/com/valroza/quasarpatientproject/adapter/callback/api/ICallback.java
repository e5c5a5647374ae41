/*
 * Declares one generic event hook whose integer type code selects the action.
 */
package com.valroza.quasarpatientproject.adapter.callback.api;

public interface ICallback {
    public static final int DEFAULTPOSITION = -1;
    <T> void intentView(T t, int position, int type, Object... objects);
}
