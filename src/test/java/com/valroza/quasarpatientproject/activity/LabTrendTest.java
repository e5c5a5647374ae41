package com.valroza.quasarpatientproject.activity;

import static com.valroza.quasarpatientproject.activity.MedicineTest.findText;
import static com.valroza.quasarpatientproject.activity.MedicineTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.allaria.library.common.core.user.UserInfo;
import com.allaria.transplant.TestSupport;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.http.OnHttpChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LabTrendTest {

    /** Saves a lab sheet with one value through the app's client, as the lab screen does. */
    private static void postSheet(StubServer server, String userId, String date, String item, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", userId);
        params.put("inspection_date", date);
        params.put("submit_sign", "1");
        params.put("json_inspection_data", "[{\"inspection_name\":\"肾功能\",\"item_name\":\"" + item
                + "\",\"item_value\":\"" + value + "\",\"dose_name\":\"umol/L\",\"standard_value\":\"41-111\"}]");
        int before = server.calls().size();
        HttpModel.requestDataNew("https://api.example/inspection/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String code) {
            }
        });
        waitFor(() -> server.calls().size() > before);
    }

    /** Job 59: a lab item's trend lists its values by date; the drug-level statistics list creatinine and the level. */
    @Test
    public void itemTrendShowsEachDate() {
        StubServer server = TestSupport.server();
        UserInfo user = TestSupport.login("13800000402");
        postSheet(server, user.getId(), "2024-03-01", "肌酐", "98");
        postSheet(server, user.getId(), "2024-04-01", "肌酐", "120");

        // As the lab sheet's row opens it (InspectionDataPrestener.clickInspectionItem).
        Intent intent = new Intent().putExtra("INSPECTION_TITLE", "肌酐").putExtra("INSPECTION_DOSE", "umol/L");
        InspectionItemLineActivity line = Robolectric.buildActivity(InspectionItemLineActivity.class, intent).setup().get();
        waitFor(() -> findText(line.findViewById(R.id.line_table), "120") != null);
        assertNotNull(findText(line.findViewById(R.id.line_table), "98"));
        assertNotNull(findText(line.findViewById(R.id.line_table), "120"));
        assertEquals(2, line.<com.github.mikephil.charting.charts.LineChart>findViewById(R.id.line_chart).getData().getDataSetByIndex(0).getEntryCount());

        // A tacrolimus row opens the creatinine / drug-level statistics instead.
        postSheet(server, user.getId(), "2024-04-01", "他克莫司浓度", "6.5");
        CreatinineStatisticsActivity cre = Robolectric.buildActivity(CreatinineStatisticsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = cre.findViewById(R.id.rv_content);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        List<com.valroza.quasarpatientproject.bean.CreTableBean> table =
                ((com.valroza.quasarpatientproject.adapter.CreListAdapter) rows.getAdapter()).getData();
        // Newest date first: the drug level on 04-01, creatinine on 03-01.
        assertEquals("2024-04-01", table.get(0).getDate());
        assertEquals("6.5", table.get(0).getValue2());
        assertEquals("98", table.get(1).getValue1());
    }

    /** Job 57: the OCR result screen shows the rows read and hands them back on confirm. */
    @Test
    public void ocrRowsAreShownAndReturned() {
        TestSupport.server();
        TestSupport.login("13800000403");
        String rows = "[{\"item_name\":\"肌酐\",\"item_value\":\"101\",\"standard_value\":\"41-111\",\"dose_name\":\"umol/L\"}]";
        Intent intent = new Intent().putExtra("orc_data", rows);
        OcrResultActivity ocr = Robolectric.buildActivity(OcrResultActivity.class, intent).setup().get();
        waitFor(() -> findText(ocr.findViewById(R.id.inspection_data), "肌酐") != null);
        assertNotNull(findText(ocr.findViewById(R.id.inspection_data), "101"));

        ocr.findViewById(R.id.toolbar_menu_text).performClick();
        ShadowActivity shadow = shadowOf(ocr);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<OrcInspectionDataBean> back = GsonConvertUtil.getInstance()
                .strConvertArray(OrcInspectionDataBean.class, shadow.getResultIntent().getStringExtra("data"));
        assertEquals("101", back.get(0).getItem_value());
    }
}
