/*
 * Holds the ids the binding classes compare in setVariable; ActivityBindAlipayBindingImpl treats
 * 1, click, as its one variable.
 */
package com.allaria.transplant;

/**
 * Data binding variable ids of the app, the names its layouts and those of its modules bind;
 * _all (0) stands for every variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int net = 2;

  public static final int text = 3;

  public static final int utils = 4;

  public static final int view = 5;

  public static final int viewModel = 6;
}
