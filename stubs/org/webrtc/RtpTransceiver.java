// Stand-in for WebRTC's org.webrtc.RtpTransceiver (engine, not used): never created here.
package org.webrtc;

public class RtpTransceiver {
}
