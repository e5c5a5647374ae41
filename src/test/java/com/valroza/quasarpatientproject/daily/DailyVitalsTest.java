package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.header;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.allaria.transplant.TestSupport;
import com.github.mikephil.charting.charts.LineChart;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.covid.DailyCovidActivity;
import com.valroza.quasarpatientproject.activity.daily.heart.DailyHeartActivity;
import com.valroza.quasarpatientproject.activity.daily.spo.DailySpoActivity;
import com.valroza.quasarpatientproject.activity.daily.tempture.DailyRecordsActivity1;
import com.valroza.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** Jobs 47-49 and 51: a reading picked on the heart-rate, SpO2, temperature and COVID screens is stored. */
@RunWith(RobolectricTestRunner.class)
public class DailyVitalsTest {

    /** Opens the screen as the day view does, picks the value in the picker it opens with and saves. */
    private static Map<String, Object> record(Class<? extends Activity> screen, String phone, DailyBean item, float value) throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login(phone).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate()).putExtra("item", item);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        pick(value);
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());

        LineChart chart = header(activity).findViewById(R.id.pt_chart1);
        waitFor(() -> chart.getData() != null);
        assertEquals(value, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        return server.stored(userId, "dailyrecord").get(0);
    }

    @Test
    public void covidTest() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000351").getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyCovidActivity.class)
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate())
                .putExtra("item", new DailyBean("新冠病毒检测", 0, "", "", "covid"));
        Activity activity = Robolectric.buildActivity(DailyCovidActivity.class, intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();   // 阴性, the first choice
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());
        Map<String, Object> r = server.stored(userId, "dailyrecord").get(0);
        assertEquals("covid", r.get("record_name"));
        assertEquals("0", r.get("record_value"));
    }

    @Test
    public void heartRate() throws Exception {
        Map<String, Object> r = record(DailyHeartActivity.class, "13800000347", new DailyBean("心率", 0, "", "次/分钟", "heartrate"), 72);
        assertEquals("heartrate", r.get("record_name"));
        assertEquals("72", r.get("record_value"));
    }

    @Test
    public void bloodOxygen() throws Exception {
        Map<String, Object> r = record(DailySpoActivity.class, "13800000348", new DailyBean("血氧饱和度", 0, "", "%", "spo"), 97);
        assertEquals("spo", r.get("record_name"));
        assertEquals("97", r.get("record_value"));
    }

    @Test
    public void temperature() throws Exception {
        Map<String, Object> r = record(DailyRecordsActivity1.class, "13800000349", new DailyBean("体温", 0, "", "°C", "temperature"), 36.8f);
        assertEquals("temperature", r.get("record_name"));
        assertEquals("36.8", r.get("record_value"));
    }
}
