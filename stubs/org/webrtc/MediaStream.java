// Stand-in for WebRTC's org.webrtc.MediaStream (engine, not used): keeps its id and tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    private final String id;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();

    public MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean addTrack(MediaStreamTrack track) {
        return tracks.add(track);
    }
}
