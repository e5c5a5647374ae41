/*
 * Supplies the pages of a ViewPager2 from a SparseArray keyed by position, so the array's size
 * sets how many pages exist. createFragment hands back a fragment for a position and records it in
 * the same array.
 */
package com.allaria.transplant.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.allaria.share.business.home.ui.ShareHomeFragment
import com.allaria.transplant.ui.fragment.HealthFragment
import com.allaria.transplant.ui.fragment.HomeFragment
import com.allaria.transplant.ui.fragment.MeFragment

/**
 * Each page's fragment is built here and again whenever the pager asks; getItemCount follows the number of entries, so the
 * pager has positions 0 to 3.
 */
class MainAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    /**
     * Its size is what getItemCount returns, so the four puts in init are what give the pager its
     * page count.
     */
    private val fragments = SparseArray<Fragment>()
    init {
        fragments.put(0, HealthFragment())
        fragments.put(1, HomeFragment())
        fragments.put(2, ShareHomeFragment.creatInstace())
        fragments.put(3, MeFragment())
    }
    /**
     * Positions 0 to 3 always get a new instance that replaces the stored one; the else branch
     * only reads an existing entry and throws when the position has none.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HealthFragment()
        1 -> HomeFragment()
        2 -> ShareHomeFragment.creatInstace()
        3 -> MeFragment()
        else -> fragments[position]!!
    }.also { fragments.put(position, it) }
    override fun getItemCount() = fragments.size()

    companion object {
        const val PAGE_ONE = 0

        const val PAGE_TWO = 1

        const val PAGE_THREE = 2

        /**
         * 我的
         */
        const val PAGE_FOUR = 3

        const val PAGE_Five = 4
    }
}
