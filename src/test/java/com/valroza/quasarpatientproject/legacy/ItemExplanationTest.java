/*
 * Under Robolectric, the daily-item detail screen for DAILY_TYPE 1 is opened after the stub server
 * starts and a user logs in. The test then taps the toolbar menu icon and waits for the screen to
 * start another activity. That intent must target WebActivity and carry the item's title and
 * explanation page address as the WEB_TITLE and WEB_URL extras.
 */
package com.valroza.quasarpatientproject.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.DailyOtherDetailActivity;
import com.valroza.quasarpatientproject.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The explanation of a daily item opens as a web page. */
@RunWith(RobolectricTestRunner.class)
public class ItemExplanationTest {

    @Test
    public void menuOpensTheItemsExplanation() throws Exception {
        TestSupport.server();
        TestSupport.login("13800001101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyOtherDetailActivity.class);
        intent.putExtra("DAILY_TYPE", 1);
        DailyOtherDetailActivity activity = Robolectric.buildActivity(DailyOtherDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.toolbar_menu_img).performClick();
        Intent next = null;
        // The activity starts only after asynchronous work. The loop therefore sleeps and drains
        // the main looper up to 100 times, about five seconds in all, and stops at the first
        // started intent. If no intent comes, next stays null and the assertNotNull below fails.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("血压", next.getStringExtra("WEB_TITLE"));
        assertEquals("http://items.health-guide.example:8800/explain/blood-pressure.html", next.getStringExtra("WEB_URL"));
    }
}
