package com.valroza.quasarpatientproject

import android.app.Activity
import android.os.Looper
import android.view.View
import com.allaria.transplant.LauncherTest
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.UserRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opens a health-record entry of tab 0 from the program's start, as a person does. */
object RecordEntry {
    /**
     * Saves the user's stage over the app's own call (the entries ask for it, userNeedInput),
     * starts the app from the launcher, taps tab 0 and the entry [button], and returns the
     * screen it starts, started (its controller).
     */
    @JvmStatic
    fun <T : Activity> open(phone: String, button: Int, cls: Class<T>): ActivityController<T> {
        TestSupport.login(phone)
        runBlocking { UserRepository.editOtherInfo(mapOf("stage" to "2")).await() }
        val main = TestSupport.launch(phone)
        LauncherTest.tab(main, 0)
        main.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return next(main, cls)
    }

    /** Builds the screen that [from] started last, checking it is a [cls]. */
    @JvmStatic
    fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = TestSupport.started(from)
        check(intent.component!!.className == cls.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(cls, intent).setup()
    }
}
