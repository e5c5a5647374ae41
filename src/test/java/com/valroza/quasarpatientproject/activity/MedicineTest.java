/*
 * Tests the medication screens from the launcher against a stub server, and holds the shared
 * helpers that other test classes import statically: waitFor, sleep, findText and findContaining.
 * Most checks follow the same pattern: act, poll with waitFor until the expected text or server
 * record appears, then assert. The main test goes from the medicine list to the editor, the change
 * history and today's doses. The prescription the server stored decides how many dose records are
 * expected at the end. The other two tests check the dose editor and the use dialog on their own.
 */
package com.valroza.quasarpatientproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.RecordEntry;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.quasarpatientproject.widget.dialog.MedicineUseDialog;
import com.valroza.utils.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    /**
     * Polls up to 100 times, draining the main looper and sleeping 50 ms between checks, so a wait
     * lasts at most about 5 s of real time. On timeout it returns without error, and the caller's
     * assertion is what fails.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The looper is drained once more even after success, so work queued by the step that made
        // the condition true runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher: add a medicine from the current list; the list, the change history and today's doses show it; one tap takes all doses. */
    @Test
    public void addMedicineThenHistoryAndTodaysDoses() {
        StubServer server = TestSupport.server();
        // Tab 0's medication entry; the launch also synced the medicine and rule tables.
        MainActivity main = RecordEntry.launch("13900340060");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        ActivityController<CurrentMedicineActivity> list = RecordEntry.tap(main, R.id.btn_health_medicine, CurrentMedicineActivity.class);
        // Waits until the stub server has seen the list's prescription fetch before moving on to
        // the add button.
        waitFor(() -> server.calls().contains("prescription/get"));
        list.get().findViewById(R.id.btn_add_medicine).performClick();
        MedicineEditActivity edit = RecordEntry.next(list.get(), MedicineEditActivity.class).get();
        AutoCompleteTextView name = edit.findViewById(R.id.medicine_name);
        // Finds the medicine's position among the autocomplete suggestions; pos stays -1 if the
        // name is not among them.
        int pos = -1;
        for (int i = 0; i < name.getAdapter().getCount(); i++) {
            if ("他克莫司胶囊".equals(name.getAdapter().getItem(i))) pos = i;
        }
        // The item-click listener is called directly with that position; null views are passed
        // because only the position is supplied.
        name.getOnItemClickListener().onItemClick(null, null, pos, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Adds a use-detail row; the asserts below require the saved prescription to have at least
        // one.
        edit.findViewById(R.id.add_user_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar menu text saves the medicine. The save counts as done once the server has
        // stored a prescription record for this user.
        edit.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !server.stored(userId, "prescription").isEmpty());

        List<Map<String, Object>> stored = server.stored(userId, "prescription");
        assertEquals(1, stored.size());
        // The stored record nests the prescription as a map whose mname is the chosen medicine.
        assertEquals("他克莫司胶囊", ((Map<?, ?>) stored.get(0).get("prescription")).get("mname"));
        assertTrue(((List<?>) stored.get(0).get("use_detail")).size() > 0);

        // Back on the list, it shows the medicine.
        list.pause().resume();
        waitFor(() -> findText(list.get().findViewById(R.id.medicine_list), "他克莫司胶囊") != null);
        assertTrue(findText(list.get().findViewById(R.id.medicine_list), "他克莫司胶囊") != null);

        // The list's record button opens the change history, which shows the addition.
        sleep(600);                                   // past the list's double-tap guard
        list.get().findViewById(R.id.btn_medicine_record).performClick();
        MedicineRecordsActivity records = RecordEntry.next(list.get(), MedicineRecordsActivity.class).get();
        // findContaining is used because a history entry holds the name inside longer text, which
        // findText's exact match would miss.
        waitFor(() -> findContaining(records.findViewById(R.id.medicine_record), "他克莫司胶囊") != null);
        assertTrue(findContaining(records.findViewById(R.id.medicine_record), "他克莫司胶囊") != null);

        // The tapped dose reminder (push type "4") opens today's doses; "one-key" marks them all taken.
        Application app = RuntimeEnvironment.getApplication();
        // Imitates a tapped push notification: the broadcast carries kind "clicked" and custom
        // content of type "4". Setting the package limits delivery to this app's receivers.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra("kind", "clicked").putExtra("custom_content", "{\"type\":\"4\"}"));
        // Advances the main looper by 300 ms so that delayed handling of the broadcast runs before
        // the next activity is looked up.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TodayMedicineActivity today = RecordEntry.next(main, TodayMedicineActivity.class).get();
        waitFor(() -> findText(today.findViewById(R.id.today_medicine_list), "他克莫司胶囊") != null);
        assertTrue(findText(today.findViewById(R.id.today_medicine_list), "他克莫司胶囊") != null);
        // The wave container is the one-key control. It opens a dialog, which is confirmed through
        // the latest dialog Robolectric recorded.
        today.findViewById(R.id.wave_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> !server.stored(userId, "dose").isEmpty());
        // There must be one dose record per use-detail row saved with the prescription, and the
        // first dose must have status "1".
        assertEquals(((List<?>) stored.get(0).get("use_detail")).size(), server.stored(userId, "dose").size());
        assertEquals("1", server.stored(userId, "dose").get(0).get("status"));
    }

    /** A dose typed as a lone "." and then stepped with plus leaves the editor working. */
    @Test
    public void aLoneDotDoseCanBeStepped() {
        StubServer server = TestSupport.server();
        MainActivity main = RecordEntry.launch("13900340160");
        ActivityController<CurrentMedicineActivity> list = RecordEntry.tap(main, R.id.btn_health_medicine, CurrentMedicineActivity.class);
        waitFor(() -> server.calls().contains("prescription/get"));
        list.get().findViewById(R.id.btn_add_medicine).performClick();
        MedicineEditActivity edit = RecordEntry.next(list.get(), MedicineEditActivity.class).get();
        AutoCompleteTextView name = edit.findViewById(R.id.medicine_name);
        for (int i = 0; i < name.getAdapter().getCount(); i++) {
            if ("他克莫司胶囊".equals(name.getAdapter().getItem(i))) name.getOnItemClickListener().onItemClick(null, null, i, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.add_user_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((android.widget.EditText) edit.findViewById(R.id.input_user_num)).setText(".");
        edit.findViewById(R.id.item_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isFinishing());
    }

    /** The use dialog for a dose that carries no use number shows the medicine with an empty dose. */
    @Test
    public void useDialogShowsADoseWithoutUseNumber() {
        // A bare FragmentActivity hosts the dialog, so this test needs no server and no login.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MedicineTodayBean bean = new MedicineTodayBean();
        bean.setMname("他克莫司胶囊");
        bean.setUse_time("08:00:00");
        MedicineUseDialog dialog = new MedicineUseDialog(host);
        // The dialog is shown first and given its data afterwards.
        dialog.show(0);
        dialog.setShowData(bean);
        assertEquals("他克莫司胶囊", ((TextView) dialog.findViewById(R.id.medicine_name)).getText().toString());
        // The bean never sets a use number, so the dose text must be empty.
        assertEquals("", ((TextView) dialog.findViewById(R.id.medicine_use_num)).getText().toString());
    }

    /**
     * Sleeps in real time without draining the looper; the tests use it to get past time-based
     * guards in the app.
     */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the string; returns null
     * if there is none. contentEquals compares only the characters, so spans and styling on the
     * text do not affect the match.
     */
    static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same search as findText, but it matches any TextView whose text contains the string, and
     * returns the first in depth-first order.
     */
    static android.view.View findContaining(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findContaining(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
