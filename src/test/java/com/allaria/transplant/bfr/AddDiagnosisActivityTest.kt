/*
 * Checks the result AddDiagnosisActivity hands back. Each test opens it with an empty JSON list of
 * earlier diagnoses. The first test types a diagnosis into the dialog from the long widget,
 * confirms it, and then confirms from the toolbar menu; it expects the activity to finish with
 * RESULT_OK and the typed text in the "result" extra. The second test confirms with nothing chosen
 * and expects the activity to stay open.
 */
package com.allaria.transplant.bfr

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.allaria.transplant.R
import com.valroza.quasarpatientproject.activity.AddDiagnosisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The order's diagnosis, typed in, goes back to the confirm screen; none chosen, nothing goes back. */
@RunWith(RobolectricTestRunner::class)
class AddDiagnosisActivityTest {
    private fun open(): AddDiagnosisActivity {
        // As BFRConfirmOrderActivity opens it: the diagnoses chosen so far under "datas".
        val intent = Intent(RuntimeEnvironment.getApplication(), AddDiagnosisActivity::class.java).putExtra("datas", "[]")
        // setup() runs the activity through create, start, resume and visible, so its views can be
        // found as soon as this returns.
        return Robolectric.buildActivity(AddDiagnosisActivity::class.java, intent).setup().get()
    }

    @Test
    fun typedDiagnosisIsReturned() {
        val activity = open()
        activity.findViewById<View>(R.id.tv_widget_long).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.input_content).setText("IgA肾病")
        dialog.findViewById<View>(R.id.sure_btn).performClick()
        activity.findViewById<View>(R.id.toolbar_menu_text).performClick()
        // Runs the main-looper work the menu click queued, so the finish and the result are in
        // place before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Only containment is checked, so the test does not depend on how the result string wraps
        // the typed diagnosis.
        assertTrue(shadowOf(activity).resultIntent.getStringExtra("result")!!.contains("IgA肾病"))
    }

    @Test
    fun nothingChosenStaysOpen() {
        val activity = open()
        activity.findViewById<View>(R.id.toolbar_menu_text).performClick()
        // The list from open() is empty and nothing was typed, so the menu click must leave the
        // activity running.
        assertTrue(!activity.isFinishing)
    }
}
