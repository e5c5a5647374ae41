/*
 * Search screen that shares one keyword field across nine result pages in a ViewPager2 linked to a
 * TabLayout. initView builds the fragment list and titles, then wires the pager and tabs, then the
 * editor listeners. That order matters because the adapter and mediator read fragments and titles.
 * A search starts from the IME search action, a tab selection or a TabEvent, and each path sends
 * keywords to the fragment at posPage. keywords and posPage are the state these paths share.
 */
package com.allaria.share.business.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valroza.utils.InputUtil
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.toast
import com.allaria.share.bean.event.TabEvent
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityPatientSearchBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PatientSearchActivity : ShareBaseActivity<BaseViewModel, ShareActivityPatientSearchBinding>() {
    /**
     * Snapshot of the field's text, taken only when the IME search key is pressed or a tab is
     * selected; doSearch reuses this snapshot.
     */
    var keywords: String = ""
    /**
     * Index of the selected tab, updated only in onTabSelected; 0 is the all page.
     */
    var posPage=0
    lateinit var fragmentAll: SearchPatientAllFragment
    lateinit var fragmentType: SearchPatientFragment
    /**
     * Built on first access in linkTabViewPager; its count comes from titles and its pages from
     * fragments.
     */
    val vpAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(this@PatientSearchActivity) }
    var fragments: MutableList<Fragment> = mutableListOf()
    var titles:MutableList<String> = mutableListOf()
    companion object{
        fun actionStart(context: Context) {
            context.startActivity(
                Intent(context, PatientSearchActivity::class.java)
            )
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.gone()
        initFragment()
        linkTabViewPager()
        initListener()
    }

    /**
     * viewpager和tablayout联动
     */
     fun linkTabViewPager() {
        mDataBind.viewpager2.currentItem=0
        mDataBind.viewpager2.adapter = vpAdapter
        TabLayoutMediator(mDataBind.tablayout,mDataBind.viewpager2,true){tab,pos->
            tab.text=titles[pos]
        }.attach()
        // With nine pages, a limit of 9 covers every other page, so no fragment is dropped and
        // each keeps its results when swiped away.
        mDataBind.viewpager2.offscreenPageLimit = 9
        mDataBind.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //切换tab时用当前关键字在新页面重新搜索
                keywords = mDataBind.etSearchKeys.text.toString()
                posPage = tab!!.position
                // With an empty field nothing is searched, but posPage has already moved to the
                // new tab, so a later search targets it.
                if(keywords.isNotEmpty()){
                    mDataBind.viewpager2.currentItem = posPage
                    if(posPage==0){
                        fragmentAll = fragments[posPage] as SearchPatientAllFragment
                        fragmentAll.doSearch(keywords)
                    }else{
                        fragmentType = fragments[posPage] as SearchPatientFragment
                        fragmentType.doSearch(keywords)
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun initFragment(){
        fragments.add(SearchPatientAllFragment.creatInstance(0))
        fragments.add(SearchPatientFragment.createInstance(1))
        fragments.add(SearchPatientFragment.createInstance(2))
        fragments.add(SearchPatientFragment.createInstance(3))
        fragments.add(SearchPatientFragment.createInstance(4))
        fragments.add(SearchPatientFragment.createInstance(5))
        fragments.add(SearchPatientFragment.createInstance(6))
        fragments.add(SearchPatientFragment.createInstance(7))
        fragments.add(SearchPatientFragment.createInstance(8))
        // FragmentStateAdapter re-adds restored pages under the tag "f" plus the item id, which
        // defaults to the position. Swapping in those instances keeps fragments[i] pointing at the
        // fragment actually shown.
        for (i in fragments.indices) supportFragmentManager.findFragmentByTag("f$i")?.let { fragments[i] = it }
        // Titles must match fragments in order and count, because getItemCount uses titles.size
        // while createFragment indexes fragments.
        titles.add("全部")
        titles.add("医生")
        titles.add("好友")
        titles.add("消息")
        titles.add("药单")
        titles.add("文章")
        titles.add("建议")
        titles.add("诊断")
        titles.add("事件")
    }

    /**
     * 收到eventbus
     *
     * @param tabEvent TabEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(tabEvent: TabEvent) {
        // MAIN thread mode is needed because chageTab changes the pager.
        chageTab(tabEvent.currentTab)
    }

    /**
     * 切换tab栏
     *
     * @param currentTab Int
     */
    fun chageTab(currentTab: Int) {
        // doSearch reads posPage as last set by onTabSelected, so it searches currentTab only once
        // the pager change has selected that tab.
        mDataBind.viewpager2.setCurrentItem(currentTab, true)
        doSearch()
    }

    private fun doSearch(){
        if(keywords.isNotEmpty()){
            if(posPage==0){
                fragmentAll = fragments[posPage] as SearchPatientAllFragment
                fragmentAll.doSearch(keywords)
            }else{
                fragmentType = fragments[posPage] as SearchPatientFragment
                fragmentType.doSearch(keywords)
            }
        }
    }
    fun initListener() {
        this.mDataBind.etSearchKeys.setOnEditorActionListener { v: android.widget.TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hides the keyboard before searching, but only if the input method is currently
                // active.
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
                keywords = mDataBind.etSearchKeys.text.toString()
                // An empty field shows a prompt and still returns true, so the action is consumed
                // and no fragment is asked to search.
                if (keywords.isEmpty()) {
                    toast("请输入搜索关键字")
                    return@setOnEditorActionListener true
                }
                // The casts depend on initFragment: only index 0 holds a SearchPatientAllFragment,
                // and every other index holds a SearchPatientFragment.
                if (posPage == 0) {
                    fragmentAll = fragments[posPage] as SearchPatientAllFragment
                    fragmentAll.doSearch(keywords)
                } else {
                    fragmentType=fragments[posPage] as SearchPatientFragment
                    fragmentType.doSearch(keywords)
                }
                return@setOnEditorActionListener true
            }
            // Other editor actions return false, so the default handling runs.
            false
        }
        mDataBind.etSearchKeys.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The delete icon shows only while the text has a non-whitespace character; e.g. "
                // " hides it.
                mDataBind.ivContentDel.visibility =
                    if (s != null && s.isNotBlank()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        mDataBind.tvSearchCancel.setOnClickListener {
            InputUtil.closeKeybord(mDataBind.etSearchKeys)
            finish()
        }
        // Clearing the text fires afterTextChanged, which hides this icon; keywords keeps its last
        // value.
        mDataBind.ivContentDel.setOnClickListener { mDataBind.etSearchKeys.setText("") }
        //设置键盘弹出状态
        mDataBind.etSearchKeys.requestFocus()
        // Focus is requested first, so the keyboard opens on this field.
        InputUtil.openKeybord(mDataBind.etSearchKeys)
    }
    inner class ViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return titles.size
        }
        /**
         * Returns the prebuilt instance rather than a new one, so the list and the adapter share
         * the same fragments.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
