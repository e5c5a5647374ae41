// Stand-in for WebRTC's org.webrtc.RendererCommon (engine, not used): renderer settings types.
package org.webrtc;

public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL
    }

    /** Renderer events; nothing renders here, so none are sent. */
    public interface RendererEvents {
    }
}
