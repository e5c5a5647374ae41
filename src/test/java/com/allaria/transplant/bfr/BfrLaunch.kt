/*
 * Shared navigation for the BFR tests. groupTab launches and logs in, switches MainActivity to tab
 * 2 and waits until GroupFragment's item list has rows. text finds a view by its exact text.
 * firstOrder uses both: it opens the order list from the tab's orders entry, waits for the orders
 * request and the first row, clicks that row and returns the intent the click started.
 */
package com.allaria.transplant.bfr

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.LauncherTest
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.activity.order.BFROrderActivity
import com.allaria.transplant.ui.fragment.GroupFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** From the launcher to MainActivity's tab 2 (the test packages), as a person goes there. */
object BfrLaunch {
    /** Logs in from the launcher and taps tab 2; answers the main screen and the tab's view once its items show. */
    fun groupTab(phone: String): Pair<MainActivity, View> {
        val main = TestSupport.launch(phone)
        LauncherTest.tab(main, 2)
        // single() requires exactly one GroupFragment among the attached fragments, and
        // requireView() throws if that fragment has no view yet.
        val view = main.supportFragmentManager.fragments.filterIsInstance<GroupFragment>().single().requireView()
        val children = view.findViewById<RecyclerView>(R.id.rv_child)
        TestSupport.idleUntil { (children.adapter?.itemCount ?: 0) > 0 }
        return main to view
    }

    /** The first view under root whose text is exactly text. */
    fun text(root: View, text: String): TextView? {
        // Exact match, depth first; returns the first hit, or null if nothing under root matches.
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) text(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** From the launcher: tab 2, its orders entry, then the first order's row; answers the intent that opens its detail. */
    fun firstOrder(phone: String): Intent {
        val (main, tab) = groupTab(phone)
        text(tab, "我的订单")!!.performClick()
        val orders = Robolectric.buildActivity(BFROrderActivity::class.java, TestSupport.started(main)).setup().get()
        val list = orders.findViewById<RecyclerView>(R.id.listRecyclerView)
        // The list screen is ready only when it has rows and the getBfrOrders request appears
        // among the server's calls.
        TestSupport.idleUntil { list.adapter!!.itemCount > 0 && TestSupport.server().calls().contains("bfrtest/getBfrOrders") }
        // One more idle lets work queued in the pass that met the wait run before the layout.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // Returns the intent the row click asked to start, taken from the orders activity's
        // shadow.
        return TestSupport.started(orders)
    }
}
