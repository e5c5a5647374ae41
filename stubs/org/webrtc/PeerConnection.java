// Stand-in for WebRTC's org.webrtc.PeerConnection (engine, not used): a plain peer connection that
// never connects. createOffer/createAnswer answer onCreateFailure and setLocal/RemoteDescription
// answer onSetFailure at once, so no SDP or candidate is ever produced and the observer gets no
// events.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {

    private static final String NOT_CONNECTED = "no WebRTC engine in this build";

    public enum SignalingState {
    }

    public enum IceGatheringState {
    }

    public enum PeerConnectionState {
    }

    /**
     * Only two of WebRTC's states; NEW, CHECKING, CONNECTED, COMPLETED and CLOSED are absent, so
     * callers cannot name them.
     */
    public enum IceConnectionState {
        FAILED,
        DISCONNECTED
    }

    public enum TcpCandidatePolicy {
        DISABLED
    }

    public enum ContinualGatheringPolicy {
        GATHER_CONTINUALLY
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onTrack(RtpTransceiver transceiver);

        void onConnectionChange(PeerConnectionState newState);

        void onSelectedCandidatePairChanged(CandidatePairChangeEvent event);

        void onStandardizedIceConnectionChange(IceConnectionState newState);
    }

    public static class IceServer {
        private final String uri;
        private final String username;
        private final String password;

        private IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            private Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public boolean enableDtlsSrtp;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final List<MediaStream> localStreams = new ArrayList<>();

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateFailure(NOT_CONNECTED);
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateFailure(NOT_CONNECTED);
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        sdpObserver.onSetFailure(NOT_CONNECTED);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        sdpObserver.onSetFailure(NOT_CONNECTED);
    }

    /**
     * Always false here and the candidate is dropped, whereas WebRTC adds a valid candidate and
     * answers true.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return false;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void close() {
        localStreams.clear();
    }
}
