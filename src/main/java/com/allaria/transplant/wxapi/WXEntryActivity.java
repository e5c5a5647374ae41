package com.allaria.transplant.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * WeChat's login and share replies come to this name (APP_PACKAGE.wxapi.WXEntryActivity). The
 * sign-in stand-in answers as if the user cancelled, so a reply has nothing to carry on; the screen
 * closes at once.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
