/*
 * Each pregnancy-history form is opened with a JSON array as data_list and an is_pgc flag. A value
 * is picked for the first row through its dialog, and the form is saved through the toolbar text.
 * open lays out the row list so its children exist, pickFirstComplication drives the multi-select
 * dialog, and saved checks RESULT_OK before returning the data_list extra. The checks look for
 * substrings of the returned JSON, so field order and other fields do not matter.
 */
package com.valroza.quasarpatientproject.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.AddComplicationsPregnancyActivity;
import com.valroza.quasarpatientproject.activity.AddDrugPregnancyActivity;
import com.valroza.quasarpatientproject.activity.AddPregnancyActivity;
import com.valroza.utils.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The pregnancy history forms: rows are picked in dialogs and handed back as "data_list". */
@RunWith(RobolectricTestRunner.class)
public class LegacyPregnancyFormsTest {

    private static <T extends Activity> T open(Class<T> screen, String dataList, boolean pgc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("data_list", dataList).putExtra("is_pgc", pgc);
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.rv_txfa);
        // Rows are bound only after measure and layout. Without these calls, getChildAt(0) in the
        // helpers would find no child.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return a;
    }

    /** Taps the value cell of the first row, picks the first entry of the multi-select and confirms. */
    private static void pickFirstComplication(Activity a) {
        RecyclerView rows = a.findViewById(R.id.rv_txfa);
        rows.getChildAt(0).findViewById(R.id.item_value2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.rv_event_type);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        // The first option is ticked through its container view. tv_sure confirms the choice, and
        // the looper drain runs whatever the confirm posted before saving.
        options.getChildAt(0).findViewById(R.id.ll_container).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String saved(Activity a) {
        // The toolbar's text item saves, and the result is read right away, so the form must set
        // it on that click without waiting.
        a.findViewById(R.id.toolbar_menu_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getStringExtra("data_list");
    }

    @Test
    public void complicationsDuringPregnancy() {
        AddComplicationsPregnancyActivity a = open(AddComplicationsPregnancyActivity.class,
                "[{\"time\":\"2020-05-01\",\"content\":\"\"}]", false);
        RecyclerView rows = a.findViewById(R.id.rv_txfa);
        // One passed row becomes six rows, and the first row shows the passed time as its name.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("2020-05-01", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());

        pickFirstComplication(a);
        String result = saved(a);
        assertTrue(result, result.contains("\"content\":\"妊娠期高血压\""));
    }

    @Test
    public void complicationsAfterBirth() {
        // This screen, opened with is_pgc true, offers 切口感染 as its first option. The passed time
        // must also survive in the saved row.
        AddPregnancyActivity a = open(AddPregnancyActivity.class, "[{\"time\":\"2021-02-03\"}]", true);
        pickFirstComplication(a);
        String result = saved(a);
        assertTrue(result, result.contains("\"content\":\"切口感染\""));
        assertTrue(result, result.contains("\"time\":\"2021-02-03\""));
    }

    @Test
    public void medicineChangeBeforePregnancy() {
        AddDrugPregnancyActivity a = open(AddDrugPregnancyActivity.class, "[{\"time\":\"2019-09-09\"}]", false);
        RecyclerView rows = a.findViewById(R.id.rv_txfa);
        rows.getChildAt(0).findViewById(R.id.item_value2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_view)).setDefault("硫唑嘌呤片（国产）");
        dialog.findViewById(R.id.tv_ok).performClick();
        String result = saved(a);
        assertTrue(result, result.contains("\"content\":\"硫唑嘌呤片（国产）\""));
    }
}
