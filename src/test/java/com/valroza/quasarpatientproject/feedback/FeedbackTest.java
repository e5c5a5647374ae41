/*
 * Checks the feedback screen end to end against the stub server. It opens the screen from the Me
 * tab's button, hosted in a bare activity, and checks that submitting without a category only
 * toasts. It then picks a category, adds one picture by answering the picker's result with a
 * temporary file, and submits. The test reads the stored feedback row and waits for the
 * confirmation button that appears afterwards. waitFor and laidOut poll the main looper and force
 * list layout, the same way as in the event tests.
 */
package com.valroza.quasarpatientproject.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.fragment.MeFragment;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Feedback with a category, text and a picture reaches the server; a category is required. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Polls up to 100 × 50 ms, about 5 seconds, idling the main looper each round. It returns
     * without failing on timeout, leaving the following assertion to report it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView laidOut(Activity activity, int id) {
        // Lays the list out at 480 by 2000 so its rows are created and getChildAt finds them.
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void feedbackWithAPictureIsStored() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13900001130").getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The Me tab's 我要吐槽 opens the screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and its views at once, so the findViewById on the next
        // line can find the button.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        host.findViewById(com.allaria.transplant.R.id.btn_mine_complaint).performClick();
        // Robolectric records the started intent but does not start the activity, so the screen is
        // built from that intent below.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();

        ((EditText) screen.findViewById(R.id.feed_content)).setText("聊天页面打不开");
        screen.findViewById(R.id.submit_btn).performClick();
        // Here the toast's own view is the TextView, unlike the toast_msg layout the other tests
        // read.
        assertEquals("请选择反馈类目", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // 功能异常, then the "+" cell -> 图片 -> the picker answers one picture, which goes up to COS.
        laidOut(screen, R.id.feed_list).getChildAt(0).performClick();
        laidOut(screen, R.id.feed_img_list).getChildAt(0).findViewById(R.id.content_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_folder).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The image cell opens the same media dialog and picker as the event editor, with request
        // code 1001.
        assertEquals(1001, picker.requestCode);
        File photo = File.createTempFile("feedback", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("SELECT_PHOTO_DATA", "[{\"imgPath\":\"" + photo.getAbsolutePath() + "\"}]"));
        // Two items means the added picture plus the add cell, and the counter reads 1 of a
        // maximum of 9.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.feed_img_list)).getAdapter().getItemCount() == 2);
        assertEquals("1/9", ((TextView) screen.findViewById(R.id.pic_size)).getText().toString());

        screen.findViewById(R.id.submit_btn).performClick();
        // The sure_btn view exists only after a submit succeeds, so its appearance marks the save
        // as done.
        waitFor(() -> screen.findViewById(R.id.sure_btn) != null);

        List<Map<String, Object>> stored = server.stored(userId, "feedback");
        assertEquals(1, stored.size());
        assertEquals("聊天页面打不开", stored.get(0).get("content"));
        assertEquals("功能异常", stored.get(0).get("complaint_type"));
        // The stored picture list, under the key pitchers, must point at the stub server's
        // uploaded file path.
        assertTrue(String.valueOf(stored.get(0).get("pitchers")).contains("/stub/files/"));
        assertNotNull(screen.findViewById(R.id.sure_btn));
    }
}
