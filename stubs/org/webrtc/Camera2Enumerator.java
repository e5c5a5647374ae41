// Stand-in for WebRTC's org.webrtc.Camera2Enumerator (engine, not used): camera2 is reported as not
// supported, so callers fall back to Camera1Enumerator.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(true);
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
