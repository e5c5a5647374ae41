package com.valroza.quasarpatientproject;

import static com.valroza.quasarpatientproject.FollowUpRecordsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.activity.DialysisAdequacyActivity;
import com.valroza.quasarpatientproject.activity.PeritonealDialysis2Activity;
import com.valroza.quasarpatientproject.activity.PeritonealDialysisActivity;
import com.valroza.quasarpatientproject.activity.daily.ufv.UFVDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Jobs 67-69: peritoneal dialysis day records, adequacy tests and the treatment plan. */
@RunWith(RobolectricTestRunner.class)
public class DialysisTest {

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    @Test
    public void aDayIsRecordedAndItsUltrafiltrationListed() throws Exception {
        String userId = TestSupport.login("13800000767").getId();
        PeritonealDialysisActivity a = start(PeritonealDialysisActivity.class, intent(PeritonealDialysisActivity.class));
        RecyclerView rows = a.findViewById(R.id.rv_content);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        ((EditText) a.findViewById(R.id.tv_weight)).setText("60.5");
        laidOut(a, R.id.rv_content);
        ((EditText) rows.getChildAt(2).findViewById(R.id.item_value)).setText("2000"); // 灌入量
        ((EditText) rows.getChildAt(4).findViewById(R.id.item_value)).setText("300");  // 超滤量
        a.findViewById(R.id.toolbar_menu_text).performClick();

        waitFor(() -> !TestSupport.server().stored(userId, "peritoneal").isEmpty());
        Map<String, Object> day = TestSupport.server().stored(userId, "peritoneal").get(0);
        assertEquals("60.5", day.get("weight"));
        assertTrue(String.valueOf(day.get("content")).contains("2000"));

        Intent detail = intent(UFVDetailActivity.class).putExtra("itemName", "超滤量").putExtra("patient_id", userId);
        UFVDetailActivity u = start(UFVDetailActivity.class, detail);
        RecyclerView list = u.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        laidOut(u, R.id.rv_list);
        assertEquals("300", ((TextView) list.getChildAt(0).findViewById(R.id.item_value_text)).getText().toString());
    }

    @Test
    public void anAdequacyTestGetsItsKtV() throws Exception {
        String userId = TestSupport.login("13800000768").getId();
        DialysisAdequacyActivity a = start(DialysisAdequacyActivity.class,
                intent(DialysisAdequacyActivity.class).putExtra("patient_id", userId));
        RecyclerView rows = a.findViewById(R.id.rv_content);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        laidOut(a, R.id.rv_content);
        String[] values = {"2024-05-06", "62", "60", "25", "8"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.item_value)).setText(values[i]);
        }
        a.findViewById(R.id.btn_save).performClick();

        waitFor(() -> ((RadioGroup) a.findViewById(R.id.radioGroup)).getCheckedRadioButtonId() == R.id.rb1);
        List<Map<String, Object>> tests = TestSupport.server().stored(userId, "adequacy");
        assertEquals(1, tests.size());
        assertEquals("68.0%", tests.get(0).get("urr"));
        assertEquals("充分", tests.get(0).get("result"));
        assertEquals(R.id.rb1, ((RadioGroup) a.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void theCatheterPushOpensThePlanWhichSavesItsTotal() throws Exception {
        String userId = TestSupport.login("13800000769").getId();
        PeritonealDialysis2Activity a = start(PeritonealDialysis2Activity.class, intent(PeritonealDialysis2Activity.class));
        RecyclerView rows = a.findViewById(R.id.rv_plan);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        laidOut(a, R.id.rv_plan);
        ((EditText) rows.getChildAt(0).findViewById(R.id.item_value)).setText("2000");
        ((EditText) rows.getChildAt(1).findViewById(R.id.item_value)).setText("1500");
        assertEquals("3500", ((TextView) a.findViewById(R.id.item_total)).getText().toString());
        a.findViewById(R.id.toolbar_menu_text).performClick();

        waitFor(() -> !TestSupport.server().stored(userId, "plan").isEmpty());
        assertEquals("3500", TestSupport.server().stored(userId, "plan").get(0).get("total_irrigation"));
    }
}
