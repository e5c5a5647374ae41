/*
 * Serves the given fragments and titles by the same index. The count comes from fragments, so
 * titles must have at least that many entries. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
 * the page being shown is resumed.
 */
package com.allaria.transplant.ui.adapter.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** A tab pager: one fragment a title, by index. */
class MyPagerAdapter(
    fm: FragmentManager,
    private val titles: Array<String>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
