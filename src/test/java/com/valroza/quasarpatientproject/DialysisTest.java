/*
 * Drives the peritoneal dialysis screens from the launcher, using helpers shared with
 * FollowUpRecordsTest. Three tests save a day's record, an adequacy test and the treatment plan,
 * each checked in the test server's records and, where a list shows them, read back on screen. A
 * last test builds the week summary directly with a null bean as JSON and checks it finishes at
 * once. Rows live in RecyclerViews, so each test waits for the adapter count, lays the list out
 * with laidOut, and only then reaches rows by child index.
 */
package com.valroza.quasarpatientproject;

import static com.valroza.quasarpatientproject.FollowUpRecordsTest.launch;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.next;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.tap;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.userId;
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
import com.valroza.quasarpatientproject.activity.AdequacyInfoActivity;
import com.valroza.quasarpatientproject.activity.DialysisAdequacyActivity;
import com.valroza.quasarpatientproject.activity.PeritonealDialysisActivity;
import com.valroza.quasarpatientproject.activity.WeekJieActivity;
import com.valroza.quasarpatientproject.activity.daily.ufv.UFVDetailActivity;
import com.valroza.utils.GsonConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** From the launcher (tab 0, 腹膜透析): day records, adequacy tests (and their list) and the treatment plan. */
@RunWith(RobolectricTestRunner.class)
public class DialysisTest {

    /** The peritoneal dialysis screen, opened from tab 0 of a freshly launched app. */
    private static PeritonealDialysisActivity open(String phone) throws Exception {
        // launch starts the app for the phone; tap then presses btn_health_histor1 on tab 0 and
        // returns the PeritonealDialysisActivity it started.
        return tap(launch(phone, "1"), 0, R.id.btn_health_histor1, PeritonealDialysisActivity.class);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs. The 1000x3000 layout then makes the adapter bind
     * rows so getChildAt can reach them; positions below that height stay unbound.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    @Test
    public void aDayIsRecordedAndItsUltrafiltrationListed() throws Exception {
        PeritonealDialysisActivity a = open("13900000702");
        String userId = userId();
        RecyclerView rows = a.findViewById(R.id.rv_content);
        // All five rows must exist before values are typed into them by index.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        ((EditText) a.findViewById(R.id.tv_weight)).setText("60.5");
        laidOut(a, R.id.rv_content);
        ((EditText) rows.getChildAt(2).findViewById(R.id.item_value)).setText("2000"); // 灌入量
        ((EditText) rows.getChildAt(4).findViewById(R.id.item_value)).setText("300");  // 超滤量
        a.findViewById(R.id.toolbar_menu_text).performClick();

        waitFor(() -> !TestSupport.server().stored(userId, "peritoneal").isEmpty());
        // The record keeps the weight as typed, and the row values inside content.
        Map<String, Object> day = TestSupport.server().stored(userId, "peritoneal").get(0);
        assertEquals("60.5", day.get("weight"));
        assertTrue(String.valueOf(day.get("content")).contains("2000"));

        waitFor(() -> rows.getAdapter().getItemCount() == 5); // the day reloads after the save
        // A 10000-high layout binds position 4 after the reload; findViewHolderForAdapterPosition
        // returns null for a position without a bound holder.
        rows.layout(0, 0, 1000, 10000);
        rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_name).performClick();
        // Tapping the name on the 超滤量 row opens the ultrafiltration list.
        UFVDetailActivity u = next(a, UFVDetailActivity.class);
        RecyclerView list = u.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        laidOut(u, R.id.rv_list);
        // The one entry listed shows the 300 typed on the day.
        assertEquals("300", ((TextView) list.getChildAt(0).findViewById(R.id.item_value_text)).getText().toString());
    }

    @Test
    public void anAdequacyTestGetsItsKtV() throws Exception {
        PeritonealDialysisActivity pd = open("13900000703");
        String userId = userId();
        pd.findViewById(R.id.btn_adeq).performClick();
        DialysisAdequacyActivity a = next(pd, DialysisAdequacyActivity.class);
        RecyclerView rows = a.findViewById(R.id.rv_content);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        laidOut(a, R.id.rv_content);
        // Values for rows 0 to 4, in row order.
        String[] values = {"2024-05-06", "62", "60", "25", "8"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.item_value)).setText(values[i]);
        }
        a.findViewById(R.id.btn_save).performClick();

        // The test waits until radioGroup checks rb1 after the save, then asserts on what was
        // stored.
        waitFor(() -> ((RadioGroup) a.findViewById(R.id.radioGroup)).getCheckedRadioButtonId() == R.id.rb1);
        List<Map<String, Object>> tests = TestSupport.server().stored(userId, "adequacy");
        assertEquals(1, tests.size());
        // 68.0% equals (25 − 8) / 25, the last two values typed.
        assertEquals("68.0%", tests.get(0).get("urr"));
        assertEquals("充分", tests.get(0).get("result"));
        assertEquals(R.id.rb1, ((RadioGroup) a.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());

        // The second tab lists the past tests; a row opens that test.
        ((RadioGroup) a.findViewById(R.id.rg_type)).getChildAt(1).performClick();
        // The second rg_type tab shows rv_table, the list of past tests.
        RecyclerView past = a.findViewById(R.id.rv_table);
        waitFor(() -> past.getAdapter().getItemCount() == 1);
        // laidOut returns the list, so its first row can be tapped in the same step.
        laidOut(a, R.id.rv_table).getChildAt(0).performClick();
        AdequacyInfoActivity info = next(a, AdequacyInfoActivity.class);
        // The detail screen receives the stored test's id as the "id" extra.
        assertEquals(tests.get(0).get("id"), info.getIntent().getStringExtra("id"));
        RecyclerView infoRows = info.findViewById(R.id.rv_content);
        waitFor(() -> infoRows.getAdapter().getItemCount() == 5);
        assertEquals(5, infoRows.getAdapter().getItemCount());
    }

    @Test
    public void thePlanTabSavesItsTotal() throws Exception {
        PeritonealDialysisActivity a = open("13900000704");
        String userId = userId();
        // rv_plan is looked up only after rb2 switches tabs; the poll allows for it being absent
        // until then.
        a.findViewById(R.id.rb2).performClick();
        waitFor(() -> a.findViewById(R.id.rv_plan) != null);
        RecyclerView rows = a.findViewById(R.id.rv_plan);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        laidOut(a, R.id.rv_plan);
        ((EditText) rows.getChildAt(0).findViewById(R.id.item_value)).setText("2000");
        ((EditText) rows.getChildAt(1).findViewById(R.id.item_value)).setText("1500");
        // The total shows 2000 + 1500 = 3500 as soon as the values are typed, before any save.
        assertEquals("3500", ((TextView) a.findViewById(R.id.item_total)).getText().toString());
        a.findViewById(R.id.toolbar_menu_text).performClick();

        waitFor(() -> !TestSupport.server().stored(userId, "plan").isEmpty());
        // total_irrigation is stored as the same string the screen shows.
        assertEquals("3500", TestSupport.server().stored(userId, "plan").get(0).get("total_irrigation"));
    }

    @Test
    public void theWeekSummaryBeforeTheDayHasLoadedClosesAgain() throws Exception {
        TestSupport.login("13900000715");
        // The week button sends the day's bean as JSON; before the day has loaded that bean is null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekJieActivity.class)
                .putExtra("data", GsonConvertUtil.getInstance().beanConvertJson(null));
        // isFinishing right after setup shows the screen closed itself during creation.
        WeekJieActivity a = Robolectric.buildActivity(WeekJieActivity.class, intent).setup().get();
        assertTrue(a.isFinishing());
    }
}
