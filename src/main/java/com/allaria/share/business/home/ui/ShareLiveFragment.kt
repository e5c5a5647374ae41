/*
 * Shows a two-column grid of live rooms grouped into live, upcoming and playback sections, and
 * sends each tap to a live room, a stream player or a web playback page. Loading goes through
 * ShareHomeViewModel: onResume and pull-to-refresh call getRoomList. The listData observer
 * registered in onRequestSuccess turns the returned lists into header and item rows for
 * SectionQuickAdapter. A reminder tap stores its row in mindPosition before calling setRoomMind,
 * and the mindData observer later reads that field to flip the row's remind flag. Failures are
 * handled per request path in onRequestError.
 */
package com.allaria.share.business.home.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.valroza.quasarpatientproject.activity.WebLiveActivity
import com.valroza.quasarpatientproject.bean.MySection
import com.valroza.quasarpatientproject.widget.live.liveroom.TUILiveRoom
import com.valroza.quasarpatientproject.widget.meet.LivePlayActivity
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.LiveInfo
import com.allaria.share.business.home.adapter.SectionQuickAdapter
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareVideoFragmentBinding

class ShareLiveFragment : ShareBaseFragment<ShareHomeViewModel, ShareVideoFragmentBinding>() {
    /**
     * Stays 0 in the shown code and is passed to every getRoomList call; the local liveType in the
     * child-click listener shadows it and does not change it.
     */
    private var liveType = 0
    /**
     * Untyped value read back from the arguments that creatInstance sets; null if the fragment was
     * built without them.
     */
    val position by lazy { arguments?.get(EXT_POSITION) }
    var isFirstLoad = true
    val courseAdapter: SectionQuickAdapter by lazy {
        SectionQuickAdapter()
    }

