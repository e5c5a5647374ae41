/*
 * Checks that calling the doctor from a chat goes through a bound number and stops after the
 * monthly allowance. Each tap on the phone button opens a new dialog. The first dialog's confirm
 * starts a dial intent to the `telX` number the stub server stored for the bind. After three calls
 * the dialog reports that no chances are left and disables confirm. The server should then hold
 * exactly three bind records.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/** From the launcher (messages tab, the chat's row): the doctor is called through a protected number, three times a month at most. */
@RunWith(RobolectricTestRunner.class)
public class CallDoctorTest {

    /**
     * Waits until the latest dialog is a different object from `before`, so the dialog returned is
     * the one this tap opened. If none appears within about five seconds, the old dialog comes
     * back.
     */
    private static Dialog call(Activity a, Dialog before) throws InterruptedException {
        a.findViewById(R.id.toolbar_menu_phone).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void callsUntilTheMonthlyQuotaIsUsed() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058036").getId();
        Activity a = ChatTestSupport.openChat("13900058036", "医生您好");

        // The first tap already shows two calls left, so this call counts as the first of three.
        Dialog d = call(a, ShadowDialog.getLatestDialog());
        assertNotNull(findText(d.getWindow().getDecorView(), "本月还有2次"));
        // The dial target must be the number bound on the server for this call, not the doctor's
        // own number.
        String telX = String.valueOf(server.stored(me, "phone_bind").get(0).get("telX"));
        d.findViewById(R.id.sure_btn).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + telX, dial.getDataString());

        // Calls two and three each add a bind, so the third dialog in this run is the one that
        // shows no chances left.
        d = call(a, d);
        d = call(a, d);
        d = call(a, d);
        assertNotNull(findText(d.getWindow().getDecorView(), "机会已用完"));
        assertFalse(d.findViewById(R.id.sure_btn).isEnabled());
        // Three records show that the refused call added no bind.
        assertEquals(3, server.stored(me, "phone_bind").size());
    }
}
