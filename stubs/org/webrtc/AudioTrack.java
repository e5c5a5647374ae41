// Stand-in for WebRTC's org.webrtc.AudioTrack (engine, not used): carries no sound.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
}
