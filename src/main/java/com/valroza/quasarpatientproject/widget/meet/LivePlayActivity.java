/*
 * Shows one screen titled with the stream id from the launching intent, with a back button that
 * closes it.
 */
package com.valroza.quasarpatientproject.widget.meet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valroza.quasarpatientproject.R;

/**
 * Plays a live stream (extra STREAM_ID). The live engine is not part of this build: the screen
 * names the stream it would play.
 */
public class LivePlayActivity extends AppCompatActivity {
    /**
     * Intent extra key under which a caller puts the stream id.
     */
    public static final String STREAM_ID = "STREAM_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        // A missing extra gives null, which is shown as an empty title.
        String streamId = getIntent().getStringExtra(STREAM_ID);
        ((TextView) findViewById(R.id.tv_title)).setText(streamId == null ? "" : streamId);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
