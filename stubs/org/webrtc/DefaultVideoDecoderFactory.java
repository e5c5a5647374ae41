// Stand-in for WebRTC's org.webrtc.DefaultVideoDecoderFactory (engine, not used): decodes nothing.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context sharedContext) {
    }
}
