/*
 * Exercises the haemodialysis screens reached from tab 0 of the launched app and checks what the
 * test server stores. The tests cover a day saved with a medicine added on its own screen, and a
 * dialysis history edited without losing the fields it leaves alone. They also cover the plan tab
 * saving to blood_plan and not blood, and a weight drop over 7 refused with a toast. Helpers
 * shared with FollowUpRecordsTest launch the app, tap, follow started activities and wait. intent
 * builds an explicit intent on the test application, and type sets text on any TextView.
 */
package com.valroza.quasarpatientproject;

import static com.valroza.quasarpatientproject.FollowUpRecordsTest.launch;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.next;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.tap;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.toastText;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.userId;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.activity.hemodialysis.HemodialysisActivity;
import com.valroza.quasarpatientproject.activity.hemodialysis.medicine.AddMedicineActivity;
import com.valroza.quasarpatientproject.activity.hemodialysis.minehealthinfo.MineHealthInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** From the launcher, tab 0 血液透析: a haemodialysis day with its medicines, shown with the patient's dialysis history; the plan. */
@RunWith(RobolectricTestRunner.class)
public class HemodialysisTest {

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void aDialysisDayIsSavedWithItsMedicine() throws Exception {
        MainActivity main = launch("13900000705", "1");
        String userId = userId();
        // This first visit only leads to the health information screen through btn_adeq.
        HemodialysisActivity first = tap(main, 0, R.id.btn_health_histor2, HemodialysisActivity.class);
        first.findViewById(R.id.btn_adeq).performClick();
        MineHealthInfoActivity info = next(first, MineHealthInfoActivity.class);
        type(info, R.id.edt_primary_disease, "IgA肾病");
        type(info, R.id.edt_dialysis_date, "2020-01-01");
        info.findViewById(R.id.toolbar_menu_text).performClick();
        // The info screen finishes once the save is done, so finishing marks completion.
        waitFor(info::isFinishing);

        // The entry again: the screen shows the health information.
        Thread.sleep(600);
        // Reopening after the pause builds a fresh screen that loads the saved information.
        HemodialysisActivity a = tap(main, 0, R.id.btn_health_histor2, HemodialysisActivity.class);
        waitFor(() -> "IgA肾病".equals(((TextView) a.findViewById(R.id.tv_yfb)).getText().toString()));
        assertEquals("IgA肾病", ((TextView) a.findViewById(R.id.tv_yfb)).getText().toString());
        // tv_txnl is checked only against a lower bound of 6, not an exact figure.
        assertTrue(Integer.parseInt(((TextView) a.findViewById(R.id.tv_txnl)).getText().toString()) >= 6);

        Thread.sleep(600);
        // The 600 ms pause above keeps this tap apart from the previous one.
        a.findViewById(R.id.btn_add_medicine).performClick();
        AddMedicineActivity add = next(a, AddMedicineActivity.class);
        type(add, R.id.edt_name, "促红素");
        type(add, R.id.edt_dose, "3000IU");
        add.findViewById(R.id.toolbar_menu_text).performClick();
        // The count is checked at once, without waiting, so the added medicine must already be in
        // the day's list when control returns here.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // A 65 to 60.5 drop is 4.5, inside the 0-7 range the last test enforces.
        type(a, R.id.tv_tqtz, "65");
        type(a, R.id.tv_thtz, "60.5");
        a.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !TestSupport.server().stored(userId, "blood").isEmpty());
        Map<String, Object> day = TestSupport.server().stored(userId, "blood").get(0);
        assertEquals("60.5", day.get("weight_after"));
        // drugs is checked only for containing the medicine name.
        assertTrue(String.valueOf(day.get("drugs")).contains("促红素"));
    }

    /** The dialysis history opens with what is saved, so changing one field keeps the others. */
    @Test
    public void theHistoryKeepsWhatItDoesNotChange() throws Exception {
        MainActivity main = launch("13900000717", "1");
        String userId = userId();
        // The history as the health information saved it.
        Map<String, Object> saved = new HashMap<>();
        saved.put("patient_id", userId);
        saved.put("primary_disease", "IgA肾病");
        saved.put("dialysis_way", "血液透析");
        saved.put("dialysis_date", "2020-01-01");
        AtomicReference<String> done = new AtomicReference<>();
        // The callback sets the code, so a non-null value marks the request as answered.
        HttpModel.requestDataNew("https://api.example/user/editOther", saved, (data, code) -> done.set(code));
        waitFor(() -> done.get() != null);

        HemodialysisActivity first = tap(main, 0, R.id.btn_health_histor2, HemodialysisActivity.class);
        first.findViewById(R.id.btn_adeq).performClick();
        MineHealthInfoActivity info = next(first, MineHealthInfoActivity.class);
        // Editing only after the saved disease has loaded is what lets the assertions below show
        // the untouched fields kept.
        waitFor(() -> "IgA肾病".equals(((TextView) info.findViewById(R.id.edt_primary_disease)).getText().toString()));
        type(info, R.id.edt_dialysis_way, "腹膜透析");
        info.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(info::isFinishing);

        // The edit is stored under other_info, which must still hold the disease and date it did
        // not change.
        Map<String, Object> other = TestSupport.server().stored(userId, "other_info").get(0);
        assertEquals("腹膜透析", other.get("dialysis_way"));
        assertEquals("IgA肾病", other.get("primary_disease"));
        assertEquals("2020-01-01", other.get("dialysis_date"));
    }

    /** The plan tab saves the plan, not the day's record. */
    @Test
    public void thePlanTabSavesThePlan() throws Exception {
        MainActivity main = launch("13900000716", "1");
        String userId = userId();
        HemodialysisActivity a = tap(main, 0, R.id.btn_health_histor2, HemodialysisActivity.class);
        ((RadioGroup) a.findViewById(R.id.rg_type)).getChildAt(1).performClick();
        // The second rg_type child reveals the plan form view_zljh.
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_zljh).getVisibility());
        type(a, R.id.tv_txjh, "每周3次");
        type(a, R.id.tv_hdf, "每两周1次");
        type(a, R.id.tv_hp, "无");
        a.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !TestSupport.server().stored(userId, "blood_plan").isEmpty());
        Map<String, Object> plan = TestSupport.server().stored(userId, "blood_plan").get(0);
        assertEquals("每周3次", plan.get("week_num"));
        assertEquals("每两周1次", plan.get("hdf"));
        // An empty blood store shows the plan save did not also save the day.
        assertTrue(TestSupport.server().stored(userId, "blood").isEmpty());
    }

    @Test
    public void aWeightDropOverSevenIsRefused() throws Exception {
        String userId = TestSupport.login("13800000771").getId();
        HemodialysisActivity a = Robolectric.buildActivity(HemodialysisActivity.class, intent(HemodialysisActivity.class)).setup().get();
        // Typing starts only after the screen has requested dialysis/getBlood.
        waitFor(() -> TestSupport.server().calls().contains("dialysis/getBlood"));
        // 70 − 62 = 8, which is outside the allowed 0-7.
        type(a, R.id.tv_tqtz, "70");
        type(a, R.id.tv_thtz, "62");
        a.findViewById(R.id.toolbar_menu_text).performClick();
        Thread.sleep(300);
        // A condition that never holds makes waitFor run until it gives up, giving the refused
        // save time to show its toast.
        waitFor(() -> false);
        assertEquals("体重差值应在0-7之间", toastText());
        // Nothing stored shows the refusal happened before any request.
        assertTrue(TestSupport.server().stored(userId, "blood").isEmpty());
    }
}
