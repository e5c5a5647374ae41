/*
 * Tests the profile screen against the test server: a nickname edited through the input dialog,
 * and an address picked for a city with no districts. idleUntil pumps the main looper until the
 * screen's detail data or the server's user record changes. all flattens a view tree so widgets
 * without usable ids can be found by type.
 */
package com.allaria.transplant.ui.activity.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import com.allaria.library.widget.lineview.ItemDataView
import com.allaria.transplant.TestSupport
import com.valroza.quasarpatientproject.R
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My profile loads from the server, and a new nickname is stored there. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    /**
     * Polls for up to 5 s, idling and sleeping 20 ms between checks; unlike the other files'
     * waitFor, it does no final idle and returns quietly on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first list of the view and every descendant, each parent before its children; a view
     * that is not a ViewGroup yields just itself.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun nicknameIsEdited() {
        val server = TestSupport.server()
        // Launcher -> login -> the Me tab's 个人资料.
        val (main, _) = com.allaria.transplant.ui.Tabs.me("13900090211")
        // The id is read after Tabs.me has logged in, to look up the stored user record.
        val userId = com.allaria.library.common.core.user.UserController.getInstance()!!.user_id()!!
        main.findViewById<View>(R.id.btn_mine_info).performClick()
        // TestSupport.started(main) supplies the intent the 个人资料 tap started.
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java, TestSupport.started(main)).setup().get()
        idleUntil { screen.mViewModel.detailData.value != null }
        // The row's click throttle lets a tap through only 500 ms after the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The first ItemDataView in tree order is taken as the nickname row.
        all(screen.window.decorView).filterIsInstance<ItemDataView>().first().performClick()
        val dialog = ShadowDialog.getLatestDialog() as InputWidgetDialog
        dialog.findViewById<EditText>(R.id.input_view).setText("小林")
        dialog.findViewById<View>(R.id.btn_sure).performClick()
        // The save is asynchronous, so the test waits until the server holds the new nick.
        idleUntil { server.user(userId)["nick"] == "小林" }

        assertEquals("小林", server.user(userId)["nick"])
    }

    /** A city with no districts is stored as "province-city", with no "null" for the missing level. */
    @Test
    fun cityWithoutDistrictsIsStoredWithoutNull() {
        val server = TestSupport.server()
        val userId = TestSupport.login("13900090212").id
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        idleUntil { screen.mViewModel.detailData.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        screen.findViewById<View>(R.id.item_data_view).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val province = all(picker.window!!.decorView).filterIsInstance<NumberPicker>()[0]
        // Setting value by code does not call the picker's listener, so the change is delivered by
        // hand. Index 2 selects the province whose city is expected below.
        province.value = 2
        shadowOf(province).onValueChangeListener.onValueChange(province, 0, 2)
        // The confirm button has no id to use, so it is found by its text 确定.
        all(picker.window!!.decorView).filterIsInstance<Button>().first { it.text == "确定" }.performClick()
        idleUntil { server.user(userId)["address"] != null }

        assertEquals("广东省-东莞市", server.user(userId)["address"])
    }
}
