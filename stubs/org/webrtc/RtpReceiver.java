// Stand-in for WebRTC's org.webrtc.RtpReceiver (engine, not used): the track a remote peer sends.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
