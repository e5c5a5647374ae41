/*
 * Shows one combined search result list, where each category with hits gets a header and a list
 * inside a single ConcatAdapter. doSearch stores the keyword, detaches every section through
 * resetAdapter and asks SearchViewModel for all categories in one request. The observer registered
 * in onRequestSuccess then attaches a header and list pair for each non-empty result list, guarded
 * by the is* flags, and fills both. searchContent and keytList hold the current keyword and feed
 * the headers, the message adapter and the message click. Item clicks, wired once from initView,
 * open the matching detail screen for each category.
 */
package com.allaria.share.business.search

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.valroza.quasarpatientproject.activity.ChatSearchActivity
import com.valroza.quasarpatientproject.activity.CurrentMedicineActivity
import com.valroza.quasarpatientproject.activity.EventEditActivity1
import com.valroza.quasarpatientproject.adapter.ChatSearchBaseAdapter
import com.valroza.quasarpatientproject.bean.EventListNewBean
import com.valroza.quasarpatientproject.bean.PatientInfoBean
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.SearchResponse
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.search.adapter.SearchDiagnoseAdapter
import com.allaria.share.business.search.adapter.SearchEventAdapter
import com.allaria.share.business.search.adapter.SearchHeardAdapter
import com.allaria.share.business.search.adapter.SearchPatientAdapter
import com.allaria.share.business.search.adapter.SearchPatientDoctorAdapter
import com.allaria.share.business.search.adapter.SearchSuggestAdapter
import com.allaria.share.business.search.adapter.SearchaArticleAdapter
import com.allaria.share.business.search.adapter.SearchaPrescriptionAdapter
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_PATIENT
import com.allaria.share.databinding.ShareSearchPatientAllFragmentBinding

