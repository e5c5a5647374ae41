/*
 * Fills the combined form for other measurements and checks the BMI it derives. The screen is
 * built with a DailyBean serialized to JSON. The test waits for its getOther load, then picks
 * height and weight on ruler dialogs and checks the BMI text before submitting. After submitting
 * it waits for at least three dailyrecord rows and maps them by record_name to check each value.
 */
package com.valroza.quasarpatientproject.daily;

import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.pick;
import static com.valroza.quasarpatientproject.daily.DailyBloodPressureTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.DailyOtherActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** Height and weight entered on the combined form are saved with the BMI they give. */
@RunWith(RobolectricTestRunner.class)
public class DailyOtherFormTest {

    private static View value(DailyOtherActivity activity, int row) {
        // Every row repeats the item_value id, so the row is found first to get that row's own
        // value view.
        return activity.findViewById(row).findViewById(R.id.item_value);
    }

    @Test
    public void savesHeightWeightAndBmi() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800000354").getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyOtherActivity.class)
                .putExtra("item", GsonConvertUtil.getInstance().beanConvertJson(new DailyBean("其他", 0, "", "", "other")))
                .putExtra("patient_id", userId).putExtra("DAILY_DATE", DateUtil.getCurrentDate());
        DailyOtherActivity activity = Robolectric.buildActivity(DailyOtherActivity.class, intent).setup().get();
        // The form's load must have been requested before values are picked.
        waitFor(() -> server.calls().contains("dailyrecord/getOther"));

        value(activity, R.id.other_height).performClick();
        pick(170);
        value(activity, R.id.other_weight).performClick();
        pick(65);
        // 65 / 1.70² = 65 / 2.89 ≈ 22.49; "22.4" rather than "22.5" shows the BMI is cut to one
        // decimal, not rounded.
        assertEquals("22.4", ((TextView) value(activity, R.id.other_bmi)).getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        // Height, weight and BMI are saved as separate rows, so three are needed.
        waitFor(() -> server.stored(userId, "dailyrecord").size() >= 3);
        Map<String, Object> byName = new HashMap<>();
        // Keying by record_name means a later row with the same name would overwrite an earlier
        // one.
        for (Map<String, Object> r : server.stored(userId, "dailyrecord")) byName.put((String) r.get("record_name"), r.get("record_value"));
        assertEquals("170", byName.get("json_other_height"));
        // Weight comes back as "65.0" while height is "170", so the two are formatted differently.
        assertEquals("65.0", byName.get("json_other_weight"));
        assertEquals("22.4", byName.get("json_other_bmi"));
    }
}
