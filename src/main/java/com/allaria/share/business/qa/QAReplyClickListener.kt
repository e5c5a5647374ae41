/*
 * Opens the personal home page of a reply's author, using the bean's user_id and user_type, when
 * the view it is attached to is clicked.
 */
package com.allaria.share.business.qa

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.business.personal.ui.PersenalHomeActivity

internal class QAReplyClickListener(private val bean: QAReplyBean, private val adapter: QAReplyAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        PersenalHomeActivity.actionStart(adapter.context, bean.user_id,bean.user_type)
    }
}
