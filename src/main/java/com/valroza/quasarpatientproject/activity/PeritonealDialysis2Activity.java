/*
 * Opens the parent peritoneal dialysis screen with "intentType" preset to "1" when the caller gave
 * none. An explicit value is kept.
 */
package com.valroza.quasarpatientproject.activity;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The peritoneal dialysis screen opened by the catheter push (type 6): it starts on the
 * treatment plan with its catheter dates.
 */
public class PeritonealDialysis2Activity extends PeritonealDialysisActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is set before super.onCreate so the parent's setup already sees it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("intentType"))) {
            getIntent().putExtra("intentType", "1");
        }
        super.onCreate(savedInstanceState);
    }
}
