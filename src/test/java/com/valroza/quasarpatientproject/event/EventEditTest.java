/*
 * Drives the health-event editor end to end against the stub server. In turn it saves a titled
 * event with a photo reached from the event list and uploaded, refuses to save an empty event, and
 * finds a saved event through search. waitFor polls a condition while running the main looper, and
 * laidOut forces a layout so rows and the fields inside them exist. The photo path uses the
 * editor's media dialog, then answers the picker's result by hand with a temporary file.
 */
package com.valroza.quasarpatientproject.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.EventEditActivity1;
import com.valroza.quasarpatientproject.activity.EventList1Activity;
import com.valroza.quasarpatientproject.activity.SearchEventActivity;
import com.valroza.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** A health event with a photo is saved through the editor, listed by day and found by search. */
@RunWith(RobolectricTestRunner.class)
public class EventEditTest {

    /**
     * Checks the condition up to 100 times with 50 ms sleeps, about 5 seconds, idling the main
     * looper each round so posted callbacks run. It never fails by itself: on timeout it just
     * returns, and the next assertion reports the failure. The last idle also runs callbacks
     * queued after the condition came true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so its rows exist. */
    static RecyclerView laidOut(Activity activity, int id) {
        // Measures and lays the list out at 480 by 2000 because Robolectric does not lay views out
        // by itself, and the list creates no rows until it is laid out.
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void savesAnEventWithAPhotoAndListsIt() throws Exception {
        StubServer server = TestSupport.server();
        // From the launcher: tab 0, health events; the list's "add" opens the editor on today's date.
        EventList1Activity list = RecordEntry.open("13900340064", R.id.btn_health_event, EventList1Activity.class).get();
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        // Storage permissions are granted before the media step below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewById(R.id.add_event).performClick();
        EventEditActivity1 editor = RecordEntry.next(list, EventEditActivity1.class).get();
        // The title and content fields are rows inside img_list, so that list has to be laid out
        // before findViewById can reach them.
        RecyclerView parts = laidOut(editor, R.id.img_list);
        ((EditText) parts.findViewById(R.id.et_event_title)).setText("发烧");
        ((EditText) parts.findViewById(R.id.edit_view)).setText("夜里体温38度");

        // 添加 -> 图片 -> the photo picker answers one picture, which goes up to COS.
        File photo = File.createTempFile("event", ".jpg");
        // Three bytes make a non-empty file; its content is never checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        editor.findViewById(R.id.add_media).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_folder).performClick();
        // The media dialog's folder choice starts the picker for a result with request code 1001.
        // The test captures that request instead of running a picker.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1001, picker.requestCode);
        // The picker's answer is a JSON array of objects with an imgPath field, here naming the
        // temporary file.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("SELECT_PHOTO_DATA", "[{\"imgPath\":\"" + photo.getAbsolutePath() + "\"}]"));
        // The list grows past two items only once the picture has been added.
        waitFor(() -> ((RecyclerView) editor.findViewById(R.id.img_list)).getAdapter().getItemCount() > 2);

        // The toolbar text button saves the event.
        editor.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !server.stored(userId, "event").isEmpty());

        List<Map<String, Object>> events = server.stored(userId, "event");
        assertEquals(1, events.size());
        Map<String, Object> event = events.get(0);
        assertEquals("发烧", event.get("title"));
        assertEquals("夜里体温38度", event.get("content"));
        // With no date given, the event is dated today, as opened from the list's add button.
        assertEquals(DateUtil.getCurrentDate(), event.get("event_date"));
        // file_content must hold the stub server's file path, so the picture was uploaded before
        // the event was saved.
        assertTrue(String.valueOf(event.get("file_content")).contains("/stub/files/"));
        // A successful save finishes the editor.
        assertTrue(editor.isFinishing());

        // Back on the list, which reloads, the day shows the event's title.
        waitFor(() -> laidOut(list, R.id.event_list).findViewById(R.id.title_content) != null);
        assertEquals("发烧", ((TextView) laidOut(list, R.id.event_list).findViewById(R.id.title_content)).getText().toString());
    }

    @Test
    public void anEmptyEventIsNotSaved() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000367").getId();
        EventEditActivity1 editor = Robolectric.buildActivity(EventEditActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), EventEditActivity1.class).putExtra("INTENT_EVENT_TYPE", false)).setup().get();
        editor.findViewById(R.id.toolbar_menu_text).performClick();
        // A fixed sleep, then an idle, is used instead of waitFor because the test checks that
        // nothing gets stored, which gives no condition to wait on.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal shows this message in the app's custom toast layout, and nothing reaches the
        // server.
        assertEquals("请输入事件内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());
        assertTrue(server.stored(userId, "event").isEmpty());
    }

    @Test
    public void searchFindsAnEventByItsText() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000366").getId();
        EventEditActivity1 editor = Robolectric.buildActivity(EventEditActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), EventEditActivity1.class).putExtra("INTENT_DATE", DateUtil.getCurrentDate())).setup().get();
        ((EditText) laidOut(editor, R.id.img_list).findViewById(R.id.edit_view)).setText("复查肌酐升高");
        editor.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !server.stored(userId, "event").isEmpty());

        SearchEventActivity search = Robolectric.buildActivity(SearchEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchEventActivity.class).putExtra("patient_id", userId)).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("肌酐");
        // Setting the search text is enough to send the event/search request. The wait also
        // requires more than the header row so the results have been bound.
        waitFor(() -> server.calls().contains("event/search")
                && laidOut(search, R.id.event_list).getAdapter().getItemCount() > 1);
        // the header row, one day row and the event
        assertEquals(3, ((RecyclerView) search.findViewById(R.id.event_list)).getAdapter().getItemCount());
    }
}
