// Stand-in for WebRTC's org.webrtc.CapturerObserver (engine, not used): where a capturer would
// send its frames; none are sent here.
package org.webrtc;

public interface CapturerObserver {
}
