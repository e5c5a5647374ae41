// Stand-in for the app's backend: the app's version and the base tables (medicines, rules,
// areas, offices, hospitals, diagnoses) with their versions, all from the seed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VersionRoutes {
    private VersionRoutes() {
    }

    static void register(StubServer s) {
        s.route("version/appVersion", c -> s.seed("app_version"));

        // Each item: {name, version_num}; "key" names the field the table comes back under.
        s.route("version/getBaseVersion", c -> s.seedList("base_versions"));
        s.route("user/base-version-info/getbaseversion", c -> {
            JsonObject o = new JsonObject();
            o.add("base_version", s.seedList("base_versions"));
            return o;
        });

        s.route("version/updateDatas", c -> tables(s, c.str("names")));
        s.route("user/base-version-info/gettableupdate", c -> tables(s, c.str("table_names")));
    }

    /** The named tables (comma separated), each under its answer key. */
    private static JsonObject tables(StubServer s, String names) {
        JsonObject tables = s.seed("tables").isJsonObject() ? s.seed("tables").getAsJsonObject() : new JsonObject();
        JsonObject out = new JsonObject();
        for (String name : names.split(",")) {
            name = name.trim();
            if (name.isEmpty()) continue;
            String key = name;
            for (JsonElement v : s.seedList("base_versions")) {
                JsonObject vo = v.getAsJsonObject();
                if (name.equals(Store.text(vo, "name")) && vo.has("key")) key = Store.text(vo, "key");
            }
            JsonElement rows = tables.get(name);
            if (rows == null) throw new Fail(UserRoutes.WRONG, "no table " + name);
            out.add(key, rows.isJsonArray() ? rows : new JsonArray());
        }
        return out;
    }
}
