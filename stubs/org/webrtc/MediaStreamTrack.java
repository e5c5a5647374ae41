// Stand-in for WebRTC's org.webrtc.MediaStreamTrack (engine, not used): a track that only keeps its
// enabled flag.
package org.webrtc;

public class MediaStreamTrack {
    private boolean enabled = true;

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        this.enabled = enable;
        return true;
    }
}
