/*
 * Shared setup: each helper launches the app with a phone login and returns the main activity
 * paired with the fragment a test starts from, and row lays out a list so that a tappable row
 * exists.
 */
package com.allaria.transplant.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.LauncherTest
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.fragment.HealthFragment
import com.allaria.transplant.ui.fragment.MeFragment
import com.allaria.transplant.ui.fragment.TransplantFragment

/** The app started at its launcher and logged in, on the tab a job starts from. */
object Tabs {
    /** Tab 0's home part (TransplantFragment). */
    fun home(phone: String): Pair<MainActivity, TransplantFragment> {
        val main = TestSupport.launch(phone)
        val health = main.supportFragmentManager.fragments.filterIsInstance<HealthFragment>().single()
        // TransplantFragment sits inside HealthFragment, so it is looked up through the health
        // fragment's child manager; single() fails unless exactly one is found.
        return main to health.childFragmentManager.fragments.filterIsInstance<TransplantFragment>().single()
    }

    /** Tab 4, the Me tab. */
    fun me(phone: String): Pair<MainActivity, MeFragment> {
        val main = TestSupport.launch(phone)
        LauncherTest.tab(main, 4)
        return main to main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
    }

    /** The row at position of a list, laid out so that it can be tapped. */
    fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView creates no view holders until it is measured and laid out. The fixed 480
        // by 4000 size leaves room for many rows, and the !! fails for a position that has no
        // bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
