// Stand-in for cameralibrary (com.cjt2325.cameralibrary): camera and audio errors.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
