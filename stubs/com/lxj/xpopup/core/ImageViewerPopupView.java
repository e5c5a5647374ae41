// Stand-in for XPopup (com.lxj.xpopup): a full-screen dialog showing the pictures one at a time;
// a tap moves to the next picture, and the last one closes it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView {
    private final Dialog dialog;
    private final ImageView imageView;
    private final List<?> urls;
    private final XPopupImageLoader loader;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private int position;

    public ImageViewerPopupView(Context context, boolean darkTheme, List<?> urls, int position,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader loader) {
        this.urls = urls;
        this.position = position;
        this.loader = loader;
        this.srcViewUpdateListener = srcViewUpdateListener;
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Here a tap moves to the next picture; in XPopup the pictures are swiped and a tap closes
        // the viewer.
        imageView.setOnClickListener(v -> next());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(-1, -1));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(darkTheme ? Color.BLACK : Color.WHITE));
        }
    }

    public ImageViewerPopupView show() {
        load();
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void next() {
        if (position + 1 >= urls.size()) {
            dismiss();
            return;
        }
        position++;
        load();
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, position);
        }
    }

    private void load() {
        if (loader != null && position >= 0 && position < urls.size()) {
            loader.loadImage(position, urls.get(position), imageView);
        }
    }
}
