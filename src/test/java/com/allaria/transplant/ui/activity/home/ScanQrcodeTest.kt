/*
 * Checks that a doctor's QR card chosen from the gallery opens that doctor's page. Native graphics
 * mode gives bitmaps real pixels, so a code drawn here can be read back by the screen. qrPicture
 * encodes the card's text into a PNG file. The test opens the scan screen from tab 0's home, taps
 * the gallery entry and answers the picker with that file. It then checks that
 * AdvisoryDoctorActivity starts with the id carried in the card's text.
 */
package com.allaria.transplant.ui.activity.home

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A doctor's QR card picked from the gallery opens that doctor's page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanQrcodeTest {
    /**
     * Encodes the text into a 300 by 300 module matrix, paints each cell black or white, and
     * writes the bitmap as a PNG to a new temporary file.
     */
    private fun qrPicture(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        // A set matrix cell is a dark module, so it becomes a black pixel; every other cell
        // becomes white.
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("card", ".png")
        // use closes the stream even if compress throws; for PNG the quality argument is ignored
        // because the format is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun doctorCardOpensTheDoctor() {
        // The camera and storage permissions are reported as granted, so the scan screen's
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Launcher -> login -> tab 0's home -> the scan button.
        val (main, home) = com.allaria.transplant.ui.Tabs.home("13900090261")
        home.requireView().findViewById<View>(R.id.btn_transplant_scan).performClick()
        // Runs the work the tap posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(ScanQrcodeActivity::class.java, TestSupport.started(main)).setup().get()
        // 相册 -> the gallery answers the card's picture.
        (screen.findViewById<ViewGroup>(R.id.view_top)).getChildAt(2).performClick()
        // The third child of view_top is the gallery entry; it must start the picker for result
        // with the asserted request code.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(188, picker.requestCode)
        // The card's text carries the doctor id 20001 in JSON after the page address; the same id
        // must arrive as the advisory_id extra.
        val card = qrPicture("https://patient.example/WEB/dr_share_index.html&{\"id\":\"20001\",\"user_type\":\"1\"}")
        // path and realPath both point to the file, so whichever field the screen reads finds the
        // picture.
        val media = LocalMedia().apply { path = card.absolutePath; realPath = card.absolutePath }
        // putIntentResult packs the media list into an intent, as the real gallery would return
        // it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // Decoding and the start of the next screen happen on the main looper, so it is run before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(AdvisoryDoctorActivity::class.java.name, next.component!!.className)
        assertEquals("20001", next.getStringExtra("advisory_id"))
    }
}
