/*
 * Tests the height, weight, BMI and exercise screens, reached as cards of the day's records
 * through RecordEntry. record opens a card, picks a value on its ruler, adds it and waits until
 * the user's total of stored daily records reaches the given count. views walks a view tree to
 * find date-picker widgets that have no ids. The exercise test checks that a second walk on the
 * same day replaces the stored record, while one dated a year earlier adds a second record and a
 * second chart point.
 */
package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.deleteIsRefused;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.header;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.activity.DailyTwoActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import com.github.mikephil.charting.charts.LineChart;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.other.DailyRecordsActivity;
import com.valroza.quasarpatientproject.activity.daily.other.DailyWalkRecordsActivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Height, weight and exercise are recorded on their screens; the BMI screen charts the day's BMI. */
@RunWith(RobolectricTestRunner.class)
public class DailyOtherRecordsTest {

    /**
     * count is the user's running total of stored dailyrecords across all cards, not the count for
     * this card: height gives 1, then weight gives 2.
     */
    private static DailyRecordsActivity record(DailyTwoActivity day, String userId, StubServer server, int card, float value, int count) throws Exception {
        DailyRecordsActivity screen = RecordEntry.card(day, card, DailyRecordsActivity.class);
        screen.findViewById(R.id.pt_btn_measure_value).performClick();
        pick(value);
        screen.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> server.stored(userId, "dailyrecord").size() == count);
        return screen;
    }

    /** The views of a type under root, in layout order. */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        // Collects matches depth-first in pre-order; the root itself comes first when it matches.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    @Test
    public void exerciseDistance() throws Exception {
        StubServer server = TestSupport.server();
        // Card 11 must open DailyWalkRecordsActivity.
        DailyWalkRecordsActivity screen = RecordEntry.card(RecordEntry.day("13900340053"), 11, DailyWalkRecordsActivity.class);
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        LineChart chart = header(screen).findViewById(R.id.pt_chart1);
        // With no walk stored yet, the chart is hidden.
        waitFor(() -> chart.getVisibility() == View.GONE);   // no walk yet
        pick(3.5f);                                   // the distance picker opens with the screen
        screen.findViewById(R.id.pt_btn_add_com).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());
        assertEquals("json_other_amount_exercise", server.stored(userId, "dailyrecord").get(0).get("record_name"));
        // The picked 3.5 is stored as the string "3.5".
        assertEquals("3.5", server.stored(userId, "dailyrecord").get(0).get("record_value"));

        // Charted with no jog picked; a second walk that day updates it, one on an earlier day adds a point.
        waitFor(() -> chart.getVisibility() == View.VISIBLE && chart.getData() != null);
        assertEquals(3.5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        // The distance button in the header reopens the ruler for a second value on the same day.
        header(screen).findViewById(R.id.pt_btn_measure_value).performClick();
        pick(2.5f);
        Thread.sleep(600);                            // past the add button's double-tap guard
        screen.findViewById(R.id.pt_btn_add_com).performClick();
        // The stored record's value changes from "3.5" to "2.5" in place; the next line confirms
        // that no second record was added.
        waitFor(() -> "2.5".equals(server.stored(userId, "dailyrecord").get(0).get("record_value")));
        assertEquals(1, server.stored(userId, "dailyrecord").size());
        header(screen).findViewById(R.id.pt_btn_measure_date).performClick();
        // The date dialog's widgets have no ids, so they are found by type under its decor view.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker in layout order is taken as the year.
        NumberPicker year = views(picker, NumberPicker.class).get(0);
        // One year back, so this walk falls on an earlier day and counts as a separate record.
        year.setValue(year.getValue() - 1);
        // The confirm button is found by its text, 确定.
        for (Button b : views(picker, Button.class)) if ("确定".contentEquals(b.getText())) b.performClick();
        Thread.sleep(600);
        screen.findViewById(R.id.pt_btn_add_com).performClick();
        // Waits for both the second stored record and the second chart point, since the chart
        // updates after the save.
        waitFor(() -> server.stored(userId, "dailyrecord").size() == 2 && chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void heightAndWeightGiveTheBmi() throws Exception {
        StubServer server = TestSupport.server();
        // From the launcher: tab 0, daily records, the height, weight and BMI cards.
        DailyTwoActivity day = RecordEntry.day("13900340052");
        String userId = DBManager.getInstance().getUserInfo().getUserId();

        // Card 7 is height; 170 makes this the first stored record.
        record(day, userId, server, 7, 170, 1);
        // Card 8 is weight; 65 makes this the second stored record.
        DailyRecordsActivity weight = record(day, userId, server, 8, 65, 2);
        // The weight list shows the value itself; only the BMI list shows a band.
        RecyclerView list = weight.findViewById(R.id.pt_rv_inspection_data);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Laying out the list creates its rows, so getChildAt(0) is the first data row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // The weight row shows the stored value, 65 written as "65.0", not a BMI band.
        assertEquals("65.0", ((TextView) list.getChildAt(0).findViewById(R.id.pt_aet_value)).getText().toString());
        assertEquals("json_other_weight", server.stored(userId, "dailyrecord").get(1).get("record_name"));
        assertEquals("65.0", server.stored(userId, "dailyrecord").get(1).get("record_value"));

        // Card 9 is the BMI screen, whose chart comes from the height and weight already stored.
        DailyRecordsActivity bmi = RecordEntry.card(day, 9, DailyRecordsActivity.class);
        LineChart chart = bmi.findViewById(R.id.pt_chart1);
        waitFor(() -> chart.getData() != null);
        // 65 / 1.70² = 65 / 2.89 ≈ 22.49; the expected 22.4 matches cutting to one decimal, where
        // rounding would give 22.5.
        assertEquals(22.4f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
    }

    @Test
    public void aRefusedDeleteIsNotShownAsDone() throws Exception {
        StubServer server = TestSupport.server();
        DailyTwoActivity day = RecordEntry.day("13900340054");
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        // A single height record gives the list one row to delete.
        DailyRecordsActivity height = record(day, userId, server, 7, 170, 1);
        RecyclerView list = height.findViewById(R.id.pt_rv_inspection_data);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Unlike the blood-pressure list, this list has no header row before the data, so the
        // first child is the record's row.
        deleteIsRefused(server, userId, list.getChildAt(0));
    }
}
