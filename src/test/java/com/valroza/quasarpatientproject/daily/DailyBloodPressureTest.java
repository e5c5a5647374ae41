/*
 * Tests the blood-pressure screen: a reading is stored and charted and, when high, offered to a
 * doctor; a diastolic value not below the systolic is refused; and deleting a record the server no
 * longer holds shows the refusal. The static helpers waitFor, pick, header and deleteIsRefused are
 * shared with DailyOtherRecordsTest. pick needs the ruler dialog to be the most recently shown
 * dialog, and header needs the list adapter to carry a header. Each test waits on stub-server
 * state, because saves and deletes complete asynchronously.
 */
package com.valroza.quasarpatientproject.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.allaria.transplant.TestSupport;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import com.github.mikephil.charting.charts.LineChart;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.bloodpressure.DailyBloodPressureActivity;
import com.valroza.quasarpatientproject.widget.WigetRulerView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** A blood-pressure reading is stored and charted; an abnormal one is offered to doctors. */
@RunWith(RobolectricTestRunner.class)
public class DailyBloodPressureTest {

    /**
     * Polls at most 100 times with a 50 ms sleep and a main-looper idle between checks, about five
     * seconds in all. It returns quietly on timeout, so the assertions that follow are what fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the condition holds lets work posted on the main thread in the
        // meantime (chart or toast updates) run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a value on the ruler dialog now shown and confirms it. */
    static void pick(float value) {
        // The latest dialog is assumed to be a ruler dialog; any other dialog has no rule_view,
        // and the cast or click fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WigetRulerView) dialog.findViewById(R.id.rule_view)).setFirstScale(value);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming posts its effects to the main thread; idling makes the picked value visible
        // to the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The record form and chart: the list's header. */
    static View header(Activity activity) {
        // The form and chart are not in the activity's own layout but in the adapter's header, so
        // lookups for them go through getHeaderLayout.
        RecyclerView list = activity.findViewById(R.id.pt_rv_inspection_data);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
    }

    @Test
    public void recordsAReadingAndChartsIt() throws Exception {
        StubServer server = TestSupport.server();
        // From the launcher: tab 0, daily records, the blood-pressure card.
        DailyBloodPressureActivity activity = RecordEntry.card(RecordEntry.day("13900340045"), 1, DailyBloodPressureActivity.class);
        // The user id is read from the local database after RecordEntry has logged in, and is then
        // used to look up server-side records.
        String userId = DBManager.getInstance().getUserInfo().getUserId();

        pick(170);                                   // the systolic picker opens with the screen
        View header = header(activity);
        // The diastolic button opens a second ruler dialog, which the next pick answers.
        header.findViewById(R.id.pt_btn_measure_sz).performClick();
        pick(105);
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        // The add button saves through the server; polling waits for the first dailyrecord to
        // land.
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());

        List<Map<String, Object>> stored = server.stored(userId, "dailyrecord");
        assertEquals(1, stored.size());
        assertEquals("bloodpressure", stored.get(0).get("record_name"));
        // Ruler values are stored as whole-number strings: 170 becomes "170".
        assertEquals("170", stored.get(0).get("record_systolic"));
        assertEquals("105", stored.get(0).get("record_diastolic"));

        LineChart chart = header.findViewById(R.id.pt_chart1);
        waitFor(() -> chart.getData() != null);
        // The first entry of the first data set is the systolic reading just stored.
        assertEquals(170f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);

        // 170/105 (grade 2) is critical: after the membership check the screen offers to send it to a doctor.
        waitFor(() -> server.calls().contains("user/aMember") && ShadowDialog.getLatestDialog() instanceof DoubleMenuDialog);
        // The dialog's content text must carry the question asking whether to send the reading to
        // a doctor.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        assertTrue(content.getText().toString().contains("是否发送给医生"));
    }

    @Test
    public void aDiastolicNotBelowTheSystolicIsRefused() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000302").getId();
        // The screen is started directly with patient id, today's date and a blood-pressure
        // DailyBean, instead of going through the launcher.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyBloodPressureActivity.class)
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate())
                .putExtra("item", new DailyBean("血压", 0, "", "mmHg", "bloodpressure"));
        DailyBloodPressureActivity activity = Robolectric.buildActivity(DailyBloodPressureActivity.class, intent).setup().get();
        // Systolic 90 and diastolic 90 are equal, so the diastolic is not below the systolic and
        // the save is refused.
        pick(90);
        header(activity).findViewById(R.id.pt_btn_measure_sz).performClick();
        pick(90);
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        // A fixed pause stands in for waitFor: the point is that nothing gets stored, so there is
        // no condition to wait on.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal uses a custom toast view, so its text is read from toast_msg rather than
        // through getTextOfLatestToast.
        assertEquals("低压不能大于高压", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());
        assertTrue(server.stored(userId, "dailyrecord").isEmpty());
    }

    @Test
    public void aRefusedDeleteIsNotShownAsDone() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000303").getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyBloodPressureActivity.class)
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate())
                .putExtra("item", new DailyBean("血压", 0, "", "mmHg", "bloodpressure"));
        DailyBloodPressureActivity activity = Robolectric.buildActivity(DailyBloodPressureActivity.class, intent).setup().get();
        pick(120);
        header(activity).findViewById(R.id.pt_btn_measure_sz).performClick();
        pick(80);
        activity.findViewById(R.id.pt_btn_add_com).performClick();
        RecyclerView list = activity.findViewById(R.id.pt_rv_inspection_data);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until the saved 120/80 reading appears as the list's single data row.
        waitFor(() -> adapter.getData().size() == 1);
        // The list is measured and laid out at 720 by 4000 so it creates view holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Adapter positions count the header first, so headerLayoutCount is the position of the
        // first data row.
        deleteIsRefused(server, userId, list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView);
    }

    /**
     * The record was deleted elsewhere meanwhile: deleting its row (long press, confirm) shows the
     * server's refusal and no "删除成功".
     */
    static void deleteIsRefused(StubServer server, String userId, View row) throws InterruptedException {
        // The always-true predicate removes every dailyrecord of the user from the stub store,
        // while the screen still lists the row.
        server.store().remove(userId, "dailyrecord", o -> true);
        row.performLongClick();
        // pt_btn_logout is the confirm button of the delete dialog opened by the long press.
        ShadowDialog.getLatestDialog().findViewById(R.id.pt_btn_logout).performClick();

        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        // Every toast shown so far is checked, not only the latest, so a success toast shown and
        // then replaced is caught as well.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts with no custom view give a null text and are skipped.
            TextView text = t.getView() == null ? null : t.getView().findViewById(R.id.toast_msg);
            assertFalse(text != null && "删除成功".contentEquals(text.getText()));
        }
    }
}
