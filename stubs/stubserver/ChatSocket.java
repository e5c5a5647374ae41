// Stand-in for the chat server's socket (ws://…/{userId}), on Java-WebSocket's server: a client
// that says {"type":"login","name":id} is answered with its client id; a message stored for a
// connected user is sent to that user as it was stored.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class ChatSocket extends WebSocketServer {
    private final Map<String, WebSocket> byUser = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatSocket() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    static ChatSocket start(StubServer s) {
        ChatSocket socket = new ChatSocket();
        socket.start();
        try {
            socket.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return socket;
    }

    void close() {
        try {
            stop(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends the message to the user when connected. */
    static void push(StubServer s, String userId, JsonObject message) {
        WebSocket ws = s.socket == null ? null : s.socket.byUser.get(userId);
        if (ws != null && ws.isOpen()) {
            JsonObject m = message.deepCopy();
            m.remove("hidden");
            ws.send(StubServer.GSON.toJson(m));
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String userId = path.substring(path.lastIndexOf('/') + 1);
        conn.setAttachment(userId);
        byUser.put(userId, conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userId = conn.getAttachment();
        if (userId != null) byUser.remove(userId, conn);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject o;
        try {
            o = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if ("login".equals(Store.text(o, "type"))) {
            JsonObject reply = new JsonObject();
            reply.addProperty("type", "client_" + Store.text(o, "name"));
            conn.send(StubServer.GSON.toJson(reply));
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
