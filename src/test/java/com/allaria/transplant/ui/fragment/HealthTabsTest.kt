/*
 * Hosts the health fragments in a bare AppCompatActivity after a login that saved no health info.
 * The first test adds HealthFragment and refreshes it. It expects HealthTabTwoFragment in the
 * container, with btn_health_histor3 invisible. A tap on the daily entry must then start nothing
 * and show the dialog asking for health info. The second test shows HealthTabOneFragment alone and
 * expects its daily button to start no activity.
 */
package com.allaria.transplant.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Tab 0 holds the record entries; without health info (userNeedInput) they ask for it. */
@RunWith(RobolectricTestRunner::class)
class HealthTabsTest {
    /**
     * A plain activity gives the fragments android.R.id.content as a container without any of the
     * app's own screens.
     */
    private fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun healthTabGatesRecordsUntilHealthInfoIsComplete() {
        TestSupport.login("13800001001")
        val host = host()
        val tab = HealthFragment()
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // refreshPage is called.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.refreshPage()
        shadowOf(Looper.getMainLooper()).idle()
        val records = tab.childFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(records is HealthTabTwoFragment)
        val view = records!!.requireView()
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.btn_health_histor3).visibility)

        view.findViewById<View>(R.id.btn_health_daily).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A null here means no intent was recorded: the gate stopped the navigation before it
        // began.
        assertNull(shadowOf(host).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("请先完善您的健康信息", dialog.findViewById<TextView>(R.id.dialog_content).text.toString())
    }

    @Test
    fun tabOneButtonsOpenNothing() {
        TestSupport.login("13800001002")
        val host = host()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HealthTabOneFragment()).commitNow()
        host.findViewById<View>(R.id.btn_health_daily).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
