/*
 * Runs the whole start through TestSupport.launch, which taps through consent, phone, SMS code and
 * any sex dialog and returns MainActivity. It then checks that the login cache holds the phone and
 * that tapping a tab changes the one visible fragment. tab is in the companion so that other tests
 * can tap tabs the same way.
 */
package com.allaria.transplant

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.activity.user.SettingActivity
import com.allaria.transplant.ui.fragment.HealthFragment
import com.allaria.transplant.ui.fragment.MeFragment
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the program's start: consent, phone and SMS-code login, the five tabs. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherLogsInAndOpensTheTabs() {
        val main = TestSupport.launch("13900000151")
        assertEquals("13900000151", UserController.getInstance()!!.loginResultCache!!.phone)
        // A lambda, so each call looks up the fragment visible at that moment; single() fails when
        // zero or several are visible.
        val shown = { main.supportFragmentManager.fragments.single { it.isVisible } }
        assertTrue(shown() is HealthFragment)

        // Position 4 is the fifth and last tab, the one that shows MeFragment.
        tab(main, 4)
        assertTrue(shown() is MeFragment)
        main.findViewById<View>(R.id.btn_mine_setting).performClick()
        // Only the started Intent's target is checked; SettingActivity itself is never built.
        assertEquals(SettingActivity::class.java.name, TestSupport.started(main).component!!.className)
    }

    companion object {
        /** Taps the main screen's tab at position, as a person does. */
        fun tab(main: MainActivity, position: Int) {
            // The tab layout's first child holds one view per tab, so getChildAt(position) is that
            // tab's cell; an out-of-range position gives null and the click throws.
            val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
            tabs.getChildAt(position).performClick()
            // Idling runs the fragment switch that the click posted before the caller looks.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
