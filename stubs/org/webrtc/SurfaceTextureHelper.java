// Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper (engine, not used): no texture or thread
// behind it.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }
}
