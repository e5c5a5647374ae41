/*
 * Checks that the water screen stores intake, day urine and night urine as separate daily records
 * from a single save. It also checks that the bar chart draws the day's intake, summing repeated
 * drinks on the same day. The second test only edits the intake field, replacing its whole text
 * with a new digit, and checks what the field then holds.
 */
package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.header;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.allaria.transplant.TestSupport;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import com.github.mikephil.charting.charts.BarChart;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.water.DailyWaterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Water intake and day/night urine are stored as the day's readings and charted. */
@RunWith(RobolectricTestRunner.class)
public class DailyWaterTest {

    @Test
    public void recordsWaterAndUrine() throws Exception {
        StubServer server = TestSupport.server();
        // From the launcher: tab 0, daily records, the water card.
        DailyWaterActivity activity = RecordEntry.card(RecordEntry.day("13900340050"), 4, DailyWaterActivity.class);
        String userId = DBManager.getInstance().getUserInfo().getUserId();

        ((EditText) header(activity).findViewById(R.id.pt_tv_drinking_water)).setText("1500");
        ((EditText) header(activity).findViewById(R.id.pt_tv_day_urinate)).setText("900");
        ((EditText) header(activity).findViewById(R.id.pt_tv_night_urinate)).setText("300");
        // One tap on add saves all three fields, which is why the wait below is for three rows.
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> server.stored(userId, "dailyrecord").size() == 3);

        Map<String, Object> byName = new HashMap<>();
        List<Map<String, Object>> stored = server.stored(userId, "dailyrecord");
        // Rows are keyed by record_name because the test does not rely on the order of the three
        // rows. A repeated name would keep only the last value.
        for (Map<String, Object> r : stored) byName.put((String) r.get("record_name"), r.get("record_value"));
        assertEquals("1500", byName.get("入量"));
        assertEquals("900", byName.get("白天尿量"));
        assertEquals("300", byName.get("夜尿量"));

        BarChart chart = header(activity).findViewById(R.id.pt_chart1);
        waitFor(() -> chart.getData() != null);
        // The first bar is the day's water intake, 1500.
        assertEquals(1500f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);

        // A second drink the same day adds to the first.
        ((EditText) header(activity).findViewById(R.id.pt_tv_drinking_water)).setText("250");
        Thread.sleep(600);                            // past the add button's double-tap guard
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        // The fourth row is the new 250 drink. The chart sums the same day's intake, 1500 + 250 =
        // 1750. Comparing floats with == is exact here because both are whole numbers.
        waitFor(() -> server.stored(userId, "dailyrecord").size() == 4
                && chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == 1750f);
        assertEquals(4, server.stored(userId, "dailyrecord").size());
        assertEquals(1750f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void aSelectedAmountIsTypedOver() throws Exception {
        TestSupport.server();
        DailyWaterActivity activity = RecordEntry.card(RecordEntry.day("13900340150"), 4, DailyWaterActivity.class);
        EditText water = header(activity).findViewById(R.id.pt_tv_drinking_water);
        // The field starts with four characters.
        water.setText("4000");
        // The whole amount is selected and 5 typed over it.
        water.getText().replace(0, 4, "5");
        // Replacing characters 0 to 4 covers all of "4000", so the field must hold only the new
        // digit.
        assertEquals("5", water.getText().toString());
    }
}
