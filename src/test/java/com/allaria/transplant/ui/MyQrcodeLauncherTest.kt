/*
 * Runs the app end to end under Robolectric to check that the user's QR card carries the user's
 * id. It logs in, verifies an identity card through the repository, and then relaunches from the
 * splash screen into the main screen's Me tab. It waits until the app no longer asks for
 * authentication, taps the QR button and builds the card screen from the captured intent. Once the
 * card's image has become a bitmap, it decodes that bitmap and looks for the current user's id.
 * The verification is awaited before the splash screen is built, so the relaunched app starts with
 * a verified user.
 */
package com.allaria.transplant.ui

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.activity.SplashActivity
import com.allaria.transplant.ui.activity.user.MyQrcodeActivity
import com.allaria.transplant.ui.fragment.MeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher. */
@RunWith(RobolectricTestRunner::class)
class MyQrcodeLauncherTest {
    /** Once verified, the reopened app's Me tab opens the QR card, which carries the user's id. */
    @Test
    fun myQrCardCarriesMyId() {
        TestSupport.launch("13900011010")
        // runBlocking with await holds the test until verification has finished, before any screen
        // exists.
        runBlocking { UserRepository.verifyIdCard("李明", "1", "1990-01-01", "110101199001011234", "p.jpg", "b.jpg").await() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // MainActivity is built from the intent the splash screen started, so it gets whatever
        // that intent carries.
        val main = Robolectric.buildActivity(MainActivity::class.java, TestSupport.started(splash)).setup().get()
        // Index 4 is the Me tab, the same index Tabs.me uses.
        com.allaria.transplant.LauncherTest.tab(main, 4)
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        TestSupport.idleUntil { !BaseApplication.instance.userNeedAuth() }
        // Asserted again so the test fails right here if the wait ended while authentication was
        // still needed.
        assertTrue(!BaseApplication.instance.userNeedAuth())
        // Drains every activity start recorded so far, so the next TestSupport.started(main)
        // returns the start caused by the QR tap and not an earlier one.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Lets more than half a second of wall-clock time pass before the tap.
        Thread.sleep(600)
        me.requireView().findViewById<View>(R.id.btn_mine_qrcode).performClick()
        val intent = TestSupport.started(main)
        assertEquals(MyQrcodeActivity::class.java.name, intent.component!!.className)
        val card = Robolectric.buildActivity(MyQrcodeActivity::class.java, intent).setup().get()
        val qr = card.findViewById<ImageView>(R.id.iv_my_qrcode)
        // The code image arrives asynchronously; until it does, the drawable is not a
        // BitmapDrawable and the cast below would fail.
        TestSupport.idleUntil { qr.drawable is BitmapDrawable }
        val id = UserController.instance!!.user_id()
        // The decoded text must contain visitor_id= followed by the id; for an id of 42 it must
        // contain visitor_id=42.
        assertTrue(QRCodeDecoder.syncDecodeQRCode((qr.drawable as BitmapDrawable).bitmap).contains("visitor_id=$id"))
    }
}
