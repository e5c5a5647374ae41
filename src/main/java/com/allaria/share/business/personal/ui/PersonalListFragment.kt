/*
 * Lists one author's items in a tab, refreshed and paged through PersonalListViewModel. initView
 * wires the list, pull-to-refresh and load-more to load, then watches the activity-scoped
 * PersonalHomeViewModel for the author id; every id it delivers replaces authorId and reloads from
 * page one. load stays idle while the id is empty, so nothing is fetched before the profile
 * arrives. Subclasses supply rowType, path and page; the view model calls page with each page
 * number, and results come back through listData, which is observed from onRequestSuccess.
 */
package com.allaria.share.business.personal.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.business.home.adapter.ShareRecommendAdapter
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.business.personal.viewmodel.PersonalListViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareFragmentListBinding

/**
 * A tab of PersenalHomeActivity: the page's author's items (the author comes from the page's
 * PersonalHomeViewModel once the profile has loaded), refreshed and paged.
 */
abstract class PersonalListFragment : ShareBaseFragment<PersonalListViewModel, ShareFragmentListBinding>() {
    val adapter: ShareRecommendAdapter by lazy { ShareRecommendAdapter() }
    /**
     * Empty until PersonalHomeViewModel delivers an id, and setAuthorId turns a null id into an
     * empty one, so such a page never loads.
     */
    private var authorId = ""

    /** The row type the tab's items get (0 keeps the server's). */
    abstract val rowType: Int

    /** The path of the tab's list, as onRequestError would match it. */
    abstract val path: String

    abstract suspend fun page(authorId: String, pageNum: Int): ApiPagerResponse<*>

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.rvList.vertical().adapter = adapter
        mDataBind.refresh.refresh { load(true) }.loadMore { load(false) }
        // The provider is scoped to the activity, so every tab shares one instance with the page;
        // LiveData hands its current value to a new observer, so a tab created after the profile
        // loaded still gets the id and loads.
        ViewModelProvider(requireActivity())[PersonalHomeViewModel::class.java].authorId.observe(viewLifecycleOwner) {
            authorId = it
            load(true)
        }
    }

    private fun load(isRefresh: Boolean) {
        if (authorId.isNotEmpty()) mViewModel.load(isRefresh, rowType, path) { page(authorId, it) }
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(viewLifecycleOwner) { adapter.loadListSuccess(it, mDataBind.refresh) }
    }

    companion object {
        const val EXT_POSITION = "position"
        const val EXT_USER_TYPE = "user_type"

        /**
         * Returns the same fragment typed as F, so callers keep the subclass without a cast;
         * userType defaults to 0 for tabs that do not pass one.
         */
        fun <F : PersonalListFragment> with(fragment: F, position: Int, userType: Int = 0): F {
            fragment.arguments = Bundle().apply {
                putInt(EXT_POSITION, position)
                putInt(EXT_USER_TYPE, userType)
            }
            return fragment
        }
    }
}
