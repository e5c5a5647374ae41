/*
 * Opens the day view from the launcher against the stub server and checks the day's behaviour. It
 * should show today's date and toast when there is no earlier day. Its blood-pressure row should
 * open the record screen with the day's date, and a reading saved there should show on the row
 * after the day view resumes. rowText forces a layout so row views exist, then joins a row's title
 * and first value. toastText reads the message from the app's custom toast layout. The second test
 * checks that the calendar hides the day arrows and that back brings them back.
 */
package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.header;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.RecordEntry;
import com.valroza.quasarpatientproject.activity.DailyTwoActivity;
import com.valroza.quasarpatientproject.activity.daily.bloodpressure.DailyBloodPressureActivity;
import com.valroza.utils.DateUtil;
import com.valroza.utils.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** From the launcher: the day view has no earlier day, opens an item's screen and shows its reading. */
@RunWith(RobolectricTestRunner.class)
public class DailyTwoTest {

    /**
     * Returns the row's title and value_1 text joined by a space, such as "血压 120…". The list must
     * be measured and laid out first, or findViewByPosition returns null and the cast to TextView
     * throws.
     */
    private static String rowText(DailyTwoActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.daily_two_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(R.id.title)).getText() + " " + ((TextView) item.findViewById(R.id.value_1)).getText();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown or the toast has no custom view, so waitFor
        // can poll this before the toast appears without throwing.
        return toast == null || toast.getView() == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    @Test
    public void showsTheDayAndOpensAnItem() throws Exception {
        StubServer server = TestSupport.server();
        ActivityController<DailyTwoActivity> controller = RecordEntry.open("13900340044", R.id.btn_health_daily, DailyTwoActivity.class);
        DailyTwoActivity day = controller.get();
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        // The date label is read only after the day's getPatientRecord request has gone out, so
        // the screen has finished its first load.
        waitFor(() -> server.calls().contains("dailyrecord/getPatientRecord"));
        assertEquals(DateUtil.getCurrentDate(), ((TextView) day.findViewById(R.id.date_view)).getText().toString());

        // No earlier day has readings.
        day.findViewById(R.id.pre_data).performClick();
        // Tapping the earlier-day arrow with no earlier readings only shows this toast.
        waitFor(() -> "没有上一次了".equals(toastText()));
        assertEquals("没有上一次了", toastText());

        // Tapping the blood-pressure row opens its record screen for the day: 120/80 is recorded.
        rowText(day, 1);
        ((RecyclerView) day.findViewById(R.id.daily_two_list)).getLayoutManager().findViewByPosition(1).performClick();
        // Takes the activity that the row click started and drives it to resumed, so its views and
        // intent can be inspected.
        DailyBloodPressureActivity record = RecordEntry.next(day, DailyBloodPressureActivity.class).get();
        assertEquals(DateUtil.getCurrentDate(), record.getIntent().getStringExtra("DAILY_DATE"));
        // The first picker opens with the screen and takes the systolic 120. pt_btn_measure_sz
        // then opens a second picker for the 80.
        pick(120);
        header(record).findViewById(R.id.pt_btn_measure_sz).performClick();
        pick(80);
        record.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());

        // Back on the day, the reading shows.
        controller.pause().resume();
        waitFor(() -> rowText(day, 1).contains("120"));
        // The row text is passed as the failure message, so a mismatch shows what the row actually
        // read.
        assertTrue(rowText(day, 1), rowText(day, 1).startsWith("血压 120"));
    }

    @Test
    public void backClosesTheCalendarAndBringsTheDayArrowsBack() throws Exception {
        DailyTwoActivity day = RecordEntry.open("13900004402", R.id.btn_health_daily, DailyTwoActivity.class).get();
        // Tapping the date opens the calendar, which hides the previous-day arrow.
        day.findViewById(R.id.date_view).performClick();
        assertEquals(View.GONE, day.findViewById(R.id.pre_data).getVisibility());
        // Back closes the calendar first instead of leaving the screen, which shows both arrows
        // again.
        day.onBackPressed();
        assertEquals(View.VISIBLE, day.findViewById(R.id.pre_data).getVisibility());
        assertEquals(View.VISIBLE, day.findViewById(R.id.next_data).getVisibility());
    }
}
