/*
 * Builds the PDF screen from an intent carrying a url and a title, with the test server holding
 * the file. Before each build the storage permission is granted or denied. The screen's load is
 * then followed by idling the main looper until the PDF view holds a document. Granted, the view
 * must end up with the server's exact bytes. Denied, it must hold nothing. A url the server never
 * stored must make the save button show the network-error toast.
 */
package com.valroza.quasarpatientproject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.allaria.transplant.TestSupport;
import com.github.barteksc.pdfviewer.PDFView;
import com.valroza.quasarpatientproject.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The PDF view shows the document at the url it is given, once storage access is granted. */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    /**
     * setup runs the activity through create, start and resume, so the title is set and any fetch
     * the screen starts on creation has begun.
     */
    private PDFViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "随访记录");
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 100 times 50 ms, about 5 s, idling the main looper each round so work posted to
     * it runs; returns null if the view still holds no document.
     */
    private static byte[] waitForDocument(PDFView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDocument() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDocument();
    }

    @Test
    public void showsTheDocumentAtTheUrl() throws Exception {
        // The bytes only need to be recognisable: the assert compares the exact array the view
        // ends up with against what the server stored.
        byte[] pdf = "%PDF-1.4 follow-up".getBytes(StandardCharsets.UTF_8);
        String url = TestSupport.server().saveFile("follow/record.pdf", pdf);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PDFViewActivity activity = open(url);

        assertEquals("随访记录", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertArrayEquals(pdf, waitForDocument(activity.findViewById(R.id.pdfView)));
    }

    @Test
    public void withoutStorageAccessNothingIsFetched() throws Exception {
        String url = TestSupport.server().saveFile("follow/other.pdf", new byte[]{1});
        // With the permission denied, the 300 ms wait and the looper idle give a fetch time to
        // show up had one started.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PDFViewActivity activity = open(url);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(((PDFView) activity.findViewById(R.id.pdfView)).getDocument());
    }

    /** Saving a document that the server does not answer (a 404, so no body) shows a network error. */
    @Test
    public void savingAMissingDocumentShowsANetworkError() throws Exception {
        // This path was never saved on the test server, so the request gets a 404 with no body.
        String url = TestSupport.server().baseUrl() + "/follow/gone.pdf";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PDFViewActivity activity = open(url);

        activity.findViewById(R.id.download_pic).performClick();
        FollowUpRecordsTest.waitFor(() -> FollowUpRecordsTest.toastText().equals("网络错误"));
        assertEquals("网络错误", FollowUpRecordsTest.toastText());
    }
}
