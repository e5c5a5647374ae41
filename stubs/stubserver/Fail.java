// Stand-in for the app's backend: an error answer, sent as the envelope {code, msg, data} (data
// null unless given).
package stubserver;

public class Fail extends RuntimeException {
    public final int code;
    public final Object data;

    public Fail(int code, String msg) {
        this(code, msg, null);
    }

    public Fail(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
