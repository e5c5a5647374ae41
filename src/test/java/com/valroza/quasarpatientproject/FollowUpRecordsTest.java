/*
 * Holds the shared helpers that DialysisTest imports statically, plus tests for the follow-up
 * record screen. launch can first save a stage through the app's own HttpModel before the app
 * starts. tap selects a tab and clicks a view, next checks that the last started intent names the
 * wanted class before building that activity, and waitFor pumps the main looper in between. The
 * tests save a record and read it back on a new screen, replace a diet choice in the same day's
 * record, and check the toasts shown when there is no earlier record or no file.
 */
package com.valroza.quasarpatientproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.common.core.user.UserController;
import com.allaria.transplant.LauncherTest;
import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.activity.FollowUpRecordsActivity3;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** From the launcher, Me tab: the follow-up record form is loaded, filled in, saved, and read back; its error codes. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpRecordsTest {

    /**
     * Sleeps 50 ms before each idle, for at most 100 rounds, about 5 s. It then idles once more so
     * that work posted by the final state runs. It never fails on timeout.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text from the toast's own view through toast_msg. It returns an empty string when
     * no toast was shown, so callers can compare with equals at once.
     */
    static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /**
     * Starts the app from the launcher. A stage, when given, is first saved as the user's health
     * information over the app's own client (user/editOther), as tab 0's record entries ask for it.
     */
    static MainActivity launch(String phone, String stage) throws InterruptedException {
        if (stage != null) {
            // The request below is made under this login, and patient_id names the same user.
            String userId = TestSupport.login(phone).getId();
            Map<String, Object> info = new HashMap<>();
            info.put("patient_id", userId);
            info.put("stage", stage);
            // Only the reply's code is kept, so the wait ends on any reply, whether the save
            // succeeded or failed.
            AtomicReference<String> done = new AtomicReference<>();
            HttpModel.requestDataNew("https://api.example/user/editOther", info, (data, code) -> done.set(code));
            waitFor(() -> done.get() != null);
        }
        return TestSupport.launch(phone);
    }

    /** The logged-in user's id. */
    static String userId() {
        // This reads the cached login result, so call it only after launch or login.
        return UserController.Companion.getInstance().getLoginResultCache().getId();
    }

    /** Taps the view with id on tab (of the main screen) and returns the screen it started. */
    static <T extends Activity> T tap(MainActivity main, int tab, int id, Class<T> c) {
        // The tab is selected before the click. Tab 0 holds the health entries, and tab 4 is used
        // here for the follow-up button.
        LauncherTest.Companion.tab(main, tab);
        main.findViewById(id).performClick();
        return next(main, c);
    }

    /** The screen that from started last, built and started. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent intent = TestSupport.started(from);
        // Fails with both class names when the last start went to another screen, before anything
        // is built.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * A bare intent with no extras opens the screen for the logged-in user's current day.
     */
    private FollowUpRecordsActivity3 open() throws InterruptedException {
        return shown(Robolectric.buildActivity(FollowUpRecordsActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowUpRecordsActivity3.class)).setup().get());
    }

    private FollowUpRecordsActivity3 shown(FollowUpRecordsActivity3 a) throws InterruptedException {
        RecyclerView insp = a.findViewById(R.id.rv_content);
        // Rows in rv_content mean the form has loaded.
        waitFor(() -> insp.getAdapter().getItemCount() > 0);
        return a;
    }

    @Test
    public void aRecordIsFilledInSavedAndShownAgain() throws Exception {
        MainActivity main = launch("13900000701", null);
        String userId = userId();
        FollowUpRecordsActivity3 a = shown(tap(main, 4, R.id.btn_mine_sfjl, FollowUpRecordsActivity3.class)); // 随访记录
        String today = DateUtil.getCurrentDate();
        assertEquals(today, ((TextView) a.findViewById(R.id.tv_date)).getText().toString());

        ((ItemDataView) a.findViewById(R.id.item_name)).setRightText("张三");
        RecyclerView insp = a.findViewById(R.id.rv_content);
        insp.measure(0, 0);
        // The layout makes the first inspection row a child, so its value field can be typed into.
        insp.layout(0, 0, 1000, 2000);
        ((EditText) insp.getChildAt(0).findViewById(R.id.item_value)).setText("128");
        a.findViewById(R.id.toolbar_menu_text).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel_btn).performClick(); // "仅保存": save without sending to a doctor

        waitFor(() -> !TestSupport.server().stored(userId, "follow").isEmpty());
        List<Map<String, Object>> stored = TestSupport.server().stored(userId, "follow");
        assertEquals(1, stored.size());
        // The record is stored under today's date, the same date the screen showed.
        assertEquals(today, stored.get(0).get("record_date"));
        assertEquals("张三", stored.get(0).get("real_name"));
        assertTrue(String.valueOf(stored.get(0).get("dfInspes")).contains("128"));

        // A new screen shows the saved record for the day.
        FollowUpRecordsActivity3 again = open();
        // The new screen loads the saved record asynchronously, so the test waits for the name
        // before asserting it.
        waitFor(() -> "张三".equals(((ItemDataView) again.findViewById(R.id.item_name)).getRightTextContent()));
        assertEquals("张三", ((ItemDataView) again.findViewById(R.id.item_name)).getRightTextContent());
    }

    /** Saves the shown record without sending it to a doctor ("仅保存"). */
    private static void save(FollowUpRecordsActivity3 a) throws InterruptedException {
        Thread.sleep(600); // the menu ignores a second tap within 500 ms
        a.findViewById(R.id.toolbar_menu_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
    }

    @Test
    public void aChangedDietChoiceReplacesTheSavedOne() throws Exception {
        TestSupport.login("13900006601");
        String userId = userId();
        FollowUpRecordsActivity3 a = open();
        ((RadioGroup) a.findViewById(R.id.rg_sy)).check(R.id.rb_sy_xz);
        // The bean's identity changes when the saved record is reloaded, and the wait below relies
        // on that to know the first save is done.
        Object first = a.getFollowBaseBean();
        save(a);
        waitFor(() -> a.getFollowBaseBean() != first); // saved and shown again

        ((RadioGroup) a.findViewById(R.id.rg_sy)).check(R.id.rb_sy_zj);
        save(a);
        // The wait is on the stored map's text, not the list size, because the second save
        // replaces the record instead of adding one.
        waitFor(() -> String.valueOf(TestSupport.server().stored(userId, "follow")).contains("name=增加, select=1"));
        List<Map<String, Object>> stored = TestSupport.server().stored(userId, "follow");
        // Still one record: the same day's record was overwritten.
        assertEquals(1, stored.size());
        // Every sy choice is stored, with select 1 only on the checked one and in a fixed order.
        assertEquals("[{name=限制, select=0}, {name=增加, select=1}, {name=不变, select=0}]",
                String.valueOf(((Map<?, ?>) stored.get(0).get("dfDiet")).get("sy")));
    }

    @Test
    public void withoutEarlierRecordsOrAFileTheScreenSaysSo() throws Exception {
        TestSupport.login("13800000767");
        FollowUpRecordsActivity3 a = open();

        // A fresh account has no earlier record, so this tap shows a toast instead of loading one.
        a.findViewById(R.id.iv_last).performClick();
        waitFor(() -> toastText().equals("没有上一次了"));
        assertEquals("没有上一次了", toastText());

        Thread.sleep(600); // the screen's buttons ignore a second tap within 500 ms
        // No file exists for this account, so the download tap is expected to end in the failure
        // toast.
        a.findViewById(R.id.view_download).performClick();
        waitFor(() -> toastText().equals("下载失败，未找到文件！"));
        assertEquals("下载失败，未找到文件！", toastText());
    }
}
