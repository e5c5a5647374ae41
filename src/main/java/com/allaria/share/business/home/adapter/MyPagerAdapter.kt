/*
 * Shows a fixed list of fragments as ViewPager pages, titled from a parallel array; only the
 * visible page is resumed, and the others stay started.
 */
package com.allaria.share.business.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of a ViewPager with their titles, paired by index. */
class MyPagerAdapter(
    fm: FragmentManager,
    private val titles: Array<String>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    /**
     * titles must hold at least as many entries as fragments, since getCount follows fragments.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
