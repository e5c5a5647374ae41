/*
 * Records a single reading on each of several day-view screens and checks the stored row and the
 * charted point. The record helper opens a screen by card index, picks the value in the picker
 * that opens with the screen, and saves. It then waits for the row, asserts that the chart's first
 * point equals the value, and returns the row for the caller to check its name and value text. The
 * COVID screen opens with a choice dialog instead of a picker, so its test is written out on its
 * own.
 */
package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.header;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.allaria.transplant.TestSupport;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import com.github.mikephil.charting.charts.LineChart;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.covid.DailyCovidActivity;
import com.valroza.quasarpatientproject.activity.daily.heart.DailyHeartActivity;
import com.valroza.quasarpatientproject.activity.daily.spo.DailySpoActivity;
import com.valroza.quasarpatientproject.activity.daily.tempture.DailyRecordsActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** From the launcher: a reading picked on the heart-rate, SpO2, temperature and COVID screens is stored. */
@RunWith(RobolectricTestRunner.class)
public class DailyVitalsTest {

    /** Opens the day view's card from the launcher, picks the value in the picker it opens with and saves. */
    private static Map<String, Object> record(Class<? extends Activity> screen, String phone, int card, float value) throws Exception {
        // Each call starts its own stub server. Each test also logs in with a different phone, so
        // stored rows never carry over between screens.
        StubServer server = TestSupport.server();
        Activity activity = RecordEntry.card(RecordEntry.day(phone), card, screen);
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        pick(value);
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        // Waiting for the first row is enough because each test saves exactly one reading.
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());

        LineChart chart = header(activity).findViewById(R.id.pt_chart1);
        waitFor(() -> chart.getData() != null);
        // The charted Y must match the picked value within 0.01, which absorbs float error such as
        // 36.8f.
        assertEquals(value, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        return server.stored(userId, "dailyrecord").get(0);
    }

    @Test
    public void covidTest() throws Exception {
        StubServer server = TestSupport.server();
        // Card 6 opens the COVID screen, which shows its choice dialog at once; getLatestDialog is
        // that dialog.
        Activity activity = RecordEntry.card(RecordEntry.day("13900340051"), 6, DailyCovidActivity.class);
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();   // 阴性, the first choice
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());
        Map<String, Object> r = server.stored(userId, "dailyrecord").get(0);
        assertEquals("covid", r.get("record_name"));
        // The first choice is stored as the code "0", not as its label.
        assertEquals("0", r.get("record_value"));
    }

    @Test
    public void heartRate() throws Exception {
        // Heart rate is card 2. The picked 72 is stored as "72", with no decimal.
        Map<String, Object> r = record(DailyHeartActivity.class, "13900340047", 2, 72);
        assertEquals("heartrate", r.get("record_name"));
        assertEquals("72", r.get("record_value"));
    }

    @Test
    public void bloodOxygen() throws Exception {
        // Blood oxygen is card 5.
        Map<String, Object> r = record(DailySpoActivity.class, "13900340048", 5, 97);
        assertEquals("spo", r.get("record_name"));
        assertEquals("97", r.get("record_value"));
    }

    @Test
    public void temperature() throws Exception {
        // Temperature is card 0. The picked 36.8 is stored as "36.8", so each screen formats its
        // own stored value.
        Map<String, Object> r = record(DailyRecordsActivity1.class, "13900340049", 0, 36.8f);
        assertEquals("temperature", r.get("record_name"));
        assertEquals("36.8", r.get("record_value"));
    }
}
