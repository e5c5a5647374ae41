/*
 * Walks the app from its start to a tab-0 record screen as a person would, for tests to share.
 * launch logs in and sets stage 2 over the app's own repository. It then starts the launcher,
 * cancels the overlay-permission dialog and shows tab 0. tap clicks an entry, and next builds
 * whatever screen the click started after checking its class. open chains launch and tap. day
 * opens the daily list and waits for its cards, and card lays that list out so a row can be
 * clicked.
 */
package com.valroza.quasarpatientproject

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valroza.quasarpatientproject.activity.DailyTwoActivity
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog
import com.allaria.transplant.LauncherTest
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Opens a health-record entry of tab 0 from the program's start, as a person does. */
object RecordEntry {
    /**
     * Saves the user's stage over the app's own call (the entries ask for it, userNeedInput),
     * starts the app from the launcher and shows tab 0.
     */
    @JvmStatic
    fun launch(phone: String): MainActivity {
        TestSupport.login(phone)
        // runBlocking waits for the stage save to finish before launching, so the entries see
        // stage 2 when they ask for it.
        runBlocking { UserRepository.editOtherInfo(mapOf("stage" to "2")).await() }
        val main = TestSupport.launch(phone)
        // The start asks for the overlay permission; the person taps cancel.
        ShadowDialog.getShownDialogs().filter { it.isShowing && it is DoubleMenuTitleDialog }
            .forEach { it.findViewById<View>(R.id.cancel_btn).performClick() }
        // Tab 0 holds the health-record entries that tap, open and day go on to click.
        LauncherTest.tab(main, 0)
        return main
    }

    /** Taps tab 0's entry [button] and returns the screen it starts, started (its controller). */
    @JvmStatic
    fun <T : Activity> tap(main: MainActivity, button: Int, cls: Class<T>): ActivityController<T> {
        main.findViewById<View>(button).performClick()
        // Idling the main looper runs the click's posted work, so the started intent is recorded
        // before next reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return next(main, cls)
    }

    /** [launch], then [tap] the entry [button]. */
    @JvmStatic
    fun <T : Activity> open(phone: String, button: Int, cls: Class<T>): ActivityController<T> =
        tap(launch(phone), button, cls)

    /** Builds the screen that [from] started last, checking it is a [cls]. */
    @JvmStatic
    fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = TestSupport.started(from)
        // check throws IllegalStateException naming the started component when the click opened
        // some other screen, so the test stops at the wrong turn.
        check(intent.component!!.className == cls.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The day view (tab 0, daily records) from the program's start, with its cards listed. */
    @JvmStatic
    fun day(phone: String): DailyTwoActivity {
        val day = open(phone, R.id.btn_health_daily, DailyTwoActivity::class.java).get()
        // Waits until the list holds more than 12 cards; a missing adapter counts as 0, so the
        // wait goes on rather than throwing.
        TestSupport.idleUntil { (day.findViewById<RecyclerView>(R.id.daily_two_list).adapter?.itemCount ?: 0) > 12 }
        return day
    }

    /** Taps the day view's card at [row] (0 temperature, 1 blood pressure, ...) and returns the screen it opens. */
    @JvmStatic
    fun <T : Activity> card(day: DailyTwoActivity, row: Int, cls: Class<T>): T {
        val list = day.findViewById<RecyclerView>(R.id.daily_two_list)
        // An exact 480 by 10000 measure and layout makes the layout manager create the rows;
        // findViewByPosition returns null for a row not laid out, and the !! would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 10000)
        list.layoutManager!!.findViewByPosition(row)!!.performClick()
        return next(day, cls).get()
    }
}
