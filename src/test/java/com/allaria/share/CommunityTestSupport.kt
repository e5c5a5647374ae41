package com.allaria.share

import android.os.Looper
import com.allaria.share.common.updateUser
import com.allaria.transplant.TestSupport
import org.robolectric.Shadows.shadowOf

/** The community tests' login (the community's USER_* values follow it) and a wait for the network. */
object CommunityTestSupport {
    fun login(phone: String): String {
        val user = TestSupport.login(phone)
        updateUser()
        return user.id
    }

    /** Runs the main looper until done() holds, for at most five seconds. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
