/*
 * The profile of a user; is_follow and is_friend are private and read through same-named
 * functions, so callers write is_follow() rather than reading a property.
 */
package com.allaria.share.bean

/**
 * A user's public profile. user_type 1 doctor, 2 patient; is_follow 1 followed;
 * is_friend 1 or 30 friends, 10 request pending.
 */
data class PersonalUserInfo(
    val id: String,
    val user_type: Int,
    val real_name: String,
    val nick: String,
    val icon: String,
    val sex: String,
    val age: Int,
    val signature: String,
    val synopsis: String,
    val position: String,
    val teaching_position: String,
    val officed: String,
    val hospital: String,
    val follow_num: Int,
    val contents_num: Int,
    val consultant: Boolean,
    private val is_follow: Int,
    private val is_friend: Int
) {
    fun is_follow(): Int = is_follow

    /**
     * Two values mean friends (1 and 30), so compare against each of them, not only 1.
     */
    fun is_friend(): Int = is_friend
}
