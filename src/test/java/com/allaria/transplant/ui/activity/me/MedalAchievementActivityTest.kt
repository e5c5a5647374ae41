/*
 * Opens the medal list from an explicit intent after a full launch for a logged-in phone. The test
 * checks that the grid's first medal has an icon drawable, then taps it and checks that the newest
 * dialog's content reads 初来乍到 before closing it.
 */
package com.allaria.transplant.ui.activity.me

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.ui.Tabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The medal list (in the build, no entry starts it): after a launch it shows the medals; a tap opens the medal's card. */
@RunWith(RobolectricTestRunner::class)
class MedalAchievementActivityTest {
    @Test
    fun theMedalListOpensAMedal() {
        val main = TestSupport.launch("13900011018")
        // The intent is built from the main activity, so the screen starts as if from inside the
        // running app.
        val screen = Robolectric.buildActivity(MedalAchievementActivity::class.java, Intent(main, MedalAchievementActivity::class.java)).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.media_achievement_rv)
        // Row 0 must already exist, so the grid is filled by the time setup() returns.
        val medal = Tabs.row(grid, 0)
        assertNotNull(medal.findViewById<ImageView>(R.id.iv_medal_achievement_icon).drawable)
        medal.performClick()
        // The card is read as the latest shown dialog, so any dialog shown after it would be read
        // instead.
        val card = ShadowDialog.getLatestDialog()
        assertEquals("初来乍到", card.findViewById<TextView>(R.id.tv_content).text.toString())
        card.findViewById<View>(R.id.iv_close).performClick()
    }
}
