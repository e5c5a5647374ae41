// Stand-in for WebRTC's org.webrtc.VideoTrack (engine, not used): keeps its sinks; it carries no frames.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    private final List<SurfaceViewRenderer> sinks = new ArrayList<>();

    public void addSink(SurfaceViewRenderer sink) {
        sinks.add(sink);
    }

    public void removeSink(SurfaceViewRenderer sink) {
        sinks.remove(sink);
    }
}
