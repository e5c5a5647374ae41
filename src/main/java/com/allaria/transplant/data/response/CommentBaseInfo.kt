/*
 * Groups the rating and count, both held as strings, with the comment list.
 */
package com.allaria.transplant.data.response

import com.allaria.share.bean.CommentBean

data class CommentBaseInfo (
    var praise_rate: String,
    var appraise_count: String,
    var appraise: List<CommentBean>
)
