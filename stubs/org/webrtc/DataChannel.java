// Stand-in for WebRTC's org.webrtc.DataChannel (engine, not used): never opened here.
package org.webrtc;

public class DataChannel {
}
