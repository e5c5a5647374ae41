/*
 * Shows one tab of a search screen. Each instance gets a tab position from createInstance, and
 * that position picks both the search type sent to the view model and the list adapter shown. A
 * search starts from pull-to-refresh (run once automatically on the first resume), from load-more,
 * or from doSearch called with new keywords. All three call doSearchAll with the shared pageNum
 * and searchContent. Results arrive through the view model's searchData, and every response fills
 * all eight adapters: rows are replaced on page 1 and appended on later pages.
 */
package com.allaria.share.business.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import com.valroza.quasarpatientproject.activity.ChatSearchActivity
import com.valroza.quasarpatientproject.activity.CurrentMedicineActivity
import com.valroza.quasarpatientproject.activity.EventEditActivity1
import com.valroza.quasarpatientproject.adapter.ChatSearchBaseAdapter
import com.valroza.quasarpatientproject.bean.EventListNewBean
import com.valroza.quasarpatientproject.bean.PatientInfoBean
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.SearchResponse
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.search.adapter.SearchDiagnoseAdapter
import com.allaria.share.business.search.adapter.SearchEventAdapter
import com.allaria.share.business.search.adapter.SearchPatientAdapter
import com.allaria.share.business.search.adapter.SearchPatientDoctorAdapter
import com.allaria.share.business.search.adapter.SearchSuggestAdapter
import com.allaria.share.business.search.adapter.SearchaArticleAdapter
import com.allaria.share.business.search.adapter.SearchaPrescriptionAdapter
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.databinding.ShareSearchPatientFragmentBinding
import java.io.Serializable

class SearchPatientFragment: ShareBaseFragment<SearchViewModel, ShareSearchPatientFragmentBinding>(){

    /**
     * Read from the bundle written by createInstance. It stays typed as Any?, so each use casts it
     * to Int, and the fragment needs that bundle to work.
     */
    val position by lazy{
        arguments?.get(EXT_POSITION)
    }
    /**
     * Cleared on the first onResume so the automatic refresh runs once per instance, not on every
     * return from a detail screen.
     */
    var isFirstLoad = true

    // search type sent to the server for each tab position
    private val types by lazy {
        // Indexed by tab position. For example, position 3 sends type 9 and position 5 sends type
        // 3.
        arrayListOf(0, 1, 4, 9, 5, 3, 8, 6, 7)
    }
    /**
     * All eight adapters are created on first use, and onRequestSuccess writes to every one of
     * them, not only the one this tab shows.
     */
    private val searchPatientDoctorAdapter: SearchPatientDoctorAdapter by lazy {
        SearchPatientDoctorAdapter()
    }
    private val searchPatientAdapter: SearchPatientAdapter by lazy {
        SearchPatientAdapter()
    }
    private val searchMsgAdapter: ChatSearchBaseAdapter by lazy {
        ChatSearchBaseAdapter(null)
    }
    private val searchPrescriptionAdapter: SearchaPrescriptionAdapter by lazy {
        SearchaPrescriptionAdapter()
    }
    private val searchArticleAdapter: SearchaArticleAdapter by lazy {
        SearchaArticleAdapter()
    }
    private val searchSuggestAdapter: SearchSuggestAdapter by lazy {
        SearchSuggestAdapter()
    }
    private val searchDiagnoseAdapter: SearchDiagnoseAdapter by lazy {
        SearchDiagnoseAdapter()
    }
    private val searchEventAdapter:SearchEventAdapter by lazy {
        SearchEventAdapter()
    }
    /**
     * Keywords of the last query. Load-more reuses this value instead of reading the activity
     * again, so paging continues the query from the last refresh or doSearch.
     */
    private var searchContent: String = ""
    /**
     * Shared by refresh, load-more and doSearch. onRequestSuccess compares it with 1 to decide
     * between replacing and appending rows.
     */
    private var pageNum = 1
    /**
     * Both sizes are passed to doSearchAll unchanged.
     */
    private var pageSize = 10
    private var showSize = 10