    companion object {
        const val EXT_POSITION = "position"
        /**
         * Stores position under EXT_POSITION so the lazy position property can read it later.
         */
        fun creatInstance(position: Int): ShareLiveFragment {
            val bundle = Bundle()
            bundle.putInt(EXT_POSITION, position)
            val  fragment = ShareLiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Refresh passes true and load-more passes false, but load-more is switched off, so only
        // the refresh path runs.
        mDataBind.refresh.refresh { mViewModel.getRoomList(liveType,true) }.loadMore { mViewModel.getRoomList(liveType,false) }.setEnableLoadMore(false)
        mDataBind.rvCourse.grid(2).adapter = courseAdapter

        // Header rows carry a String in msg and are skipped; item rows carry a LiveInfo.
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            if (!courseAdapter.getItem(position).isHeader) {
                val liveInfo = courseAdapter.getItem(position).msg as LiveInfo
                // For type "1", status "0" and "1" both enter the room by id and owner. Status "2"
                // opens the playback URL in WebLiveActivity, or shows a toast asking the user to
                // contact customer service when the URL is empty.
                if (liveInfo.type == "1") {
                    //腾讯云直播
                    when (liveInfo.status) {
                        "0"->{
                            mLiveVideo.enterRoom(liveInfo.id, liveInfo.owner)
                        }
                        "1"->{
                            mLiveVideo.enterRoom(liveInfo.id, liveInfo.owner)
                        }
                        "2"->{
                              if(!TextUtils.isEmpty(liveInfo.play_back)){
                                  val intent = Intent(activity, WebLiveActivity::class.java)
                                  intent.putExtra("WEB_URL", liveInfo.play_back)
                                  intent.putExtra("WEB_TITLE", liveInfo.title)
                                  startActivity(intent)
                              }else{
                                  toast("查看直播回放请联系客服")
                              }
                        }
                    }
                } else if(liveInfo.type == "2") {
                    var liveid = liveInfo.id
                    when(liveInfo.status){
                        "0","1"->{
                            var bundle = Bundle()
                            bundle.putString("STREAM_ID", liveid)
                            toStartActivity(LivePlayActivity::class.java,bundle)
                        }
                        "2"->{
                            if(!TextUtils.isEmpty(liveInfo.play_back)){
                                val intent = Intent(activity, WebLiveActivity::class.java)
                                intent.putExtra("WEB_URL", liveInfo.play_back)
                                intent.putExtra("WEB_TITLE", liveInfo.title)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
        courseAdapter.setOnItemChildClickListener {
            adapter, view, position ->
            when(view.id){
                R.id.more->{
                    val intent = Intent(activity,LiveMoreActviity::class.java)
                    if(courseAdapter.getItem(position).isHeader){
                        val header =  courseAdapter.getItem(position).msg as String
                        // Maps the header text to live_type: the live section gives 0 and the
                        // upcoming section gives 1. Anything else, such as the playback header,
                        // gives 2.
                        var liveType = when(header){
                            "正在直播"->{
                                0
                            }
                            "直播预告"->{
                                1
                            }
                            else->{
                                2
                            }
                        }
                        intent.putExtra("live_type",liveType)
                        startActivity(intent)
                    }
                }
                R.id.iv_sign->{
                    // The mindData observer uses this index. The request sends the opposite flag:
                    // "1" becomes "0", and anything else becomes "1".
                    mindPosition = position
                    val liveInfo = courseAdapter.getItem(position).msg as LiveInfo
                    mViewModel.setRoomMind(liveInfo.id,when(liveInfo.remind){
                          "1"->{ "0" }
                          else->{"1" }
                    })
                }
            }
        }
    }
    /**
     * Stays -1 until the first reminder tap; the mindData observer uses it directly as an adapter
     * index.
     */
    private var mindPosition = -1
    override fun onRequestSuccess() {
        // Each emission rebuilds the whole list. Every non-empty group adds its header and then
        // its items, which are stamped with live_type "1", "2" or "3". Empty groups add no header,
        // so if all three are empty the adapter gets an empty list.
        mViewModel.listData.observe(this, Observer {
            mDataBind.refresh.finishRefresh()
            val data = mutableListOf<MySection>()
            if(it.liveing.isNotEmpty()){
                data.add(MySection(true,"正在直播"))
                for(liveInfo in it.liveing){
                    liveInfo.live_type="1"
                    data.add(MySection(false, liveInfo))
                }
            }
            if(it.appointment.isNotEmpty()){
                data.add(MySection(true,"直播预告"))
                for(liveInfo in it.appointment){
                    liveInfo.live_type="2"
                    data.add(MySection(false, liveInfo))
                }
            }
            if(it.playback.isNotEmpty()){
                data.add(MySection(true,"直播回放"))
                for(liveInfo in it.playback){
                    liveInfo.live_type="3"
                    data.add(MySection(false, liveInfo))
                }
            }
            courseAdapter.setList(data)
        })
        mViewModel.mindData.observe(this, Observer {
            // 反转提醒状态
            val item = courseAdapter.getItem(mindPosition)
            val itemInfo = item.msg as LiveInfo
            itemInfo.remind = when(itemInfo.remind){
                "1"->{ "0" }
                else->{"1" }
            }
            item.msg = itemInfo
            courseAdapter.setData(mindPosition,item)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Matches on the request path. Only a room-list failure stops the refresh indicator;
        // unknown codes are ignored.
        when(loadStatus.requestCode){
            "room/getRooms"->{
                mDataBind.refresh.finishRefresh()
                toast(loadStatus.errorMessage)
            }
            "room/setRoomMind"->{
                toast(loadStatus.errorMessage)
            }
            else->{

            }
        }
    }

    /**
     * Created on the first room entry from the hosting activity.
     */
    private val mLiveVideo: TUILiveRoom by lazy {TUILiveRoom.sharedInstance(activity)}
    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume, so the list updates after returning from a room
        // or playback screen.
        mViewModel.getRoomList(liveType,true)
    }
}
