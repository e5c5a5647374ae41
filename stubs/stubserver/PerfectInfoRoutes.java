// Stand-in for the app's backend: the older profile-completion screens (PerfectAllInfoActivity and
// its personal-data page) send the user's own data in one go.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class PerfectInfoRoutes {
    /** What the user's own post may not change. */
    private static final List<String> OWN = Arrays.asList("id", "token", "phone", "password", "status", "vip", "vip_end", "create_datetime");

    private PerfectInfoRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // user_info fields go onto the user (not its id, phone, token or account state);
        // user_address and patient_info are kept with it, and user/user answers them.
        s.route("user/postinfoall", c -> {
            JsonObject u = st.user(c.userId());
            JsonElement info = c.json("user_info");
            JsonElement address = c.json("user_address");
            JsonElement patient = c.json("patient_info");
            synchronized (st) {
                if (info != null && info.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : info.getAsJsonObject().entrySet()) {
                        if (!OWN.contains(e.getKey())) u.add(e.getKey(), e.getValue());
                    }
                }
                if (address != null && address.isJsonObject()) u.add("user_address", address);
                if (patient != null && patient.isJsonObject()) u.add("patient_info", patient);
                u.addProperty("update_datetime", Store.now());
            }
            return null;
        });
    }
}