    override fun initView(savedInstanceState: Bundle?) {
        // Refresh restarts at page 1 and takes the keywords from the host, cast to
        // PatientSearchActivity. With empty keywords it sends nothing and only stops the refresh
        // spinner.
        mDataBind.refresh.refresh {
            pageNum = 1
            // The request carries a one-element array with this tab's type alone. For example,
            // position 2 sends [4].
            val integerArrayOf = arrayOf(types[position as Int])
            searchContent = (activity as PatientSearchActivity).keywords
            if (!searchContent.isNullOrEmpty()) mViewModel.doSearchAll(true, true, pageNum, showSize, pageSize, searchContent, integerArrayOf) else mDataBind.refresh.finishRefresh()
        }.loadMore {
            // pageNum is raised before the keyword check. With empty searchContent the page is
            // still counted, but only the load-more spinner is stopped.
            pageNum++
            val integerArrayOf = arrayOf(types[position as Int])
            if (!searchContent.isNullOrEmpty()) mViewModel.doSearchAll(false, true, pageNum, showSize, pageSize, searchContent, integerArrayOf) else mDataBind.refresh.finishLoadMore()
        }
        mDataBind.rvSearch.vertical()
        mDataBind.rvSearch.divider {
            setColor(Color.parseColor("#F2F3F4"))
            // Type 9 (position 3, the message list) gets no divider height. Every other type gets
            // a 4 dp gap in this color.
            when (types[position as Int]) {
                9 -> {

                }
                else->{
                    setDivider(4.getDp())
                }
            }

            setOrientation(DividerOrientation.VERTICAL)
        }
        // Chooses by raw position, not by type. Position 0 and any unlisted value fall back to the
        // doctor adapter, so positions 0 and 1 both show doctors.
        mDataBind.rvSearch.adapter = when (position) {
            1 -> searchPatientDoctorAdapter
            2 -> searchPatientAdapter
            3 -> searchMsgAdapter
            4 -> searchPrescriptionAdapter
            5 -> searchArticleAdapter
            6 -> searchSuggestAdapter
            7 -> searchDiagnoseAdapter
            8 -> searchEventAdapter
            else -> searchPatientDoctorAdapter
        }
        initListener()
    }

    companion object {
        const val EXT_POSITION = "position"
        /**
         * Stores the tab index under EXT_POSITION, which the position property reads back.
         */
        fun createInstance(position: Int): SearchPatientFragment {
            val bundle = Bundle()
            bundle.putInt(EXT_POSITION, position)
            val fragment = SearchPatientFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            // autoRefresh runs the refresh lambda set in initView, so the first resume issues the
            // first search.
            mDataBind.refresh.autoRefresh()
            isFirstLoad = false
        }
    }

