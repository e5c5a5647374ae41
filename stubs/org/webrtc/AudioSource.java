// Stand-in for WebRTC's org.webrtc.AudioSource (engine, not used): records nothing.
package org.webrtc;

public class AudioSource {
}
