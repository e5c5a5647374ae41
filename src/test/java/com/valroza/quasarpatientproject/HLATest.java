/*
 * Drives the HLA typing screen the way a patient reaches it, checking that a report is saved and
 * that photo files get content uris. The first test goes from the launcher to tab 0 and taps the
 * entry button. It builds the started screen from its intent, types two antigens, saves only, and
 * then reads the record from the test server. It then opens a fresh screen for the same day to see
 * the report load again. The second test builds the screen directly and asks FileProvider for a
 * uri. Helpers from FollowUpRecordsTest do the launching, the polling and the building of started
 * screens.
 */
package com.valroza.quasarpatientproject;

import static com.valroza.quasarpatientproject.FollowUpRecordsTest.launch;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.next;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.userId;
import static com.valroza.quasarpatientproject.FollowUpRecordsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.allaria.transplant.LauncherTest;
import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.valroza.quasarpatientproject.fragment.HLABaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** From the launcher, tab 0 HLA for a patient after transplant: an HLA typing report is saved and shown again; the camera file authority exists. */
@RunWith(RobolectricTestRunner.class)
public class HLATest {

    /**
     * Builds the screen straight from an intent, skipping the launcher; the INTENT_DATE extra
     * picks the day whose report it loads, which is how the first test reopens the day it saved.
     */
    private HLABaseFragment open(String day) {
        return Robolectric.buildActivity(HLABaseFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), HLABaseFragment.class).putExtra("INTENT_DATE", day)).setup().get();
    }

    @Test
    public void aTypingReportIsSavedAndShownAgain() throws Exception {
        MainActivity main = launch("13900000706", "2"); // stage 2: after the transplant
        String userId = userId();
        LauncherTest.Companion.tab(main, 0);
        main.findViewById(R.id.btn_health_histor3).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null); // after organ/getLastDate
        HLABaseFragment a = next(main, HLABaseFragment.class);
        // Waits for organ/getPatient to reach the server before reading the date and typing, so
        // the screen's start-up calls have gone out first.
        waitFor(() -> TestSupport.server().calls().contains("organ/getPatient"));
        String day = a.getDateStr();
        ((EditText) a.findViewById(R.id.tv_a1)).setText("A2");
        ((EditText) a.findViewById(R.id.tv_b1)).setText("B46");
        a.findViewById(R.id.toolbar_menu_text).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel_btn).performClick(); // "仅保存"

        // Saving is asynchronous, so the test polls the server's stored hla list; get(0) takes
        // this user's first entry.
        waitFor(() -> !TestSupport.server().stored(userId, "hla").isEmpty());
        Map<String, Object> item = TestSupport.server().stored(userId, "hla").get(0);
        assertEquals("thiObj", item.get("part"));
        assertEquals(day, item.get("reportDate"));
        assertTrue(String.valueOf(item.get("report")).contains("B46"));

        // A new screen for the saved day has to fetch the report again; the field is checked for
        // 46 alone, not B46.
        HLABaseFragment again = open(day);
        EditText b1 = again.findViewById(R.id.tv_b1);
        waitFor(() -> b1.getText().toString().contains("46"));
        assertTrue(b1.getText().toString().contains("46"));
    }

    @Test
    public void aCameraFileGetsAContentUriFromTheAppsProvider() throws Exception {
        TestSupport.login("13800000773");
        HLABaseFragment a = open("2024-05-06");
        File photo = new File(a.getExternalCacheDir(), "img.png");
        // getUriForFile throws IllegalArgumentException when no provider has this authority or its
        // paths do not cover the external cache dir, so getting to the asserts already shows the
        // provider is set up.
        Uri uri = FileProvider.getUriForFile(a, "com.allaria.transplant", photo);
        assertEquals("content", uri.getScheme());
        assertEquals("com.allaria.transplant", uri.getAuthority());
    }
}
