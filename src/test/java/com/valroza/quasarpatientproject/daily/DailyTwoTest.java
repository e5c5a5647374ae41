package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.header;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.DailyTwoActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.bloodpressure.DailyBloodPressureActivity;
import com.valroza.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 44: the day view shows the day's readings, opens an item's screen and has no earlier day. */
@RunWith(RobolectricTestRunner.class)
public class DailyTwoTest {

    private static String rowText(DailyTwoActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.daily_two_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(R.id.title)).getText() + " " + ((TextView) item.findViewById(R.id.value_1)).getText();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    @Test
    public void showsTheDayAndOpensAnItem() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000344").getId();

        // A blood pressure of 120/80 recorded today on its own screen.
        Intent bp = new Intent(RuntimeEnvironment.getApplication(), DailyBloodPressureActivity.class)
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate())
                .putExtra("item", new DailyBean("血压", 0, "", "mmHg", "bloodpressure"));
        DailyBloodPressureActivity record = Robolectric.buildActivity(DailyBloodPressureActivity.class, bp).setup().get();
        pick(120);
        header(record).findViewById(R.id.pt_btn_measure_sz).performClick();
        pick(80);
        record.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());

        DailyTwoActivity day = Robolectric.buildActivity(DailyTwoActivity.class).setup().get();
        waitFor(() -> server.calls().contains("dailyrecord/getPatientRecord") && rowText(day, 1).contains("120"));
        assertEquals(DateUtil.getCurrentDate(), ((TextView) day.findViewById(R.id.date_view)).getText().toString());
        assertTrue(rowText(day, 1), rowText(day, 1).startsWith("血压 120"));

        // No earlier day has readings.
        day.findViewById(R.id.pre_data).performClick();
        waitFor(() -> "没有上一次了".equals(toastText()));
        assertEquals("没有上一次了", toastText());

        // Tapping the blood-pressure row opens its record screen for the day.
        RecyclerView list = day.findViewById(R.id.daily_two_list);
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(DailyBloodPressureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DateUtil.getCurrentDate(), next.getStringExtra("DAILY_DATE"));
    }
}
