// Stand-in for WebRTC's org.webrtc.CandidatePairChangeEvent (engine, not used): never sent here.
package org.webrtc;

public class CandidatePairChangeEvent {
}
