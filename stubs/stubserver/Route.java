// Stand-in for the app's backend: one path's handler. It returns the envelope's data
// (a Gson JsonElement, a Map/List/String/Boolean/Number, or null), a Raw answer, or throws Fail.
package stubserver;

public interface Route {
    Object handle(Call call) throws Exception;

    /** An answer sent as it is, outside the envelope (files, upload receipts). */
    final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
