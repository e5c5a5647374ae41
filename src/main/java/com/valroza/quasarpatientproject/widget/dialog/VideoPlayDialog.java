/*
 * Binds a VideoView and a cover image in onCreate. setVideoData needs those views, so it must be
 * called after show(). It loads the cover with Glide, starts playback and hides the cover once the
 * player is prepared. Tapping the container cancels, and the dismiss listener stops playback on
 * every way the dialog can close.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;

/**
 * Plays one video (file path or URL) with its first-frame picture shown until it starts; a tap
 * closes it.
 */
public class VideoPlayDialog extends Dialog {
    private VideoView videoView;
    private ImageView videoPic;

    public VideoPlayDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_play);
        videoView = findViewById(R.id.video_view);
        videoPic = findViewById(R.id.video_pic);
        findViewById(R.id.video_container).setOnClickListener(v -> cancel());
        // A dismiss listener runs on cancel, on the back key and on a direct dismiss, so playback
        // never outlives the dialog.
        setOnDismissListener(d -> videoView.stopPlayback());
    }

    public void setVideoData(String videoPath, String picPath) {
        Glide.with(videoPic).load(picPath).into(videoPic);
        // The prepared listener is set before the URI, so it is already in place when preparation
        // finishes.
        videoView.setOnPreparedListener(mp -> videoPic.setVisibility(View.GONE));
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
    }
}
