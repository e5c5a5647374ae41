// Stand-in for the app's backend: an error answer, sent as the envelope {code, msg, data:null}.
package stubserver;

public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
