/*
 * Drives the lab-result screens under Robolectric against a stub server, checking the trend chart,
 * the creatinine/drug-level table and the OCR result screen. postSheet posts a lab sheet through
 * the app's HTTP client and blocks until the stub server's call count grows, so the data is on the
 * server before a screen is opened or tapped. row finds a named row on a paged sheet by turning
 * the pager until that row shows. All of these rely on MedicineTest's findText and waitFor, which
 * poll the main looper. The @After hook shuts the sheets each test opened, so their auto-save
 * timers do not run on into the next test.
 */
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
import org.junit.After;
import com.valroza.utils.db.DBManager;
import com.valroza.quasarpatientproject.RecordEntry;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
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
    static void postSheet(StubServer server, String userId, String date, String item, String value) {
        // The params are those of a submitted sheet: submit_sign "1", and the inspection data as a
        // JSON array string with one item. The item name and value are spliced into that string as
        // they are, so they must not contain quotes or backslashes.
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", userId);
        params.put("inspection_date", date);
        params.put("submit_sign", "1");
        params.put("json_inspection_data", "[{\"inspection_name\":\"肾功能\",\"item_name\":\"" + item
                + "\",\"item_value\":\"" + value + "\",\"dose_name\":\"umol/L\",\"standard_value\":\"41-111\",\"attribute\":\"0\",\"flag\":\"0\"}]");
        // The call count is read before sending. The wait below compares against it, so the helper
        // returns only once this request has reached the stub server, or after waitFor's 100 polls
        // run out.
        int before = server.calls().size();
        // The listener ignores the reply; the tests only need the record the server stores.
        HttpModel.requestDataNew("https://api.example/inspection/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement data, String code) {
            }
        });
        waitFor(() -> server.calls().size() > before);
    }

    /** Closes the lab sheets a test opened (their auto-save timers). */
    @After
    public void closeSheets() {
        // Reuses InspectionTest's cleanup through a new instance.
        new InspectionTest().closeSheets();
    }

    /** The name of a lab item's row on the sheet, swiping through its groups until one shows it. */
    static View row(InspectionActivity sheet, String name) {
        // The loop selects pages in order from index 0. It stops at the first page that shows the
        // name, or once every page index has been tried.
        ViewPager pager = sheet.findViewById(R.id.inspection_data_pager);
        for (int i = 0; i < pager.getAdapter().getCount() && findText(pager, name) == null; i++) {
            pager.setCurrentItem(i);
            // Each selected page is waited on until the name shows. On a page without the name,
            // waitFor runs its full 100 polls before the next page is tried.
            waitFor(() -> findText(pager, name) != null);
        }
        // Returns null if no page shows the name. Callers click the result directly, so a missing
        // row fails with a NullPointerException.
        return findText(pager, name);
    }

    /** From the launcher: a lab item's trend lists its values by date; the drug-level statistics list creatinine and the level. */
    @Test
    public void itemTrendShowsEachDate() {
        StubServer server = TestSupport.server();
        // Tab 0's lab sheet; the creatinine row's name opens its trend.
        InspectionActivity sheet = InspectionTest.launchSheet("13900340059");
        // The user id is read from the local DB after the launch's login; the posted sheets are
        // filed under it as patient_id.
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        // Two creatinine values on different dates give the trend exactly two points, which is
        // checked below as the chart's entry count.
        postSheet(server, userId, "2024-03-01", "肌酐", "98");
        postSheet(server, userId, "2024-04-01", "肌酐", "120");
        row(sheet, "肌酐").performClick();
        InspectionItemLineActivity line = RecordEntry.next(sheet, InspectionItemLineActivity.class).get();
        // The wait is on the later value before both are checked, so the table has loaded by the
        // time of the assertions.
        waitFor(() -> findText(line.findViewById(R.id.line_table), "120") != null);
        assertNotNull(findText(line.findViewById(R.id.line_table), "98"));
        assertNotNull(findText(line.findViewById(R.id.line_table), "120"));
        // The chart's first data set holds one entry per posted sheet date, so two here.
        assertEquals(2, line.<com.github.mikephil.charting.charts.LineChart>findViewById(R.id.line_chart).getData().getDataSetByIndex(0).getEntryCount());

        // A tacrolimus row opens the creatinine / drug-level statistics instead.
        postSheet(server, userId, "2024-04-01", "他克莫司浓度", "6.5");
        // findText matches the whole text, so the row's label must be exactly this name, not the
        // longer item name that was posted.
        View tacrolimus = row(sheet, "他克莫司");
        MedicineTest.sleep(600);                      // past the rows' double-tap guard
        tacrolimus.performClick();
        CreatinineStatisticsActivity cre = RecordEntry.next(sheet, CreatinineStatisticsActivity.class).get();
        androidx.recyclerview.widget.RecyclerView rows = cre.findViewById(R.id.rv_content);
        // Two rows, one per sheet date. value1 holds creatinine and value2 the drug level, so the
        // later date's row carries the drug level and the earlier row carries creatinine 98.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // getData is only reachable through the concrete adapter type, hence the cast.
        List<com.valroza.quasarpatientproject.bean.CreTableBean> table =
                ((com.valroza.quasarpatientproject.adapter.CreListAdapter) rows.getAdapter()).getData();
        // Newest date first: the drug level on 04-01, creatinine on 03-01.
        assertEquals("2024-04-01", table.get(0).getDate());
        assertEquals("6.5", table.get(0).getValue2());
        assertEquals("98", table.get(1).getValue1());
    }

    /** The OCR result screen shows the rows read and hands them back on confirm. */
    @Test
    public void ocrRowsAreShownAndReturned() {
        TestSupport.server();
        TestSupport.login("13800000403");
        // One OCR row as a JSON array string in the orc_data extra, which is where the result
        // screen reads its rows from.
        String rows = "[{\"item_name\":\"肌酐\",\"item_value\":\"101\",\"standard_value\":\"41-111\",\"dose_name\":\"umol/L\"}]";
        Intent intent = new Intent().putExtra("orc_data", rows);
        OcrResultActivity ocr = Robolectric.buildActivity(OcrResultActivity.class, intent).setup().get();
        waitFor(() -> findText(ocr.findViewById(R.id.inspection_data), "肌酐") != null);
        assertNotNull(findText(ocr.findViewById(R.id.inspection_data), "101"));

        // The toolbar's menu text is the confirm action. The asserts below read the result code
        // and the data extra it sets.
        ocr.findViewById(R.id.toolbar_menu_text).performClick();
        ShadowActivity shadow = shadowOf(ocr);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned rows come back as JSON in the data extra and are parsed into beans so the
        // first value can be compared.
        List<OrcInspectionDataBean> back = GsonConvertUtil.getInstance()
                .strConvertArray(OrcInspectionDataBean.class, shadow.getResultIntent().getStringExtra("data"));
        assertEquals("101", back.get(0).getItem_value());
    }

    /** Scrolling the OCR rows reuses a row's view for a later row; the first row keeps its own value. */
    @Test
    public void ocrRowsKeepTheirValuesWhenScrolled() {
        TestSupport.server();
        TestSupport.login("13800000404");
        StringBuilder rows = new StringBuilder("[");
        // Builds 40 rows with the same name prefix plus 0 to 39 and values 100 to 139, so the
        // first row is 项目0 with value 100.
        for (int i = 0; i < 40; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"item_name\":\"项目").append(i).append("\",\"item_value\":\"").append(100 + i).append("\"}");
        }
        Intent intent = new Intent().putExtra("orc_data", rows.append("]").toString());
        OcrResultActivity ocr = Robolectric.buildActivity(OcrResultActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = ocr.findViewById(R.id.inspection_data);
        waitFor(() -> findText(list, "项目0") != null);
        // Thirty scrolls of 100 px move the list 3000 px in all, and the wait below confirms that
        // the last row came into view.
        for (int i = 0; i < 30; i++) {
            list.scrollBy(0, 100);
        }
        waitFor(() -> findText(list, "项目39") != null);
        assertNotNull(findText(list, "项目39"));

        ocr.findViewById(R.id.toolbar_menu_text).performClick();
        List<OrcInspectionDataBean> back = GsonConvertUtil.getInstance()
                .strConvertArray(OrcInspectionDataBean.class, shadowOf(ocr).getResultIntent().getStringExtra("data"));
        // The first row must still report 100 after its view has been reused for a later row.
        assertEquals("100", back.get(0).getItem_value());
    }
}
