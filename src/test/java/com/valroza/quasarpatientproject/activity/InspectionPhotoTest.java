package com.valroza.quasarpatientproject.activity;

import static com.valroza.quasarpatientproject.activity.InspectionTest.firstValue;
import static com.valroza.quasarpatientproject.activity.InspectionTest.launchSheet;
import static com.valroza.quasarpatientproject.activity.InspectionTest.openSheet;
import static com.valroza.quasarpatientproject.activity.InspectionTest.submitDialog;
import static com.valroza.quasarpatientproject.activity.MedicineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.common.core.user.UserInfo;
import com.allaria.transplant.TestSupport;
import com.valroza.utils.DateUtil;
import com.valroza.utils.db.DBManager;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.InspectionTipDialog;
import com.valroza.quasarpatientproject.widget.dialog.AddDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InspectionPhotoTest {

    @After
    public void closeSheets() {
        new InspectionTest().closeSheets();
    }

    /**
     * Taps a button as a user does. The screen's buttons (ClickProxy) drop a tap that comes
     * within 500 ms of the one before, by the wall clock, as a double tap.
     */
    static void tap(View button) throws InterruptedException {
        Thread.sleep(500);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the photo button, the dialog's option (take_photo: upload; select_folder: upload and
     * OCR) and picks a photo in the gallery. The gallery opens at most once in 800 ms, by the wall
     * clock, across tests (PictureSelector's own static guard); a call within that keeps the last
     * gallery's listener, which may be an earlier sheet's.
     */
    static void pickPhoto(InspectionActivity sheet, int option, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Thread.sleep(300);
        tap(sheet.findViewById(R.id.add_inspection_pic));
        shown(SelectPhotoDialog.class).findViewById(option).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && type.isInstance(d)) return type.cast(d);
        }
        return null;
    }

    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;     // none, or a plain one (the start's)
        return ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /** A report photo picked on the day's sheet is uploaded, kept for that day and listed on the sheet. */
    @Test
    public void reportPhotoIsUploadedAndKept() throws Exception {
        StubServer server = TestSupport.server();
        UserInfo user = TestSupport.login("13800000456");
        InspectionActivity sheet = openSheet("2024-06-01");
        pickPhoto(sheet, R.id.take_photo, "report56.jpg");
        waitFor(() -> !server.stored(user.getId(), "pics").isEmpty());

        Map<String, Object> pic = server.stored(user.getId(), "pics").get(0);
        assertEquals("2024-06-01", pic.get("inspection_date"));
        assertTrue(((String) pic.get("url")).endsWith(".jpg"));
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.inspection_pic)).getAdapter().getItemCount());
    }

    /** From the launcher: a photo uploaded for recognition is read by OCR; its rows open the OCR result screen, else "nothing found". */
    @Test
    public void uploadedReportIsRead() throws Exception {
        StubServer server = TestSupport.server();
        InspectionActivity sheet = launchSheet("13900340057");

        // Nothing registered for this file: nothing found.
        pickPhoto(sheet, R.id.select_folder, "blank57.jpg");
        waitFor(() -> "未识别到化验单数据".equals(toast()));
        assertEquals("未识别到化验单数据", toast());

        // What OCR reads from the next uploaded file is registered once the upload has stored it.
        List<String> before = server.files();
        pickPhoto(sheet, R.id.select_folder, "report57.jpg");
        for (int i = 0; i < 100 && server.files().size() == before.size(); i++) Thread.sleep(50);
        List<String> added = new ArrayList<>(server.files());
        added.removeAll(before);
        String key = added.get(0);
        server.setOcrResult(key.substring(key.lastIndexOf('/') + 1),
                "[{\"item_name\":\"白细胞\",\"item_value\":\"7.2\",\"standard_value\":\"3.5-9.5\",\"dose_name\":\"10^9/L\"}]");
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null
                && OcrResultActivity.class.getName().equals(shadowOf(sheet).peekNextStartedActivity().getComponent().getClassName()));

        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(OcrResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("orc_data").contains("7.2"));
    }

    /**
     * From the launcher: a saved value outside its item's critical range (白细胞 35, critical outside 1-30)
     * prompts, once user/aMember has answered, to send it to doctors; with no doctor the
     * add-doctor dialog shows, with one the value is sent to the chosen doctor.
     */
    @Test
    public void criticalValueIsSentToMyDoctor() throws Exception {
        StubServer server = TestSupport.server();
        InspectionActivity sheet = launchSheet("13900340058");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        pickPhoto(sheet, R.id.take_photo, "report58.jpg");
        waitFor(() -> ((RecyclerView) sheet.findViewById(R.id.inspection_pic)).getAdapter().getItemCount() == 1);

        // A value below the item's input minimum (a tenth of its normal low) is refused on submit.
        firstValue(sheet.findViewById(R.id.inspection_data_pager)).setText("0.2");
        tap(sheet.findViewById(R.id.toolbar_menu_text));
        assertEquals("白细胞不可小于0.35", toast());
        assertNull(submitDialog());
        firstValue(sheet.findViewById(R.id.inspection_data_pager)).setText("35");

        // No doctor yet: the prompt, then the add-doctor dialog.
        saveOnly(sheet);
        waitFor(() -> shown(InspectionTipDialog.class) != null);
        InspectionTipDialog prompt = shown(InspectionTipDialog.class);
        assertTrue(((TextView) prompt.findViewById(R.id.dialog_content)).getText().toString().startsWith("白细胞的化验结果为危急值"));
        tap(prompt.findViewById(R.id.sure_btn));
        waitFor(() -> shown(AddDoctorDialog.class) != null);
        shown(AddDoctorDialog.class).dismiss();

        // The seeded doctor's friend request, passed on the new-friends screen.
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), ToPassFriendActivity.class.getName());
        Activity requests = Robolectric.buildActivity(ToPassFriendActivity.class, intent).setup().get();
        waitFor(() -> requests.findViewById(R.id.btn_adopt) != null);
        requests.findViewById(R.id.btn_adopt).performClick();
        waitFor(() -> !server.stored(userId, "friends").isEmpty());

        saveOnly(sheet);
        waitFor(() -> shown(InspectionTipDialog.class) != null);
        tap(shown(InspectionTipDialog.class).findViewById(R.id.sure_btn));
        sendToTheFirstDoctor();
        waitFor(() -> !server.stored(userId, "critical").isEmpty());

        Map<String, Object> sent = server.stored(userId, "critical").get(0);
        assertEquals("20001", sent.get("submitDoctors"));
        assertEquals("白细胞", sent.get("content"));
        assertEquals(DateUtil.getCurrentDate(), sent.get("record_date"));
        waitFor(() -> "发送成功".equals(toast())); // the answer comes after the server stored it
        assertEquals("发送成功", toast());
    }

    /**
     * From the launcher: a sheet with its photo and a kidney value, with a current medicine, sent
     * to the chosen doctor is stored as a submit (submit_sign "0"); "仅保存" before it stores "1".
     */
    @Test
    public void sheetSentToADoctorIsStoredAsSubmitted() throws Exception {
        StubServer server = TestSupport.server();
        InspectionActivity sheet = launchSheet("13900340259");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        Map<String, Object> medicine = new HashMap<>();
        medicine.put("prescription", Collections.singletonMap("mname", "他克莫司胶囊"));
        HttpModel.requestDataNew("https://api.example/prescription/post", medicine, (json, code) -> { });
        Map<String, Object> doctor = new HashMap<>();
        doctor.put("friend_id", "20001");
        doctor.put("status", "1");
        HttpModel.requestDataNew("https://api.example/user/relation", doctor, (json, code) -> { });
        waitFor(() -> !server.stored(userId, "prescription").isEmpty() && !server.stored(userId, "friends").isEmpty());
        pickPhoto(sheet, R.id.take_photo, "report59.jpg");
        waitFor(() -> ((RecyclerView) sheet.findViewById(R.id.inspection_pic)).getAdapter().getItemCount() == 1);
        View row = LabTrendTest.row(sheet, "肌酐");
        while (row.findViewById(R.id.value_item) == null) row = (View) row.getParent();
        ((TextView) row.findViewById(R.id.value_item)).setText("98");

        saveOnly(sheet);
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals("1", server.stored(userId, "inspection").get(0).get("submit_sign"));

        tap(sheet.findViewById(R.id.toolbar_menu_text));
        waitFor(() -> submitDialog() != null);
        tap(submitDialog().findViewById(R.id.sure_btn));
        sendToTheFirstDoctor();
        waitFor(() -> "20001".equals(server.stored(userId, "inspection").get(0).get("submitDoctors")));

        Map<String, Object> sent = server.stored(userId, "inspection").get(0);
        assertEquals("20001", sent.get("submitDoctors"));
        assertEquals("0", sent.get("submit_sign"));
    }

    /** Picks the first doctor on the doctor dialog, once it shows, and sends. */
    private static void sendToTheFirstDoctor() {
        waitFor(() -> shown(SelectInspectionDoctorDialog.class) != null);
        SelectInspectionDoctorDialog doctors = shown(SelectInspectionDoctorDialog.class);
        RecyclerView list = doctors.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.item_content).performClick();
        doctors.findViewById(R.id.sure_btn).performClick();
    }

    /** Submit, then "仅保存" on the ask-doctor dialog. */
    private static void saveOnly(InspectionActivity sheet) throws InterruptedException {
        tap(sheet.findViewById(R.id.toolbar_menu_text));
        waitFor(() -> submitDialog() != null);
        submitDialog().findViewById(R.id.cancel_btn).performClick();
    }
}