    /**
     * 设置各个列表点击事件
     */
    fun initListener() {
        // Opens the consultation screen by class name within this app's package and passes the
        // doctor id as advisory_id. CLEAR_TOP closes activities above an existing instance of that
        // screen in its task.
        searchPatientDoctorAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SearchResponse.DoctorData
            val bundle = Bundle()
            bundle.putString("advisory_id", item.id)
            val intent = Intent()
            intent.setClassName(requireActivity()!!.packageName, "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtras(bundle)
            startActivity(intent)

        }
        // Opens the personal home page of the row's friend_id, passing USER_CURRENT.
        searchPatientAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PatientInfoBean
            PersenalHomeActivity.actionStart(mActivity, item.friend_id, USER_CURRENT)

        }
        // Sends the current searchContent along with the friend id, so the chat search screen
        // opens with the same keywords.
        searchMsgAdapter.setClickListener { model, value, data ->
            val item = model as MsgSearchBean.SearchItemBean
            val intent = Intent(activity, ChatSearchActivity::class.java)
            intent.putExtra("MESSAGE_ID", item.friend_id)
            intent.putExtra("search_key", searchContent)

            activity?.startActivity(intent)
        }
        // The clicked row is not read, so every prescription row opens the same current-medicine
        // screen. It is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        searchPrescriptionAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(
                    BaseApplication.instance,
                    CurrentMedicineActivity::class.java
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.instance.startActivity(intent)


        }
        searchArticleAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ArticleBean
            ShareArticleInfoActivity.actionStart(mActivity, item.id, false)

        }
        // Copies the search row's fields into an EventListNewBean and sends it as a Serializable
        // extra, together with the row position and the event date.
        searchEventAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SearchResponse.EventListData
            val model = EventListNewBean().apply {
                this.update_datetime = item.update_datetime
                this.event_id = item.event_id
                this.update_datetime = item.update_datetime
                this.event_date = item.event_date
                this.title = item.title
                this.patient_id = item.patient_id
            }

            val intent = Intent(activity, EventEditActivity1::class.java)
            intent.putExtra("model", model as Serializable)
            intent.putExtra("selectPosition", position)
            intent.putExtra("INTENT_DATE", item.event_date)
            intent.putExtra("INTENT_EVENT_TYPE", true)
            startActivity(intent)
        }
    }

    override fun onRequestSuccess() {
        // Bound to the fragment as lifecycle owner. Each response first stops whichever spinner is
        // active, then fills every adapter from its matching list in the response.
        mViewModel.searchData.observe(this, Observer {
            if (mDataBind.refresh.isLoading) {

                mDataBind.refresh.finishLoadMore()
            }
            if (mDataBind.refresh.isRefreshing) {

                mDataBind.refresh.finishRefresh()
            }
            // pageNum 1 means the response belongs to a refresh or doSearch, so setList replaces
            // the rows. For pageNum 3 the rows are appended to data, and notifyDataSetChanged
            // redraws the whole list.
            if(pageNum == 1){
                searchPatientDoctorAdapter.setList(it.doctorList.list)
            }else{
                searchPatientDoctorAdapter.data.addAll(it.doctorList.list)
                searchPatientDoctorAdapter.notifyDataSetChanged()
            }
            if(pageNum == 1){
                searchPatientAdapter.setList(it.friendList.list)
            }else{
                searchPatientAdapter.data.addAll(it.friendList.list)
                searchPatientAdapter.notifyDataSetChanged()
            }
            if(pageNum == 1){
                searchMsgAdapter.setList(it.messageList.list)
            }else{
                searchMsgAdapter.data.addAll(it.messageList.list)
                searchMsgAdapter.notifyDataSetChanged()
            }
            if(pageNum == 1){
                searchPrescriptionAdapter.setList(it.mnameList.list)
            }else{
                searchPrescriptionAdapter.data.addAll(it.mnameList.list)
                searchPrescriptionAdapter.notifyDataSetChanged()
            }
            if(pageNum == 1){
                searchArticleAdapter.setList(it.articleList.list)
            }else{
                searchArticleAdapter.data.addAll(it.articleList.list)
                searchArticleAdapter.notifyDataSetChanged()
            }
            if(pageNum == 1){
                searchSuggestAdapter.setList(it.adviceList.list)
            }else{
                searchSuggestAdapter.data.addAll(it.adviceList.list)
                searchSuggestAdapter.notifyDataSetChanged()
            }
            if(pageNum == 1){
                searchDiagnoseAdapter.setList(it.diagnoseList.list)
            }else{
                searchDiagnoseAdapter.data.addAll(it.diagnoseList.list)
                searchDiagnoseAdapter.notifyDataSetChanged()
            }
            if(pageNum == 1){
                searchEventAdapter.setList(it.eventList.list)
            }else{
                searchEventAdapter.data.addAll(it.eventList.list)
                searchEventAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors tagged with this request code are handled here. Any other code leaves the
        // spinners and lists as they are.
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" -> {
                if (mDataBind.refresh.isLoading) {
                    mDataBind.refresh.finishLoadMore()
                }
                if (mDataBind.refresh.isRefreshing) {
                    mDataBind.refresh.finishRefresh()
                }
                // Passes the failure to the shared list-error helper, along with the page status
                // manager and the refresh layout.
                searchPatientAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.refresh)
            }
            else -> {
            }
        }
    }

    /**
     * Called with new keywords. It stores them even when empty but only searches when they are not
     * empty. This is the only path that passes keywords to the message adapter, and it restarts
     * paging at page 1.
     */
    fun doSearch(keyWords: String) {
        searchContent = keyWords
        if (keyWords.isEmpty()) return
        searchMsgAdapter.setKeyWords(keyWords)
        pageNum = 1
        val integerArrayOf = arrayOf(types[position as Int])
        mViewModel.doSearchAll(true, true, pageNum ,showSize , pageSize , searchContent, integerArrayOf)
    }
}
