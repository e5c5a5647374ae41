/*
 * Launches the app as a given user through TestSupport, waits for one particular dialog type to
 * show, taps it, and checks the intent it starts or the file it writes. The test server is shared,
 * so values set with setSeed are restored in finally blocks, letting later tests see the server's
 * earlier data. shown() picks the most recent dialog of a type from Robolectric's list of shown
 * dialogs, and the tab and row helpers come from Tabs and TestSupport. Each test pauses 600 ms
 * before some of its clicks.
 */
package com.allaria.transplant.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.ui.activity.MainActivity
import com.allaria.transplant.ui.activity.SplashActivity
import com.allaria.transplant.ui.activity.me.AppDownloadActivity
import com.allaria.library.common.core.user.UserController
import androidx.recyclerview.widget.RecyclerView
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.FeedbackActivity
import com.valroza.quasarpatientproject.activity.PicBrowserActivity
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog
import com.valroza.quasarpatientproject.widget.dialog.OperationYearDialog
import com.valroza.quasarpatientproject.widget.dialog.OutPatientDialog
import com.valroza.quasarpatientproject.widget.dialog.UpdateVersionHintDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate

/** From the launcher: the main screen's prompts and the pages the tabs offer. */
@RunWith(RobolectricTestRunner::class)
class MainPromptsTest {
    /**
     * reified T lets filterIsInstance select by the real dialog class; the result is null if no
     * dialog of that type has been shown.
     */
    private inline fun <reified T : Dialog> shown(): T? = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull()

    /** On the operation's anniversary the reopened app shows the years; its detail opens the reminder page. */
    @Test
    fun operationAnniversaryIsShown() {
        TestSupport.launch("13900011001")
        // Sets the operation date to exactly three years before today, so today is its anniversary
        // and the dialog's text should contain "3".
        runBlocking { UserRepository.editUserDetail(mapOf("operation_date" to LocalDate.now().minusYears(3).toString())).await() }
        // The splash screen is built after the date is saved, so the reopened app sees the new
        // date, and the main screen is then built from the intent the splash started.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, TestSupport.started(splash)).setup().get()
        TestSupport.idleUntil { shown<OperationYearDialog>() != null }
        val dialog = shown<OperationYearDialog>()!!
        assertTrue(dialog.findViewById<TextView>(R.id.year_content).text.contains("3"))
        Thread.sleep(600)
        dialog.findViewById<View>(R.id.look_btn).performClick()
        val web = TestSupport.started(main)
        assertEquals("周年提醒", web.getStringExtra("WEB_TITLE"))
        Robolectric.buildActivity(com.valroza.quasarpatientproject.activity.WebActivity::class.java, web).setup()
    }

