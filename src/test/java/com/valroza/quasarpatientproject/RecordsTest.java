/*
 * Covers the Me tab's record screens and the order's diagnosis screen, all reached from the
 * launcher. Pictures, folders and moves are set up through post, which calls the app's own
 * HttpModel client and waits for its callback. The test then opens the screens that should list
 * what was stored. Screens the launcher starts are built from their intents through next, and the
 * others through start. The diagnosis test also plays out a start-for-result: it builds the asked
 * screen from the request, takes its result intent and hands it back to the order screen.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.lineview.ItemDataWarpView;
import com.allaria.transplant.LauncherTest;
import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity;
import com.allaria.transplant.ui.activity.MainActivity;
import com.valroza.quasarpatientproject.activity.AddDiagnosisActivity;
import com.valroza.quasarpatientproject.activity.EditMedicalActivity;
import com.valroza.quasarpatientproject.activity.MedicalRecordActivity;
import com.valroza.quasarpatientproject.activity.ProfileActivity;
import com.valroza.quasarpatientproject.activity.ProfileClassDetailActivity;
import com.valroza.quasarpatientproject.activity.ReviewHintActivity;
import com.valroza.quasarpatientproject.http.HttpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** From the launcher (Me tab; tab 2 for an order's diagnosis): document folders, medical records, review reminders, adding a diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Builds a screen from an intent and runs it through setup, returning the live activity.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** A call over the app's own client, answered with its data (null until done). */
    private static String post(String path, Map<String, Object> params) throws Exception {
        // The callback stores code and data as one string, such as 0:17; waitFor polls until it is
        // set, then the whole string goes back to the caller.
        AtomicReference<String> answer = new AtomicReference<>();
        HttpModel.requestDataNew("https://api.example/" + path, params, (data, code) -> answer.set(code + ":" + data));
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aLabPictureIsFiledInAFolderAndShownThere() throws Exception {
        MainActivity main = launch("13900000707", null);
        String userId = userId();
        Map<String, Object> pic = new HashMap<>();
        pic.put("url", TestSupport.server().saveFile("pics/a.png", new byte[]{1}));
        Map<String, Object> day = new HashMap<>();
        day.put("inspection_date", "2024-05-06");
        day.put("patient_id", userId);
        day.put("json_pic", List.of(pic));
        // The picture is put on the server through the app's own client, so the folder screens
        // later read it as stored data.
        post("files/modifyPic", day);

        ProfileActivity p = tap(main, 4, R.id.btn_mine_portfolio, ProfileActivity.class); // 履历
        RecyclerView files = p.findViewById(R.id.profile_file_list);
        // The adapter can be set only after loading, so the wait checks it for null before
        // counting.
        waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
        assertEquals(1, files.getAdapter().getItemCount());

        Map<String, Object> bag = new HashMap<>();
        bag.put("patient_id", userId);
        bag.put("folder_name", "化验单");
        // The pattern strips a leading 0: with an optional quote and a trailing quote, so an
        // answer of 0:"17" leaves the folder id 17.
        String folderId = post("files/postFileBag", bag).replaceAll("^0:\"?|\"$", "");
        // group_name carries the folder name with a trailing comma and is sent as is with the
        // picture.
        pic.put("group_name", "化验单,");
        Map<String, Object> move = new HashMap<>();
        move.put("patient_id", userId);
        move.put("pics", List.of(pic));
        move.put("folder_id", folderId);
        post("files/postFiles", move);

        // The folder screen is built directly with patient, folder id and folder name extras, to
        // list that folder's files.
        ProfileClassDetailActivity d = start(ProfileClassDetailActivity.class, intent(ProfileClassDetailActivity.class)
                .putExtra("patient_id", userId).putExtra("classId", folderId).putExtra("className", "化验单"));
        RecyclerView list = d.findViewById(R.id.profile_file_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aMedicalRecordIsWrittenAndListed() throws Exception {
        MainActivity main = launch("13900000708", null);
        String userId = userId();
        MedicalRecordActivity records = tap(main, 4, R.id.btn_mine_medical_record, MedicalRecordActivity.class); // 病例
        records.findViewById(R.id.toolbar_menu_text).performClick();
        EditMedicalActivity e = next(records, EditMedicalActivity.class);
        ((EditText) e.findViewById(R.id.edt_title)).setText("肾移植术后复查");
        ((EditText) e.findViewById(R.id.edt_date)).setText("2024-03");
        e.findViewById(R.id.toolbar_menu_text).performClick();
        // A date of 2024-03 has no day, so the save is refused with the toast asking for
        // yyyy-MM-dd and nothing is stored.
        assertEquals("请填写病例名称和就诊日期(yyyy-MM-dd)", toastText());
        ((EditText) e.findViewById(R.id.edt_date)).setText("2024-03-01");
        Thread.sleep(600); // the toolbar ignores a second tap within 500 ms
        e.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !TestSupport.server().stored(userId, "medical").isEmpty());
        assertEquals("肾移植术后复查", TestSupport.server().stored(userId, "medical").get(0).get("medical_title"));

        // Waits past the 500 ms tap guard before going back to the tab-4 entry; the reopened list
        // is checked for at least one record, not exactly one.
        Thread.sleep(600);
        MedicalRecordActivity m = tap(main, 4, R.id.btn_mine_medical_record, MedicalRecordActivity.class);
        RecyclerView list = m.findViewById(R.id.medical_record_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void theDoctorsReviewReminderIsListed() throws Exception {
        ReviewHintActivity r = tap(launch("13900000709", null), 4, R.id.tv_match_type, ReviewHintActivity.class);
        RecyclerView list = r.findViewById(R.id.review_list);
        // Both conditions are needed: the getRemind call must reach the server and its answer must
        // fill the list.
        waitFor(() -> TestSupport.server().calls().contains("patient/getRemind") && list.getAdapter().getItemCount() >= 1);
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void aTypedDiagnosisIsReturnedToTheOrder() throws Exception {
        // Tab 2 (BFR tests): a test's "buy" opens the order, whose diagnosis row opens this screen.
        MainActivity main = launch("13900000710", null);
        LauncherTest.Companion.tab(main, 2);
        RecyclerView tests = main.findViewById(R.id.rv_child);
        waitFor(() -> tests.getAdapter() != null && tests.getAdapter().getItemCount() > 0);
        // measure(0, 0) is an unspecified measure in both directions; the explicit layout then
        // creates the child views, so getChildAt(0) is not null.
        tests.measure(0, 0);
        tests.layout(0, 0, 1000, 2000);
        tests.getChildAt(0).performClick();
        // Clicking the first test shows a dialog whose buy button starts the order screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy).performClick();
        BFRConfirmOrderActivity order = next(main, BFRConfirmOrderActivity.class);
        Thread.sleep(600); // data-binding clicks wait 500 ms
        order.findViewById(R.id.idv_diagnose).performClick();
        // The diagnosis row starts its screen for a result; getNextStartedActivityForResult takes
        // that request off the queue so it can be built and answered later.
        Intent asked = org.robolectric.Shadows.shadowOf(order).getNextStartedActivityForResult().intent;
        AddDiagnosisActivity a = start(AddDiagnosisActivity.class, asked);
        a.findViewById(R.id.toolbar_menu_text).performClick();
        // Saving with no diagnosis chosen is refused with this toast.
        assertEquals("请先选择诊断", toastText());

        // tv_widget_long opens a text input dialog, and sure_btn confirms the typed diagnosis.
        a.findViewById(R.id.tv_widget_long).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_content)).setText("慢性肾病5期");
        input.findViewById(R.id.sure_btn).performClick();
        Thread.sleep(600);
        a.findViewById(R.id.toolbar_menu_text).performClick();
        // The shadow keeps the intent passed to setResult; its result extra must carry the typed
        // diagnosis.
        Intent result = org.robolectric.Shadows.shadowOf(a).getResultIntent();
        assertTrue(result.getStringExtra("result").contains("慢性肾病5期"));
        // receiveResult hands the same request intent, RESULT_OK and the result to the order
        // screen, which must then show the diagnosis as the row's right text.
        org.robolectric.Shadows.shadowOf(order).receiveResult(asked, Activity.RESULT_OK, result);
        assertEquals("慢性肾病5期", ((ItemDataWarpView) order.findViewById(R.id.idv_diagnose)).getRightText().toString());
    }
}
