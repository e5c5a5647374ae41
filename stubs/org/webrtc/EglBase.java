// Stand-in for WebRTC's org.webrtc.EglBase (engine, not used): a plain video-call stand-in with no
// GL context behind it.
package org.webrtc;

public class EglBase {

    /** The shared context handed to renderers, encoders and decoders. */
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
