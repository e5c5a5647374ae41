// Stand-in for the app's backend: the main screen's prompts (the operation anniversary of the
// user's operation date, and the doctors' clinic closures from the seed).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(StubServer s) {
        // The whole years since the user's operation on its anniversary day; "-1" on any other day.
        s.route("user/years", c -> {
            String date = Store.text(s.store.user(c.userId()), "operation_date");
            JsonObject out = new JsonObject();
            out.addProperty("years", "-1");
            if (date.length() >= 10) {
                LocalDate op = LocalDate.parse(date.substring(0, 10));
                LocalDate today = LocalDate.now();
                int years = Period.between(op, today).getYears();
                if (years > 0 && op.getMonth() == today.getMonth() && op.getDayOfMonth() == today.getDayOfMonth()) {
                    out.addProperty("years", String.valueOf(years));
                }
            }
            return out;
        });

        // Each item: the doctor's real_name, icon and data (close_str, close_reason).
        s.route("outpatient/doctorCloses", c -> s.seedList("doctor_closes"));
    }
}
