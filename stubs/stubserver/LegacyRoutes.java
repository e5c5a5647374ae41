// Stand-in for the app's backend: the paths only the older (legacy) screens call.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LegacyRoutes {
    private LegacyRoutes() {
    }

    static void register(StubServer s) {
        // The explanation page of a daily item, by its name (seed "item_explanations": {item_name, url}).
        s.route("health/item-explanation/getiteminfo", c -> {
            String name = c.str("item_name");
            for (JsonElement e : s.seedList("item_explanations")) {
                JsonObject o = e.getAsJsonObject();
                if (name.equals(Store.text(o, "item_name"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("url", Store.text(o, "url"));
                    return out;
                }
            }
            throw new Fail(UserRoutes.WRONG, "no explanation for " + name);
        });
    }
}
