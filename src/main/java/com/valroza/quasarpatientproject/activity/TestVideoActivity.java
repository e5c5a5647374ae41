/*
 * Extends BaseActivity and returns 0 as its layout id from initView.
 */
package com.valroza.quasarpatientproject.activity;

import com.valroza.utils.base.BaseActivity;

public class TestVideoActivity extends BaseActivity {

    @Override
    protected int initView() {
        return 0;
    }

}
