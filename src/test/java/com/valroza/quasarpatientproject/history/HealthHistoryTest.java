/*
 * Saves a health event through the launcher's event list and editor, then opens the launcher's
 * health history. It checks that the event appears as a row there, and that tapping it starts the
 * editor with that event. waitFor idles the main looper while polling, and laidOut forces layout
 * so the history list's rows exist and can be found by position.
 */
package com.valroza.quasarpatientproject.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.valroza.quasarpatientproject.RecordEntry;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.EventEditActivity1;
import com.valroza.quasarpatientproject.activity.EventList1Activity;
import com.valroza.quasarpatientproject.activity.HealthHistoryActivity;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.utils.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** From the launcher: the health history shows a saved event on its day and opens it in the editor. */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryTest {

    /**
     * Polls up to 100 times at 50 ms, idling the main looper each round. It returns quietly on
     * timeout, so the following assertion is what fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A 3000-pixel height leaves room for the head, birthday, event and foot rows, so position
        // 2 gets a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    @Test
    public void showsAnEventAndOpensIt() throws Exception {
        StubServer server = TestSupport.server();
        // From the launcher: tab 0, health events, add; then tab 0's health history.
        MainActivity main = RecordEntry.launch("13900340065");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        EventList1Activity events = RecordEntry.tap(main, R.id.btn_health_event, EventList1Activity.class).get();
        events.findViewById(R.id.add_event).performClick();
        EventEditActivity1 editor = RecordEntry.next(events, EventEditActivity1.class).get();
        // The editor's title and content fields sit inside img_list rows and appear only after
        // this layout.
        RecyclerView parts = laidOut(editor.findViewById(R.id.img_list));
        ((EditText) parts.findViewById(R.id.et_event_title)).setText("住院");
        ((EditText) parts.findViewById(R.id.edit_view)).setText("肺部感染住院治疗");
        editor.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !server.stored(userId, "event").isEmpty());

        HealthHistoryActivity history = RecordEntry.tap(main, R.id.btn_health_history, HealthHistoryActivity.class).get();
        RecyclerView list = history.findViewById(R.id.health_list);
        // The history is loaded by the healthHistoryAndroid request. More than 4 items means the
        // event row has been bound among the fixed rows.
        waitFor(() -> server.calls().contains("dailyrecord/healthHistoryAndroid") && laidOut(list).getAdapter().getItemCount() > 4);
        // head spacer, birthday row, the event, foot
        View row = laidOut(list).getLayoutManager().findViewByPosition(2);
        assertEquals("住院", ((TextView) row.findViewById(R.id.title_content)).getText().toString());

        // The click handler is on the row's container view, not on the row itself.
        row.findViewById(R.id.container).performClick();
        // peek waits without consuming the intent, so getNextStartedActivity on the next line
        // still gets it.
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(EventEditActivity1.class.getName(), next.getComponent().getClassName());
        // The started editor receives the event as a serialized bean under the model extra, with
        // the same title.
        assertEquals("住院", ((EventListNewBean) next.getSerializableExtra("model")).getTitle());
    }
}
