/*
 * Covers completing the health information. The first test goes from the Me tab to the stage
 * choice, because the user has no health information yet. There it picks stage 2, chooses a
 * primary disease in a dialog, and adds an operation on EditSurgicalActivity. It then saves and
 * checks the stored server records and the Me header after a restart. The second test shows that
 * EditSurgicalActivity, opened with patient_type 1, refuses a relative's ID number that is too
 * short and stays open. idleUntil never fails by itself, so each wait is followed by an assertion.
 */
package com.allaria.transplant.ui.activity.information

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.valroza.quasarpatientproject.activity.EditSurgicalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Complete the health information: stage, primary disease and an operation, then save. */
@RunWith(RobolectricTestRunner::class)
class HealthInfoTest {
    /**
     * Polls up to five seconds, running the main looper each turn, and returns quietly when the
     * time runs out.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * measure(0, 0) passes unspecified specs in both directions. The 1000 by 2000 layout then
     * binds view holders, so the row, or the child with the given id, can be clicked.
     */
    private fun RecyclerView.clickRow(position: Int, id: Int? = null) {
        measure(0, 0); layout(0, 0, 1000, 2000)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
    }

    @Test
    fun stageDiseaseAndOperationAreSaved() {
        val server = TestSupport.server()
        // Launcher -> login -> the Me tab's 个人信息 (no health information yet: the stage first).
        val (main, me) = com.allaria.transplant.ui.Tabs.me("13900090271")
        // The login result is captured up front, because its id is the key of this user's stored
        // records.
        val user = com.allaria.library.common.core.user.UserController.getInstance()!!.loginResultCache!!
        main.findViewById<View>(R.id.btn_mine_information).performClick()
        val choose = Robolectric.buildActivity(ChooseStageActivity::class.java, com.allaria.transplant.TestSupport.started(main)).setup().get()
        // Row position 2 is the stage that arrives as stage_type 2 and is later stored as "2".
        choose.findViewById<RecyclerView>(R.id.list_recycler_view).clickRow(2)
        val next = ArrayList<View>()
        // The next button is found by its text anywhere in the window.
        choose.window.decorView.findViewsWithText(next, "下一步", View.FIND_VIEWS_WITH_TEXT)
        next.single().performClick()
        val toInfo = shadowOf(choose).nextStartedActivity
        assertEquals(2, toInfo.getIntExtra("stage_type", -1))

        val info = Robolectric.buildActivity(HealthInfoActivity::class.java, toInfo).setup().get()
        // Runs the info screen's startup work before its disease item is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        info.findViewById<View>(R.id.item_diease_container).performClick()
        val diseases = ShadowDialog.getLatestDialog()
        // Row 1 is ticked through its ll_container and confirmed with tv_sure; the screen then
        // shows that disease's name.
        diseases.findViewById<RecyclerView>(R.id.rv_event_type).clickRow(1, R.id.ll_container)
        diseases.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("IgA肾病", info.findViewById<TextView>(R.id.item_right_text_diease).text.toString())

        // The operation is added on its own screen and the list reloads.
        info.findViewById<View>(R.id.add_btn).performClick()
        val toEdit = shadowOf(info).nextStartedActivity
        val edit = Robolectric.buildActivity(EditSurgicalActivity::class.java, toEdit).setup().get()
        // On this path the relative's ID section is hidden; the second test reaches its kinship ID
        // field.
        assertEquals(View.GONE, edit.findViewById<View>(R.id.kinship_container).visibility)
        edit.findViewById<EditText>(R.id.edt_date).setText("2020-05-06")
        edit.findViewById<EditText>(R.id.edt_type).setText("肾移植")
        edit.findViewById<View>(R.id.toolbar_menu_text).performClick()
        // Saving finishes the editor only after the request completes, so the test polls for it.
        idleUntil { edit.isFinishing }
        val list = info.findViewById<RecyclerView>(R.id.operation_list)
        // The info list reloads when the editor closes; the wait ends once it holds more than one
        // item.
        idleUntil { list.adapter!!.itemCount > 1 }
        // single() also fails if the operation was stored twice.
        assertEquals("肾移植", server.stored(user.id, "operation").single()["transplant_type"])

        info.findViewById<View>(R.id.toolbar_menu).performClick()
        idleUntil { info.isFinishing }
        // The info screen finishes with RESULT_OK after its save.
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
        val other = server.stored(user.id, "other_info").single()
        // The stage is stored as the string "2", from the row picked on the stage screen.
        assertEquals("2", other["stage"])
        assertEquals("IgA肾病", other["primary_disease"])

        // Back on the Me tab (its start reloads the user) the header no longer asks for the information.
        val header = me.requireView().findViewById<TextView>(R.id.tv_name)
        // Before the restart, the header still asks for the health information.
        assertEquals("请完善您的健康信息", header.text.toString())
        // Stopping, restarting and starting main runs its start again, which reloads the user.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnStop(main); callActivityOnRestart(main); callActivityOnStart(main) }
        idleUntil { header.text.toString() != "请完善您的健康信息" }
        // The header then shows the stage label in place of the prompt.
        assertEquals("术后", header.text.toString())
    }

    /** A living relative donor's operation needs a well-formed ID number of the relative. */
    @Test
    fun relativeDonorNeedsValidIdNumber() {
        TestSupport.server()
        TestSupport.login("13900000142")
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditSurgicalActivity::class.java)
            .putExtra("patient_type", "1")
        val edit = Robolectric.buildActivity(EditSurgicalActivity::class.java, intent).setup().get()
        edit.findViewById<EditText>(R.id.edt_date).setText("2020-05-06")
        edit.findViewById<EditText>(R.id.edt_type).setText("肾移植")
        // A five-character value is not a well-formed ID number, so the save must be refused.
        edit.findViewById<EditText>(R.id.edt_kinship_idcard).setText("12345")
        edit.findViewById<View>(R.id.toolbar_menu_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This toast is a custom view, so its text is read from toast_msg.
        assertEquals("请输入身份证号码", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_msg).text.toString())
        // The editor stays open after the refusal.
        assertTrue(!edit.isFinishing)
    }
}
