// Stand-in for the app's backend: the Me tab's feedback and its troubleshooting guide (the
// drugstores near a point, from the seed).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // A feedback: its text, category, phone and pictures ("pitchers"), kept for the user.
        s.route("feedback/post", c -> {
            if (c.str("content").isEmpty()) throw new Fail(UserRoutes.WRONG, "请输入您宝贵的意见和建议");
            JsonObject f = c.fields();
            f.addProperty("submit_datetime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return st.save(c.userId(), "feedback", f);
        });

        // Drugstores nearest the given point first, as notice rows: the name, and the address
        // with the distance.
        s.route("base/drugStore", c -> {
            double lat = Double.parseDouble(c.str("latitude"));
            double lng = Double.parseDouble(c.str("longitude"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.seedList("drugstores")) {
                JsonObject d = e.getAsJsonObject();
                double km = distanceKm(lat, lng, d.get("latitude").getAsDouble(), d.get("longitude").getAsDouble());
                JsonObject row = new JsonObject();
                row.addProperty("itemType", 3);
                row.addProperty("id", Store.text(d, "id"));
                row.addProperty("title", Store.text(d, "name"));
                row.addProperty("icon", Store.text(d, "icon"));
                row.addProperty("content", Store.text(d, "address"));
                row.addProperty("attribute", String.format("%s  %s  距您%.1fkm", Store.text(d, "address"), Store.text(d, "phone"), km));
                row.addProperty("update_datetime", "");
                row.addProperty("distance", km);
                all.add(row);
            }
            all.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
            return StubServer.page(all, c);
        });
    }

    /** Great-circle distance. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