class SearchPatientAllFragment :
    ShareBaseFragment<SearchViewModel, ShareSearchPatientAllFragmentBinding>() {

    companion object {

        /**
         * Bundle key under which creatInstance stores the position argument read back by position.
         */
        const val EXT_POSITION = "position"

        /**
         * The TYPE_ values label the header adapters and also go into the search_type array sent
         * by doSearch, so a value must keep the same meaning in both places.
         */
        const val TYPE_DOCTOR = 1

        const val TYPE_PATIENT = 2

        const val TYPE_MSG = 3

        const val TYPE_PRESCRIPTION = 4

        const val TYPE_ARTICLE = 5

        const val TYPE_SUGGEST = 6

        const val TYPE_ZHENDUAN = 7

        const val TYPE_EVENT = 8


        /**
         * Builds the fragment with its position in the arguments Bundle, so the value survives the
         * fragment being recreated from its arguments.
         */
        fun creatInstance(position: Int): SearchPatientAllFragment {
            val bundle = Bundle().apply {
                putInt(EXT_POSITION, position)
            }
            val searchFragment = SearchPatientAllFragment()
            searchFragment.arguments = bundle
            return searchFragment
        }

    }

    /**
     * Read once, on first access; the result is nullable, being null when there are no arguments
     * or no value under EXT_POSITION.
     */
    val position by lazy {
        arguments?.get(EXT_POSITION)
    }

    /**
     * Becomes false at the first onResume and stays false.
     */
    var isFirstLoad = true
    private var searchContent: String = ""
    var pageNum = 1
    var pageSize = 10
    /**
     * Passed to doSearchAll next to pageSize; neither value changes anywhere in this class, so
     * every request sends page 1, 4 and 10.
     */
    var showSize: Int = 4
    /**
     * Filled once in initView with the category order for the current user kind.
     */
    var types = mutableListOf<Int?>()


    /**
     * Holds only the current keyword: resetAdapter clears it and doSearch then adds one entry, and
     * this same list is handed to every header adapter.
     */
    private var keytList = mutableListOf<String>()

    /**
     * 判断搜索显示对象状态用来控制标题的显示
     */
    private var isDOCTOR = false
    private var isPatient = false
    private var isMSG = false
    private var isPRESCRIPTION = false
    private var isArticle = false
    private var isAdvise = false
    private var isZhengDuan = false
    private var isEVENT = false

    /**
     * 利用懒加载获取不同的adapter
     */
    private val searchPatientDoctorAdapter by lazy { SearchPatientDoctorAdapter() }

    private val searchPatientAdapter by lazy { SearchPatientAdapter() }

    /**
     * Public so code outside the fragment can reach it; it gets the keyword through setKeyWords in
     * doSearch.
     */
    val searchMsgAdapter by lazy { ChatSearchBaseAdapter(null) }

    private val searchaPrescriptionAdapter by lazy { SearchaPrescriptionAdapter() }

    private val searchaArticleAdapter by lazy { SearchaArticleAdapter() }

    private val searchSuggestAdapter by lazy { SearchSuggestAdapter() }

    private val searchzhenduanAdapter by lazy { SearchDiagnoseAdapter() }

    private val searchEventAdapter by lazy { SearchEventAdapter() }
    /**
     * Starts empty; sections appear in the order the observer adds them, not in the order of
     * types.
     */
    private val concatAdapter by lazy { ConcatAdapter() }

    /**
     * 利用懒加载获取不同的顶部title布局
     */
    private val patientHeaderAdapter by lazy { SearchHeardAdapter(TYPE_PATIENT, searchContent) }
    /**
     * Header adapters read searchContent only when first created, so the keywords argument keeps
     * the keyword of the search in which that header was first shown; later keywords reach them
     * only through setList(keytList).
     */
    private val msgHeaderAdapter by lazy { SearchHeardAdapter(TYPE_MSG, keywords = searchContent) }

    private val suggestHeaderAdapter by lazy {
        SearchHeardAdapter(
            TYPE_SUGGEST,
            keywords = searchContent
        )
    }
    private val zhenDuanHeaderAdapter by lazy {
        SearchHeardAdapter(
            TYPE_ZHENDUAN,
            keywords = searchContent
        )
    }
    private val articleHeaderAdapter by lazy {
        SearchHeardAdapter(
            TYPE_ARTICLE,
            keywords = searchContent
        )
    }
    private val doctorHeaderAdapter by lazy {
        SearchHeardAdapter(
            TYPE_DOCTOR,
            keywords = searchContent
        )
    }
    private val eventtHeaderAdapter by lazy {
        SearchHeardAdapter(
            TYPE_EVENT,
            keywords = searchContent
        )
    }

    private val prescriptionHeaderAdapter by lazy {
        SearchHeardAdapter(
            TYPE_PRESCRIPTION,
            keywords = searchContent
        )
    }


    /**
     * Builds types and attaches the empty ConcatAdapter; sections are added later, once results
     * arrive.
     */
    override fun initView(savedInstanceState: Bundle?) {
        types.add(0)
        types.add(TYPE_DOCTOR)
        // When USER_CURRENT is USER_PATIENT, prescriptions take the place of patients and articles
        // are added at the end. Otherwise articles are absent.
        if (USER_CURRENT == USER_PATIENT) types.add(TYPE_PRESCRIPTION) else types.add(TYPE_PATIENT)
        // For a patient user, types ends up as 0, 1, 4, 9, 8, 6, 3, 7, 5; for any other user it is
        // 0, 1, 2, 9, 8, 6, 3, 7.
        types.add(9)
        types.add(TYPE_EVENT)
        types.add(TYPE_SUGGEST)
        types.add(TYPE_MSG)
        types.add(TYPE_ZHENDUAN)
        if (USER_CURRENT == USER_PATIENT) types.add(TYPE_ARTICLE)
        mDataBind.rvSearch.vertical().divider { }.adapter = concatAdapter

        // Listeners are set once on the lazily created adapters, which outlive each search because
        // resetAdapter only detaches them.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
        }
    }

    /**
     * Each emission of searchData updates every category whose list is non-empty; an empty list
     * leaves that section as it is, absent after a reset or still showing its earlier rows if it
     * was already attached.
     */
    override fun onRequestSuccess() {

        /**
         * 跟据不同的类型获取相应的查询数据结果并显示
         */
        mViewModel.searchData.observe(this, Observer {

            // The flag makes the header and list pair be added only once per search; later
            // emissions only refresh their data. For example, two doctors, no friends and three
            // events give a doctor header and list, then an event header and list.
            if (!it.doctorList.list.isEmpty()) {
                if (!isDOCTOR) {
                    concatAdapter.addAdapter(doctorHeaderAdapter)
                    concatAdapter.addAdapter(searchPatientDoctorAdapter)
                    isDOCTOR = true
                }
                doctorHeaderAdapter.setList(keytList)
                searchPatientDoctorAdapter.setList(it.doctorList.list)
            }
            if (!it.friendList.list.isEmpty()) {
                if (!isPatient) {
                    concatAdapter.addAdapter(patientHeaderAdapter)
                    concatAdapter.addAdapter(searchPatientAdapter)
                    isPatient = true
                }
                patientHeaderAdapter.setList(keytList)
                searchPatientAdapter.setList(it.friendList.list)

            }
            if (!it.messageList.list.isEmpty()) {
                if (!isMSG) {
                    concatAdapter.addAdapter(msgHeaderAdapter)
                    concatAdapter.addAdapter(searchMsgAdapter)
                    isMSG = true
                }
                msgHeaderAdapter.setList(keytList)
                searchMsgAdapter.setList(it.messageList.list)
            }
            if (!it.mnameList.list.isEmpty()) {
                if (!isPRESCRIPTION) {
                    concatAdapter.addAdapter(prescriptionHeaderAdapter)
                    concatAdapter.addAdapter(searchaPrescriptionAdapter)
                    isPRESCRIPTION = true
                }
                prescriptionHeaderAdapter.setList(keytList)
                searchaPrescriptionAdapter.setList(it.mnameList.list)
            }

            if (!it.articleList.list.isEmpty()) {
                if (!isArticle) {
                    concatAdapter.addAdapter(articleHeaderAdapter)
                    concatAdapter.addAdapter(searchaArticleAdapter)
                    isArticle = true
                }

                searchaArticleAdapter.setList(it.articleList.list)
                articleHeaderAdapter.setList(keytList)
            }
            if (!it.adviceList.list.isEmpty()) {
                if (!isAdvise) {
                    concatAdapter.addAdapter(suggestHeaderAdapter)
                    concatAdapter.addAdapter(searchSuggestAdapter)
                    isAdvise = true
                }
                suggestHeaderAdapter.setList(keytList)
                searchSuggestAdapter.setList(it.adviceList.list)

            }
            if (!it.diagnoseList.list.isEmpty()) {
                if (!isZhengDuan) {
                    concatAdapter.addAdapter(zhenDuanHeaderAdapter)
                    concatAdapter.addAdapter(searchzhenduanAdapter)
                    isZhengDuan = true
                }
                zhenDuanHeaderAdapter.setList(keytList)
                searchzhenduanAdapter.setList(it.diagnoseList.list)
            }
            if (!it.eventList.list.isEmpty()) {
                if (!isEVENT) {
                    concatAdapter.addAdapter(eventtHeaderAdapter)
                    concatAdapter.addAdapter(searchEventAdapter)
                    isEVENT = true
                }
                eventtHeaderAdapter.setList(keytList)
                searchEventAdapter.setList(it.eventList.list)
            }

            // Refreshes the whole list after all sections were added and filled.
            concatAdapter.notifyDataSetChanged()

        })
    }

    /**
     * Detaches all sixteen adapters and clears the flags, so the next results rebuild the list
     * from scratch; removing an adapter that was never added just returns false.
     */
    private fun resetAdapter() {
        concatAdapter.removeAdapter(searchPatientDoctorAdapter)
        concatAdapter.removeAdapter(searchPatientAdapter)
        concatAdapter.removeAdapter(searchMsgAdapter)
        concatAdapter.removeAdapter(searchaPrescriptionAdapter)
        concatAdapter.removeAdapter(searchaArticleAdapter)
        concatAdapter.removeAdapter(searchSuggestAdapter)
        concatAdapter.removeAdapter(searchzhenduanAdapter)
        concatAdapter.removeAdapter(searchEventAdapter)

        isDOCTOR = false
        isPatient = false
        isMSG = false
        isPRESCRIPTION = false
        isArticle = false
        isAdvise = false
        isZhengDuan = false
        isEVENT = false

        // Clearing here, before doSearch adds the new keyword, keeps the headers from showing
        // keywords of earlier searches.
        keytList.clear()

        concatAdapter.removeAdapter(doctorHeaderAdapter)
        concatAdapter.removeAdapter(patientHeaderAdapter)
        concatAdapter.removeAdapter(msgHeaderAdapter)
        concatAdapter.removeAdapter(prescriptionHeaderAdapter)
        concatAdapter.removeAdapter(articleHeaderAdapter)
        concatAdapter.removeAdapter(suggestHeaderAdapter)
        concatAdapter.removeAdapter(zhenDuanHeaderAdapter)
        concatAdapter.removeAdapter(eventtHeaderAdapter)
    }

    /**
     * 点击不同item去往对应的页面
     */
    fun initListener() {

        // Opens the article detail by its id.
        searchaArticleAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ArticleBean
            ShareArticleInfoActivity.actionStart(mActivity, item.id, false)
        }

        searchPatientAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PatientInfoBean
            // Opens the personal home page of the tapped entry using friend_id and the current
            // user kind.
            PersenalHomeActivity.actionStart(mActivity, item.friend_id, USER_CURRENT)
        }

        searchPatientDoctorAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SearchResponse.DoctorData
            val bundle = Bundle()
            bundle.putString("advisory_id", item.id)
            val intent = Intent()
            // The target is named by a string, so it is resolved only at run time within this
            // app's package and isn't checked when compiling.
            intent.setClassName(
                requireActivity().packageName,
                "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity"
            )

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Opens the current medicine screen whatever item is tapped; starting from the application
        // context needs FLAG_ACTIVITY_NEW_TASK, because that context is not an Activity.
        searchaPrescriptionAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(BaseApplication.instance, CurrentMedicineActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.instance.startActivity(intent)
        }
        searchMsgAdapter.setClickListener { model, pos, args ->
            model as MsgSearchBean.SearchItemBean
            val intent = Intent(
                activity,
                ChatSearchActivity::class.java
            )
            // Passes the keyword too, so the chat search screen opens on the same query.
            intent.putExtra("MESSAGE_ID", model.friend_id)
            intent.putExtra("search_key", searchContent)
            activity?.startActivity(intent)
        }

        // Copies the search result fields into an EventListNewBean for the event edit screen;
        // position is the index inside searchEventAdapter, not in the combined list.
        searchEventAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SearchResponse.EventListData
            val bean = EventListNewBean().apply {
                update_datetime = item.update_datetime
                event_id = item.event_id
                update_datetime = item.update_datetime
                event_date = item.event_date
                title = item.title
                patient_id = item.patient_id
            }
            val intent = Intent(activity, EventEditActivity1::class.java)
            intent.putExtra("model", bean)
            intent.putExtra("selectPosition", position)
            intent.putExtra("INTENT_DATE", item.event_date)
            intent.putExtra("INTENT_EVENT_TYPE", true)
            startActivity(intent)
        }

    }

    /**
     * A failed request changes nothing on screen, so the list keeps what the last successful
     * search showed.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        loadStatus.requestCode
    }

    /**
     * 请求相应的接口
     */
    fun doSearch(keyWords: String) {
        // searchContent is set before the empty check, so an empty keyword still replaces it while
        // the previous results stay on screen.
        searchContent = keyWords
        if (searchContent.isNullOrEmpty()) return

        // Detach the old sections before requesting, so categories without hits this time don't
        // keep stale rows.
        resetAdapter()

        searchMsgAdapter.setKeyWords(keyWords)
        keytList.add(keyWords)

        // For a patient user this sends 1, 4, 9, 5, 3, 8, 6, 7, 9; otherwise 1, 2, 9, 5, 3, 8, 6,
        // 7, 9. Articles are always requested, unlike in types.
        val integers = arrayOf(
            TYPE_DOCTOR,
            if (USER_CURRENT == USER_PATIENT) TYPE_PRESCRIPTION else TYPE_PATIENT,
            9,
            TYPE_ARTICLE,
            TYPE_MSG,
            TYPE_EVENT,
            TYPE_SUGGEST,
            TYPE_ZHENDUAN,
            9
        )
        // Results come back through searchData and are shown by the observer registered in
        // onRequestSuccess.
        mViewModel.doSearchAll(
            true,
            true,
            pageNum,
            showSize,
            pageSize,
            searchContent,
            search_type = integers
        )
    }

}
