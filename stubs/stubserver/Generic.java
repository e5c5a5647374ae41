// Stand-in for the app's backend: generic handlers over the per-user collections, for routes
// that only store what the app posts and read it back.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

public final class Generic {
    private Generic() {
    }

    /** Saves the request's fields as an item of the user's collection (an "id" updates); answers the item. */
    public static Route save(StubServer s, String collection) {
        return c -> s.store.save(c.userId(), collection, c.fields());
    }

    /** The user's items whose fields equal the given request parameters (those the request has). */
    public static Route list(StubServer s, String collection, String... matchKeys) {
        return c -> Call.array(s.store.list(c.userId(), collection, matching(c, matchKeys)));
    }

    /** Like list, one page at a time (page_num, page_size). */
    public static Route page(StubServer s, String collection, String... matchKeys) {
        return c -> StubServer.page(s.store.list(c.userId(), collection, matching(c, matchKeys)), c);
    }

    /** The user's item whose "id" is the request's idParam. */
    public static Route detail(StubServer s, String collection, String idParam) {
        return c -> {
            JsonObject o = s.store.find(c.userId(), collection, c.str(idParam));
            if (o == null) throw new Fail(UserRoutes.WRONG, "记录不存在");
            return o;
        };
    }

    /** Removes the user's item whose "id" is the request's idParam. */
    public static Route delete(StubServer s, String collection, String idParam) {
        return c -> {
            String id = c.str(idParam);
            if (!s.store.remove(c.userId(), collection, o -> id.equals(Store.text(o, "id")))) {
                throw new Fail(UserRoutes.WRONG, "记录不存在");
            }
            return null;
        };
    }

    /** Items whose field equals the request's parameter, for each key the request carries. */
    public static Predicate<JsonObject> matching(Call c, String... keys) {
        return o -> {
            for (String k : keys) {
                if (c.has(k) && !c.str(k).equals(Store.text(o, k))) return false;
            }
            return true;
        };
    }

    public static List<JsonObject> mine(StubServer s, Call c, String collection, String... matchKeys) {
        return s.store.list(c.userId(), collection, matching(c, matchKeys));
    }
}
