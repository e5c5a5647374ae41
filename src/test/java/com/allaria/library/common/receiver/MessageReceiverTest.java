/*
 * Launches the whole app for one phone number through TestSupport, empties the queue of activities
 * that launch started, then delivers a tapped push of type "5" to the app's own package and
 * expects the sign-in screen to be the next activity started.
 */
package com.allaria.library.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.allaria.transplant.TestSupport;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    /** While the launched app runs, a tapped push of type "5" (sign-in result) opens the sign-in screen. */
    @Test
    public void tappedSignInPushOpensSignIn() {
        Application app = TestSupport.launch("13900011006").getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        app.sendBroadcast(new Intent(XGPushBaseReceiver.PUSH_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra("kind", "clicked")
                .putExtra("custom_content", "{\"type\":\"5\"}"));
        // Advances the main looper by 300 ms, running work the receiver posted or scheduled within
        // that time.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.allaria.transplant.ui.activity.sign.SignInActivity", started.getComponent().getClassName());
    }
}
