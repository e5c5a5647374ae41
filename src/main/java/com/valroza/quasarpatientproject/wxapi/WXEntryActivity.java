package com.valroza.quasarpatientproject.wxapi;

/**
 * Empty class with no fields or methods, so it adds no behaviour.
 */
public class WXEntryActivity {
}
