/*
 * Describes one followed user as ten mutable, non-null strings with no defaults; age and sex are
 * strings as well, so numeric use must parse them.
 */
package com.allaria.transplant.data.response

data class FollowFriendsInfo(
        var follow_date: String,
        var hospital: String,
        var icon: String,
        var id: String,
        var officed: String,
        var real_name: String,
        var user_id: String,
        var user_type: String,
        var age: String,
    var sex: String
)
