// Stand-in for cameralibrary (com.cjt2325.cameralibrary): a taken picture or a recorded video.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(long duration, String url, Bitmap firstFrame);
}
