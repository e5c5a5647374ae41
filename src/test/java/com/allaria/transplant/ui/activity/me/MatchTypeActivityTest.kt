/*
 * Tests the antibody page of the HLA screen, the pager's second page. Each test stores a report
 * for today through the repository, opens the screen, moves the pager to that page and polls until
 * the page's lists are filled from the report. A tap on the toolbar menu must then send a new
 * organ/editPatient call, and the stored hla record whose part is forObj must hold the page's
 * data. The second test recreates the activity first, so the save has to reach the page the
 * rebuilt pager shows.
 */
package com.allaria.transplant.ui.activity.me

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.allaria.library.common.util.DateUtils
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.MatchTypeRepository
import com.allaria.transplant.data.request.HLARequestBean
import com.allaria.transplant.data.response.FirInfo
import com.allaria.transplant.data.response.MatchTypeHLAResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The MVVM HLA entry. The antibody page shows the day's stored report and saves it back
 * with the page's lists.
 */
@RunWith(RobolectricTestRunner::class)
class MatchTypeActivityTest {
    /**
     * Runs the looper with 20 ms sleeps for up to 5 seconds and returns quietly on timeout; the
     * assertions after it report any failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theAntibodyPageShowsAndSavesTheDaysReport() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900007201")
        val today = DateUtils.getCurrentDate()
        // Each list in the report has one entry, which is why both recycler views are expected to
        // show exactly one row.
        val report = MatchTypeHLAResponse(listOf(FirInfo(tyx = "A2", kybw = "A*02:01")), "阳性", "阴性", "S-1", listOf(FirInfo(tyx = "DR4")))
        runBlocking {
            // runCatching discards any failure of the save, so a failed seed shows up only as the
            // waits below running out.
            runCatching { MatchTypeRepository.saveHlaData(HLARequestBean(report, user.id, null, today, ""), 1).await() }
        }

        // visible() attaches the window, so the pager lays out and creates its fragments.
        val screen = Robolectric.buildActivity(MatchTypeActivity::class.java).setup().visible().get()
        val pager = screen.findViewById<ViewPager2>(R.id.viewpager2)
        pager.currentItem = 1
        lateinit var page: View
        waitFor {
            // Returns false while the fragment has no view yet; otherwise it keeps the view for
            // the assertions below.
            val v = screen.vpAdapter.fragments[1].view ?: return@waitFor false
            page = v
            (v.findViewById<RecyclerView>(R.id.hla_rv1).adapter?.itemCount ?: 0) == 1
        }
        assertEquals(1, page.findViewById<RecyclerView>(R.id.hla_rv1).adapter!!.itemCount)
        assertEquals(1, page.findViewById<RecyclerView>(R.id.hla_rv2).adapter!!.itemCount)

        // Counts the earlier calls so the wait below looks only for a call made by this tap.
        val before = server.calls().count { it.endsWith("organ/editPatient") }
        screen.findViewById<View>(R.id.toolbar_menu).performClick()
        waitFor { server.calls().count { it.endsWith("organ/editPatient") } > before }
        // single() fails if the user has no forObj record or has more than one.
        val saved = server.stored(user.id, "hla").single { it["part"] == "forObj" }
        assertEquals(today, saved["reportDate"])
        // Walks report.detail.firList[0].tyx in the stored map; A2 comes from the first FirInfo of
        // the seeded report.
        assertEquals("A2", ((((saved["report"] as Map<*, *>)["detail"] as Map<*, *>)["firList"] as List<*>)[0] as Map<*, *>)["tyx"])
    }

    @Test
    fun afterRecreationSaveReachesThePageOnScreen() {
        val server = TestSupport.server()
        val user = TestSupport.login("13900007202")
        val report = MatchTypeHLAResponse(listOf(FirInfo(tyx = "B7")), "阳性", "阴性", "S-2", listOf(FirInfo(tyx = "DR1")))
        runBlocking {
            runCatching { MatchTypeRepository.saveHlaData(HLARequestBean(report, user.id, null, DateUtils.getCurrentDate(), ""), 1).await() }
        }

        // The antibody page is opened, then a rotation: the pager puts back its own pages.
        val controller = Robolectric.buildActivity(MatchTypeActivity::class.java).setup().visible()
        controller.get().findViewById<ViewPager2>(R.id.viewpager2).currentItem = 1
        waitFor { controller.get().vpAdapter.fragments[1].view != null }
        // recreate() destroys and rebuilds the activity, and only the new instance is used after
        // this.
        val screen = controller.recreate().get()
        // Waits until the rebuilt pager's page has reloaded the seeded row before saving.
        waitFor { screen.vpAdapter.fragments[1].view?.findViewById<RecyclerView>(R.id.hla_rv1)?.adapter?.itemCount == 1 }
        val before = server.calls().count { it.endsWith("organ/editPatient") }
        screen.findViewById<View>(R.id.toolbar_menu).performClick()
        waitFor { server.calls().count { it.endsWith("organ/editPatient") } > before }
        val saved = server.stored(user.id, "hla").single { it["part"] == "forObj" }
        assertEquals("B7", ((((saved["report"] as Map<*, *>)["detail"] as Map<*, *>)["firList"] as List<*>)[0] as Map<*, *>)["tyx"])
    }
}
