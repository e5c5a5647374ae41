package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.allaria.transplant.TestSupport;
import com.github.mikephil.charting.charts.LineChart;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.other.DailyRecordsActivity;
import com.valroza.quasarpatientproject.activity.daily.other.DailyWalkRecordsActivity;
import com.valroza.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Jobs 52-53: height, weight and exercise are recorded on their screens; the BMI screen charts the day's BMI. */
@RunWith(RobolectricTestRunner.class)
public class DailyOtherRecordsTest {

    private static DailyRecordsActivity open(String userId, String type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyRecordsActivity.class)
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate())
                .putExtra("DAILY_TYPE", type).putExtra("title", title);
        return Robolectric.buildActivity(DailyRecordsActivity.class, intent).setup().get();
    }

    private static void record(String userId, StubServer server, String type, String title, float value, int count) throws Exception {
        DailyRecordsActivity screen = open(userId, type, title);
        screen.findViewById(R.id.pt_btn_measure_value).performClick();
        pick(value);
        screen.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> server.stored(userId, "dailyrecord").size() == count);
    }

    @Test
    public void exerciseDistance() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000353").getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyWalkRecordsActivity.class)
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate())
                .putExtra("DAILY_TYPE", "json_other_amount_exercise").putExtra("title", "运动量");
        DailyWalkRecordsActivity screen = Robolectric.buildActivity(DailyWalkRecordsActivity.class, intent).setup().get();
        pick(3.5f);                                   // the distance picker opens with the screen
        screen.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());
        assertEquals("json_other_amount_exercise", server.stored(userId, "dailyrecord").get(0).get("record_name"));
        assertEquals("3.5", server.stored(userId, "dailyrecord").get(0).get("record_value"));
    }

    @Test
    public void heightAndWeightGiveTheBmi() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000352").getId();

        record(userId, server, "json_other_height", "身高", 170, 1);
        record(userId, server, "json_other_weight", "体重", 65, 2);
        assertEquals("json_other_weight", server.stored(userId, "dailyrecord").get(1).get("record_name"));
        assertEquals("65.0", server.stored(userId, "dailyrecord").get(1).get("record_value"));

        DailyRecordsActivity bmi = open(userId, "json_other_bmi", "BMI");
        LineChart chart = bmi.findViewById(R.id.pt_chart1);
        waitFor(() -> chart.getData() != null);
        assertEquals(22.4f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }
}
