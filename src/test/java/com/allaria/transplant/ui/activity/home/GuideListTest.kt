/*
 * Checks that the guide sorts drugstores by distance from the device. It grants coarse location
 * and gives the location manager a last-known GPS fix. It then opens the guide from the Me tab and
 * waits for three entries. Only the first row is checked, by name and address.
 */
package com.allaria.transplant.ui.activity.home

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.fragment.MeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The guide lists the drugstores nearest the device's position first. */
@RunWith(RobolectricTestRunner::class)
class GuideListTest {
    @Test
    fun nearestDrugstoreFirst() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric then reports this permission as granted to the app's checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The device stands in Haidian, next to the third seeded store.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.982; longitude = 116.310 }
        // The shadow location manager returns this fix from getLastKnownLocation for the GPS
        // provider.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, here)

        // Launcher -> login -> the Me tab's 疑难解答 opens the guide.
        val (host, _) = com.allaria.transplant.ui.Tabs.me("13900090241")
        host.findViewById<View>(R.id.btn_mine_question).performClick()
        // Reads the activity start that the tap on host recorded.
        val open = TestSupport.started(host)
        assertEquals(GuideListActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(GuideListActivity::class.java, open).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list_recycler_view)
        val end = System.currentTimeMillis() + 5000
        // Waits up to five seconds for at least three rows; the exact count is asserted after
        // layout.
        while ((list.adapter?.itemCount ?: 0) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Layout creates the row views; in an unscrolled list, child 0 is adapter position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        assertEquals(3, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("同心医药(海淀店)", first.findViewById<TextView>(R.id.tv_top).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.tv_hint_content).text.contains("中关村大街27号"))
    }
}
