/*
 * Opens the community tab's live page and follows the announced-rooms header's more link into
 * LiveMoreActviity. There it sets a reminder on the single listed room. The more link must start
 * the list with live_type 1. The room's bell must then store one reminder row with status 1 and
 * set remind to 1 on the adapter item.
 */
package com.allaria.share

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.allaria.share.business.home.ui.LiveMoreActviity
import com.allaria.transplant.TestSupport
import org.junit.Assert.assertEquals
import com.allaria.share.business.home.ui.ShareLiveFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The announced rooms list; a tap on the bell sets the reminder. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomsTest {
    @Test
    fun remindAnAnnouncedRoom() {
        val server = TestSupport.server()
        // Launcher -> login -> the community tab -> its 直播 tab -> 直播预告's "more".
        val (main, home) = CommunityTestSupport.community("13900090061")
        val me = com.allaria.share.common.USER_ID
        (home.mDataBind.tablayout.getTitleView(2).parent as android.view.View).performClick()
        // The live page exists only after its tab title is tapped, so the wait covers both its
        // creation and its first data.
        CommunityTestSupport.idleUntil { home.childFragmentManager.fragments.any { it is ShareLiveFragment && it.courseAdapter.data.isNotEmpty() } }
        val live = home.childFragmentManager.fragments.filterIsInstance<ShareLiveFragment>().single()
        // The adapter mixes header rows with room rows, so the header is found by its text rather
        // than by a fixed position.
        val header = live.courseAdapter.data.indexOfFirst { it.isHeader && it.msg == "直播预告" }
        CommunityTestSupport.row(live.requireView().findViewById(R.id.rv_course), header).findViewById<android.view.View>(R.id.more).performClick()
        val intent = TestSupport.started(main)
        // A default of -1 makes a missing extra fail the check instead of reading as 0.
        assertEquals(1, intent.getIntExtra("live_type", -1))
        val activity = Robolectric.buildActivity(LiveMoreActviity::class.java, intent).setup().get()
        CommunityTestSupport.idleUntil { activity.adapter.data.isNotEmpty() }
        assertEquals("透析患者如何控水", activity.adapter.data.single().title)

        val list = activity.findViewById<RecyclerView>(R.id.rv_list)
        // Laying out the list creates the room's view holder, so its bell can be found and tapped.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_sign).performClick()
        // remind changes only after the reminder request returns.
        CommunityTestSupport.idleUntil { activity.adapter.data[0].remind == "1" }
        assertEquals("1", activity.adapter.data[0].remind)
        assertEquals("1", server.stored(me, "room_mind").single()["status"])
    }
}
