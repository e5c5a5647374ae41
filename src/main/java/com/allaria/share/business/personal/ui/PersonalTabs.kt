/*
 * Declares the personal page's tabs, each a PersonalListFragment that pairs one list request with
 * a row type and the path used as its request code. PersonalListViewModel calls page with the
 * current page number and awaits that request, then turns every item into a community row. Each
 * tab's creatInstance stores only its position, except the all-items tab, which also stores a user
 * type.
 */
package com.allaria.share.business.personal.ui

import com.allaria.share.common.TYPE_LIST_ARTICLE
import com.allaria.share.common.TYPE_LIST_COURSE
import com.allaria.share.common.TYPE_LIST_QA
import com.allaria.share.common.TYPE_LIST_TREND
import com.allaria.share.http.ShareRespon

/** Everything the author published, as the server mixes it. */
class PersonalAllFragment : PersonalListFragment() {
    /**
     * Zero leaves each item's own row type, since the view model stamps only positive values.
     */
    override val rowType = 0
    override val path = "/fontpage/allData"
    override suspend fun page(authorId: String, pageNum: Int) = ShareRespon.getUserAllList(authorId, pageNum).await()

    companion object {
        fun creatInstance(position: Int, userType: Int) = with(PersonalAllFragment(), position, userType)
    }
}

class PersonalTrendFragment : PersonalListFragment() {
    override val rowType = TYPE_LIST_TREND
    override val path = "/share/list"
    override suspend fun page(authorId: String, pageNum: Int) = ShareRespon.getTrendsList(authorId, pageNum).await()

    companion object {
        fun creatInstance(position: Int) = with(PersonalTrendFragment(), position)
    }
}

class PersonalArticleFragment : PersonalListFragment() {
    override val rowType = TYPE_LIST_ARTICLE
    override val path = "/article/list"
    override suspend fun page(authorId: String, pageNum: Int) =
        ShareRespon.getArticleList(authorId = authorId, pageNum = pageNum).await()

    companion object {
        fun creatInstance(position: Int) = with(PersonalArticleFragment(), position)
    }
}

/** A doctor's courses. */
class PersonalCourseFragment : PersonalListFragment() {
    override val rowType = TYPE_LIST_COURSE
    override val path = "/doctorlesson/page"
    override suspend fun page(authorId: String, pageNum: Int) =
        ShareRespon.getCourseList(doctorId = authorId, page_num = pageNum).await()

    companion object {
        fun creatInstance(position: Int) = with(PersonalCourseFragment(), position)
    }
}

/**
 * The filter runs after a page is fetched, so a page can come back shorter than the server's page
 * size, or even empty, while later pages still hold the author's questions.
 */
class PersonalQaFragment : PersonalListFragment() {
    override val rowType = TYPE_LIST_QA
    override val path = "/userquestion/list"
    // The list answers everyone's questions (the app sends the signed-in user as user_id), so
    // the author's are picked here.
    override suspend fun page(authorId: String, pageNum: Int) = ShareRespon.getQaList(authorId, 0, pageNum).await()
        .apply { list = ArrayList(list.filter { it.questions_user == authorId }) }

    companion object {
        fun creatInstance(position: Int) = with(PersonalQaFragment(), position)
    }
}
