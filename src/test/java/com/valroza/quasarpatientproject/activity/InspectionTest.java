/*
 * Drives the lab-results sheet under Robolectric and checks what it saves and shows. `openSheet`
 * and `launchSheet` open a sheet and record its controller in a static list. They then wait until
 * the pager has built its first value field. The tests type values, press submit, and poll the
 * stub server's stored "inspection" records, because the sheet saves on a timer rather than on
 * each edit. The `@After` method tears down every recorded controller, and `LabTrendTest` reaches
 * the same list through its own teardown. The static helpers here are also called from other test
 * classes in this package.
 */
package com.valroza.quasarpatientproject.activity;

import static com.valroza.quasarpatientproject.activity.MedicineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.allaria.library.common.core.user.UserInfo;
import com.allaria.transplant.TestSupport;
import com.valroza.utils.DateUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.AlterEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

    /**
     * Static so that sheets opened through these helpers from another test class land in one place
     * that a teardown can reach. It is cleared after each test, so it only holds the current
     * test's sheets.
     */
    private static final List<ActivityController<InspectionActivity>> sheets = new ArrayList<>();

    /** Opens the day's sheet as the health timeline does. */
    static InspectionActivity openSheet(String date) {
        Intent intent = new Intent().putExtra("INSPECTION_DATE", date);
        ActivityController<InspectionActivity> sheet = Robolectric.buildActivity(InspectionActivity.class, intent).setup();
        sheets.add(sheet);
        // The pager builds its pages after setup, so the first value field showing means the day's
        // items have loaded. `waitFor` gives up after about five seconds without failing, so a
        // sheet that never loads shows up later as a null field.
        waitFor(() -> firstValue(sheet.get().findViewById(R.id.inspection_data_pager)) != null);
        return sheet.get();
    }

    /** Opens today's sheet from the program's start: tab 0, lab tests. */
    static InspectionActivity launchSheet(String phone) {
        // Goes through the launcher and the health screen's lab button, so the sheet is opened the
        // way a user reaches it and shows today's date.
        ActivityController<InspectionActivity> sheet = RecordEntry.open(phone, R.id.btn_health_hyjl, InspectionActivity.class);
        sheets.add(sheet);
        waitFor(() -> firstValue(sheet.get().findViewById(R.id.inspection_data_pager)) != null);
        return sheet.get();
    }

    /**
     * Leaves the sheets a test opened. An open sheet's auto-save timer (onStart to onStop) would
     * go on posting its values, as whoever the next test logs in, for the rest of the JVM.
     */
    @After
    public void closeSheets() {
        // Stopping is what ends the auto-save timer, and destroy releases the activity. Clearing
        // afterwards keeps a later test from driving an already destroyed controller again.
        for (ActivityController<InspectionActivity> sheet : sheets) sheet.pause().stop().destroy();
        sheets.clear();
    }

    /**
     * Depth-first search for the first view that is an `AlterEditText` and also has the id
     * `value_item`. Children are searched in index order, so "first" means earliest in the view
     * tree. It returns null when none exists, for example before the pager has inflated a page.
     */
    static AlterEditText firstValue(View view) {
        if (view instanceof AlterEditText && view.getId() == R.id.value_item) return (AlterEditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AlterEditText found = firstValue(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks through every dialog Robolectric has recorded and keeps only one that is still showing
     * and is a `DoubleMenuTitleDialog`. It returns null when no such dialog is open.
     */
    static android.app.Dialog submitDialog() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog) return d;
        }
        return null;
    }

    /** From the launcher: values entered on the day's lab sheet (a high creatinine too) are saved for that day; submitting first asks for a report photo. */
    @Test
    public void enteredValueIsSavedForTheDay() {
        StubServer server = TestSupport.server();
        InspectionActivity sheet = launchSheet("13900340056");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        AlterEditText value = firstValue(sheet.findViewById(R.id.inspection_data_pager));
        assertNotNull(value);
        value.setText("6.1");

        // Submitting needs a report photo first.
        sheet.findViewById(R.id.toolbar_menu_text).performClick();
        // Runs the work the click posted to the main looper, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The text is read from the `toast_msg` view inside the toast's own layout, because the
        // toast uses a custom view.
        assertEquals("请上传化验单图片", ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString());
        // No open submit dialog shows that the missing photo stopped submission before its
        // confirmation step.
        assertNull(submitDialog());

        // A creatinine of 300, far above its normal 41-111, can be typed.
        View row = LabTrendTest.row(sheet, "肌酐");
        while (row.findViewById(R.id.value_item) == null) row = (View) row.getParent();
        // `row` returns the item's name label. The loop above climbs its ancestors until one
        // contains a `value_item`, which is the row holding that item's value field.
        AlterEditText creatinine = row.findViewById(R.id.value_item);
        creatinine.setText("300");
        assertEquals("300", creatinine.getText().toString());

        // The sheet saves itself every five seconds.
        for (int i = 0; i < 3 && !creatinineSaved(server, userId); i++) {
            waitFor(() -> creatinineSaved(server, userId));
        }
        // Item 0 of the stored data should be the first row on the sheet, the field `firstValue`
        // found and set to 6.1.
        Map<String, Object> saved = server.stored(userId, "inspection").get(0);
        assertEquals(DateUtil.getCurrentDate(), saved.get("inspection_date"));
        assertEquals("6.1", ((Map<?, ?>) ((List<?>) saved.get("json_inspection_data")).get(0)).get("item_value"));
        assertTrue(creatinineSaved(server, userId));
    }

    /**
     * Scans every stored inspection record for an item whose name is creatinine and whose value is
     * "300". It returns on the first match and returns false when nothing is stored. The casts
     * expect the stub server to keep `json_inspection_data` as a list of maps.
     */
    private static boolean creatinineSaved(StubServer server, String userId) {
        for (Map<String, Object> sheet : server.stored(userId, "inspection")) {
            for (Object item : (List<?>) sheet.get("json_inspection_data")) {
                if ("肌酐".equals(((Map<?, ?>) item).get("item_name")) && "300".equals(((Map<?, ?>) item).get("item_value"))) return true;
            }
        }
        return false;
    }

    /** From the launcher: 上一次 and 下一次 show each stored date's sheet with its own values. */
    @Test
    public void previousAndNextShowEachDatesValues() {
        StubServer server = TestSupport.server();
        InspectionActivity sheet = launchSheet("13900340156");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        // Both dates are stored after launch and before the first move, so the newest stored date,
        // 2025-02-20, is the one "last" reaches from today.
        LabTrendTest.postSheet(server, userId, "2025-01-10", "肌酐", "98");
        LabTrendTest.postSheet(server, userId, "2025-02-20", "肌酐", "135");
        View pager = sheet.findViewById(R.id.inspection_data_pager);
        // Each move gives the button, the date expected in the title in dotted form, and the first
        // value expected on the pager. The path goes back twice, from today to 02-20 and then to
        // 01-10, and forward once, to 02-20.
        String[][] moves = {{"last", "2025.02.20", "135"}, {"last", "2025.01.10", "98"}, {"next", "2025.02.20", "135"}};
        for (String[] move : moves) {
            MedicineTest.sleep(600);                  // past the buttons' double-tap guard
            sheet.findViewById(move[0].equals("last") ? R.id.last_btn : R.id.next_btn).performClick();
            // Waits for both the title and the value, since the title can change before the pager
            // has reloaded that date's items.
            waitFor(() -> MedicineTest.findText(sheet.getWindow().getDecorView(), "化验单(" + move[1] + ")") != null
                    && move[2].equals(String.valueOf(firstValue(pager).getText())));
            assertNotNull(MedicineTest.findText(sheet.getWindow().getDecorView(), "化验单(" + move[1] + ")"));
            assertEquals(move[2], String.valueOf(firstValue(pager).getText()));
        }
    }
}
