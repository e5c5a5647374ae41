/*
 * Records two blood-sugar readings on the screen reached from the launcher. It reuses pick, header
 * and waitFor from the blood-pressure test and a toast reader from InspectionPhotoTest. The first
 * save keeps the label picked by default for the record's hour. The second shows that a save
 * clears the label, so saving is refused until the label dialog is confirmed. A recursive finder
 * locates that dialog's confirm button by its text.
 */
package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.header;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allaria.transplant.TestSupport;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import com.github.mikephil.charting.charts.LineChart;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.InspectionPhotoTest;
import com.valroza.quasarpatientproject.activity.daily.bloodsugar.DailyBloodSugarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** A blood sugar reading is stored with its meal label (the hour's by default); saving without a label is refused. */
@RunWith(RobolectricTestRunner.class)
public class DailyBloodSugarTest {

    /** The button with this text in the view tree, or null. */
    static View button(View root, String text) {
        // contentEquals compares the button's CharSequence text with the string as it stands,
        // without converting it to a String first.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return root;
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first matching button is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void recordsASugarWithItsMealLabel() throws Exception {
        StubServer server = TestSupport.server();
        // From the launcher: tab 0, daily records, the blood-sugar card.
        DailyBloodSugarActivity activity = RecordEntry.card(RecordEntry.day("13900340046"), 3, DailyBloodSugarActivity.class);
        String userId = DBManager.getInstance().getUserInfo().getUserId();

        pick(5.6f);                                   // the value picker opens with the screen
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());

        Map<String, Object> stored = server.stored(userId, "dailyrecord").get(0);
        assertEquals("bloodsugar", stored.get("record_name"));
        assertEquals("5.6", stored.get("record_value"));
        // The label defaults to the one for the hour of the shown time.
        int hour = Integer.parseInt(String.valueOf(stored.get("record_datetime")).split(":")[0]);
        // getTimeLable maps that hour to the label a new reading gets by default.
        assertEquals(DailyBloodSugarActivity.getTimeLable(hour), stored.get("bloodsugar_label"));
        LineChart chart = header(activity).findViewById(R.id.pt_chart1);
        waitFor(() -> chart.getData() != null);
        assertEquals(5.6f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);

        // A save clears the label; a next reading without one is refused until a label is picked.
        header(activity).findViewById(R.id.pt_btn_measure_high).performClick();
        pick(7.2f);
        Thread.sleep(600);                            // past the save button's double-tap guard
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast text shows the save was refused because the label is empty.
        assertEquals("请选择标签", InspectionPhotoTest.toast());
        // This opens the label dialog; confirming it without changing anything sets whichever
        // label it offers.
        header(activity).findViewById(R.id.pt_btn_measure_low).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> server.stored(userId, "dailyrecord").size() == 2);
        // Any of the three labels passes, because only a non-empty choice is checked.
        assertTrue(String.valueOf(server.stored(userId, "dailyrecord").get(1).get("bloodsugar_label")).matches("空腹|餐后|随机"));
    }
}
