/*
 * Lists the rooms of one kind and toggles reminders: onCreate loads the rooms for the live_type
 * extra. A child tap flips the tapped room's remind flag on the server first, then in the list.
 */
package com.allaria.share.business.home.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.share.R
import com.allaria.share.business.home.adapter.LiveMoreAdapter
import com.allaria.share.http.ShareRespon
import kotlinx.coroutines.launch

/**
 * Every room of one kind (extra live_type: 0 on air, 1 announced, 2 recorded); a tap on an
 * announced room's bell sets or clears its reminder.
 */
class LiveMoreActviity : AppCompatActivity() {
    val adapter = LiveMoreAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity_live_more)
        // Without the extra, 0 is used.
        val liveType = intent.getIntExtra("live_type", 0)
        findViewById<RecyclerView>(R.id.rv_list).vertical().adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val room = adapter.getItem(position)
            // A remind of "1" sends "0"; any other value sends "1".
            val status = if (room.remind == "1") "0" else "1"
            lifecycleScope.launch {
                try {
                    ShareRespon.setRoomMind(room.id, status).await()
                    // The row changes only after the server accepts, so a failed request leaves
                    // the bell as it was.
                    room.remind = status
                    adapter.notifyItemChanged(position)
                } catch (e: Exception) {
                    toast(e.message)
                }
            }
        }
        lifecycleScope.launch {
            try {
                val rooms = ShareRespon.getMoreRooms(liveType).await()
                // Each room's live_type is set to the extra plus one, as text: extra 0 gives "1",
                // and extra 2 gives "3".
                rooms.forEach { it.live_type = (liveType + 1).toString() }
                adapter.setList(rooms)
            } catch (e: Exception) {
                toast(e.message)
            }
        }
    }
}
