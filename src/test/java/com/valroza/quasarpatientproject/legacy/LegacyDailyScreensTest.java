/*
 * Tests daily screens started directly from intents: the water intake and night urine form, the
 * six-tab daily records pager and the two-page item detail. The form tests fill ItemDataView
 * fields as the ruler dialogs would, submit and read back what the stub server stored. The detail
 * tests check its title and tab titles, that the menu icon opens a web page for the item, and that
 * each record type survives an activity recreate. waitFor polls the server with main-looper idles
 * between checks.
 */
package com.valroza.quasarpatientproject.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.DailyAllActivity;
import com.valroza.quasarpatientproject.activity.DailyTwoDetailActivity;
import com.valroza.quasarpatientproject.activity.OutInWaterActivity;
import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The older daily screens that nothing starts: water intake/urine, the tabbed daily records, the two-page detail. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDailyScreensTest {

    /**
     * Same polling as in the blood-pressure test: up to 100 passes of 50 ms plus a main-looper
     * idle, then one more idle; a timeout does not fail here.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outInWaterStoresTheDaysAmounts() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800001201").getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutInWaterActivity.class)
                .putExtra("DAILY_DATE", "2026-03-05");
        OutInWaterActivity activity = Robolectric.buildActivity(OutInWaterActivity.class, intent).setup().get();
        assertEquals("2026-03-05", ((ItemDataView) activity.findViewById(R.id.date_layout)).getRightTextContent());

        // The amounts as the ruler dialogs set them.
        ((ItemDataView) activity.findViewById(R.id.time_layout)).setRightText("08:30");
        ((ItemDataView) activity.findViewById(R.id.all_in_layout)).setRightText("1500ml");
        ((ItemDataView) activity.findViewById(R.id.night_layout)).setRightText("300ml");
        // One submit stores two records, one for intake and one for night urine.
        activity.findViewById(R.id.btn_submit).performClick();
        ItemDataView allIn = activity.findViewById(R.id.all_in_layout);
        // Both conditions are awaited: the two records are stored, and the intake field has been
        // cleared, which only happens once the save has finished.
        waitFor(() -> server.stored(userId, "dailyrecord").size() == 2 && allIn.getRightTextContent().isEmpty());

        Map<String, Object> byName = new HashMap<>();
        List<Map<String, Object>> stored = server.stored(userId, "dailyrecord");
        // Records are matched by record_name, so the checks do not depend on the order they were
        // stored in.
        for (Map<String, Object> r : stored) byName.put((String) r.get("record_name"), r.get("record_value"));
        // The "ml" suffix is dropped: "1500ml" is stored as "1500".
        assertEquals("1500", byName.get("入量"));
        assertEquals("300", byName.get("夜尿量"));
        // The record date comes from the intent's date extra, not from today's date.
        assertEquals("2026-03-05", stored.get(0).get("record_date"));
        // Saved: the amounts clear for the next entry.
        assertEquals("", allIn.getRightTextContent());
    }

    /** A temperature entered on the two-page detail is stored with a temperature's description. */
    @Test
    public void dailyTwoDetailDescribesATemperature() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800001205").getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyTwoDetailActivity.class)
                .putExtra("DAILY_TYPE", 0).putExtra("DAILY_DATE", "2026-03-05");
        DailyTwoDetailActivity activity = Robolectric.buildActivity(DailyTwoDetailActivity.class, intent).setup().get();
        ((ItemDataView) activity.findViewById(R.id.time_layout)).setRightText("08:30");
        ((ItemDataView) activity.findViewById(R.id.template_layout)).setRightText("36.5°C");
        Thread.sleep(600);                  // past the double-tap guard (the value ruler opened on resume)
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !server.stored(userId, "dailyrecord").isEmpty());

        Map<String, Object> stored = server.stored(userId, "dailyrecord").get(0);
        // "36.5°C" is stored as the number alone, and 36.5 is described as 正常 (normal).
        assertEquals("36.5", stored.get("record_value"));
        assertEquals("正常", stored.get("sign_description"));
    }

    @Test
    public void dailyAllShowsOneTabPerItem() throws Exception {
        TestSupport.server();
        TestSupport.login("13800001202");
        // Started without extras, the screen builds its pager from its own item list.
        DailyAllActivity activity = Robolectric.buildActivity(DailyAllActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.daily_pager);
        // Six pages; page index 4 is the intake and output page.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("出入量", pager.getAdapter().getPageTitle(4));
    }

    @Test
    public void dailyTwoDetailOpensTheItemsExplanation() throws Exception {
        TestSupport.server();
        TestSupport.login("13800001203");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyTwoDetailActivity.class)
                .putExtra("DAILY_TYPE", 1);
        DailyTwoDetailActivity activity = Robolectric.buildActivity(DailyTwoDetailActivity.class, intent).setup().get();
        assertEquals("血压", ((TextToolBarLayout) activity.findViewById(R.id.toolbar)).getTitleContent());
        // Page 1 of the detail is the trend page.
        assertEquals("趋势", ((ViewPager) activity.findViewById(R.id.daily_detail_pager)).getAdapter().getPageTitle(1));

        activity.findViewById(R.id.toolbar_menu_img).performClick();
        Intent next = null;
        // A hand-written loop rather than waitFor, because each pass also takes the next started
        // intent, and that result is needed afterwards.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        // The menu icon starts WebActivity with the item's name as WEB_TITLE.
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("血压", next.getStringExtra("WEB_TITLE"));
    }

    @Test
    public void dailyTwoDetailSurvivesARotation() throws Exception {
        TestSupport.server();
        TestSupport.login("13800001204");
        // Each record page (温度, 血压, 血糖, 心率, 出入量) comes back through its no-argument constructor.
        for (int type = 0; type <= 4; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyTwoDetailActivity.class)
                    .putExtra("DAILY_TYPE", type);
            // recreate destroys the activity and builds it again, as a rotation does, so each page
            // fragment must come back through its no-argument constructor.
            DailyTwoDetailActivity activity = Robolectric.buildActivity(DailyTwoDetailActivity.class, intent).setup().recreate().get();
            assertNotNull(activity.findViewById(R.id.btn_submit));
        }
    }
}