    /** The doctors' closure notices the server publishes show once a day. */
    @Test
    fun doctorClosuresAreShown() {
        val server = TestSupport.server()
        // Seeds one doctor with one closure period, which is enough for the closures dialog to
        // show.
        server.setSeed("doctor_closes", """[{"real_name":"王明","icon":"","data":[{"close_str":"6月1日至6月7日","close_reason":"外出学习"}]}]""")
        try {
            TestSupport.launch("13900011002")
            TestSupport.idleUntil { shown<OutPatientDialog>() != null }
            val dialog = shown<OutPatientDialog>()!!
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.tv_dismiss).performClick()
            assertTrue(!dialog.isShowing)
        } finally {
            // Sets the seed back to an empty list, so later tests in the same JVM get no closures
            // dialog.
            server.setSeed("doctor_closes", "[]")
        }
    }

    /** A newer version_number offers the update; its button downloads the APK. */
    @Test
    fun newerVersionIsDownloaded() {
        val server = TestSupport.server()
        // saveFile returns the address the server serves the three bytes from, and that address
        // becomes the seed's apk_url.
        val apk = server.saveFile("apk/app.apk", byteArrayOf(1, 2, 3))
        // setSeed returns the previous value, which the finally block writes back.
        val old = server.setSeed("app_version", """{"version_name":"2.0","version_number":"2","description":"新功能","apk_url":"$apk","isMustDownload":false}""")
        try {
            val main = TestSupport.launch("13900011003")
            TestSupport.idleUntil { shown<UpdateVersionHintDialog>() != null }
            val dialog = shown<UpdateVersionHintDialog>()!!
            assertTrue(dialog.findViewById<TextView>(R.id.update_content).text.contains("新功能"))
            Thread.sleep(600)
            dialog.findViewById<View>(R.id.sure_btn).performClick()
            val dir = main.externalCacheDir!!
            // The finished download is recognised by its PATIENT_ name prefix and its exact length
            // of 3 bytes. listFiles()!! throws if the cache directory cannot be listed.
            TestSupport.idleUntil { dir.listFiles()!!.any { it.name.startsWith("PATIENT_") && it.length() == 3L } }
            assertTrue(dir.listFiles()!!.any { it.name.startsWith("PATIENT_") && it.length() == 3L })
        } finally {
            server.setSeed("app_version", old.toString())
        }
    }

    /** Without the overlay permission, "立即打开" opens the overlay settings. */
    @Test
    fun overlayPromptOpensSettings() {
        val main = TestSupport.launch("13900011004")
        TestSupport.idleUntil { shown<DoubleMenuTitleDialog>() != null }
        val dialog = shown<DoubleMenuTitleDialog>()!!
        assertEquals("立即打开", dialog.findViewById<TextView>(R.id.sure_btn).text.toString())
        dialog.findViewById<View>(R.id.sure_btn).performClick()
        // The settings screen is started for a result, so it is taken from the activity's
        // started-for-result list.
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.action)
    }

    /** The app from its launcher as phone, home tab, its 客服 entry tapped: the service sheet shows. */
    private fun serviceSheet(phone: String): MainActivity {
        val (main, home) = Tabs.home(phone)
        // Finds the views on the home fragment whose text is 客服 and taps the first; first() throws
        // if there is none.
        val kf = ArrayList<View>().also { home.requireView().findViewsWithText(it, "客服", View.FIND_VIEWS_WITH_TEXT) }.first()
        Thread.sleep(600)
        kf.performClick()
        return main
    }

    /** The home page's customer service sheet opens the chat with service account "82". */
    @Test
    fun customerServiceOpensTheChat() {
        val main = serviceSheet("13900011005")
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.ll_sx).performClick()
        val chat = TestSupport.started(main)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat intent carries "82" as its MESSAGE_ID extra.
        assertEquals("82", chat.getStringExtra("MESSAGE_ID"))
        Robolectric.buildActivity(ChatActivity::class.java, chat).setup()
    }

    /** The sheet's phone entry lists the service numbers; a tap dials the one tapped. */
    @Test
    fun customerServiceByPhoneDials() {
        val main = serviceSheet("13900011016")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_phone).performClick()
        val number = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_phone1)
        Thread.sleep(600)
        number.performClick()
        val dial = TestSupport.started(main)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial data is "tel:" plus the tapped number with hyphens removed, so "400-123-4567"
        // would become "tel:4001234567".
        assertEquals("tel:" + number.text.toString().replace("-", ""), dial.dataString)
        // Requires at least seven digits after "tel:" and nothing else, so no hyphens or spaces
        // can remain.
        assertTrue(Regex("tel:\\d{7,}").matches(dial.dataString!!))
    }

    /** The Me tab's medal entry opens the app download page, whose picture is saved. */
    @Test
    fun appDownloadPageOpens() {
        val (main, me) = Tabs.me("13900011007")
        Thread.sleep(600)
        me.requireView().findViewById<View>(R.id.tv_medal_achievement).performClick()
        val intent = TestSupport.started(main)
        assertEquals(AppDownloadActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(AppDownloadActivity::class.java, intent).setup().get()
        // The download page shows its QR code image.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_app_qrcode).visibility)
    }
    /** A picture added to the Me tab's feedback opens in the picture browser. */
    @Test
    fun feedbackPictureOpensInTheBrowser() {
        val (main, me) = Tabs.me("13900011009")
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Thread.sleep(600)
        me.requireView().findViewById<View>(R.id.btn_mine_complaint).performClick()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, TestSupport.started(main)).setup().get()
        val pics = screen.findViewById<RecyclerView>(R.id.feed_img_list)
        Tabs.row(pics, 0).findViewById<View>(R.id.content_img).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_folder).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        val photo = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("SELECT_PHOTO_DATA", """[{"imgPath":"${photo.absolutePath}"}]"""))
        // Two items means the one picked photo plus the add tile.
        TestSupport.idleUntil { pics.adapter!!.itemCount == 2 }
        Thread.sleep(600)
        // Row 0 is now the photo, not the add tile, so tapping it opens the browser instead of the
        // picker.
        Tabs.row(pics, 0).findViewById<View>(R.id.content_img).performClick()
        val browse = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PicBrowserActivity::class.java.name, browse.component!!.className)
        // The browser receives picture data containing an http address, not only the local file
        // path.
        assertTrue(browse.getStringExtra("PIC_DATA")!!.contains("http"))
        Robolectric.buildActivity(PicBrowserActivity::class.java, browse).setup()
    }
}
