/*
 * Keeps one in-memory copy of the logged-in user, loaded from SharedPreferences when the singleton
 * is first reached. Reads go through loginResultCache. saveLoginResultCache updates memory at once
 * and writes the JSON asynchronously with apply, so a read right after the save already sees the
 * new user.
 */
package com.allaria.library.common.core.user

import android.content.Context
import com.allaria.library.common.base.appContext
import com.google.gson.Gson

/**
 * The logged-in user: the login result is cached in SharedPreferences as JSON, so it outlives the
 * process. A null cache means nobody is logged in.
 */
class UserController private constructor() {

    /**
     * Read once at construction, so later writes to the preferences from elsewhere are not seen.
     */
    var loginResultCache: UserInfo? = read()
        private set

    /** The cached user's token, or null when logged out. */
    val token: String?
        get() = loginResultCache?.token

    fun token(): String? = token

    fun user_id(): String? = loginResultCache?.id

    /**
     * A cached user whose token is null or empty still counts as logged out.
     */
    fun isLogin(): Boolean = loginResultCache != null && !loginResultCache!!.token.isNullOrEmpty()

    /** Stores the user after login or a profile reload; null logs out. */
    fun saveLoginResultCache(user: UserInfo?) {
        loginResultCache = user
        val sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
        // Removing the key rather than storing null makes read return null on the next start.
        if (user == null) sp.remove(KEY_LOGIN) else sp.putString(KEY_LOGIN, Gson().toJson(user))
        sp.apply()
    }

    private fun read(): UserInfo? {
        val json = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_LOGIN, null)
        // An empty string is treated like a missing key.
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, UserInfo::class.java)
    }

    companion object {
        private const val SP_NAME = "user_controller"
        private const val KEY_LOGIN = "login_result"

        /**
         * The lazy always yields an instance despite the nullable type. JvmName keeps this getter
         * from clashing with getInstance, which has the same JVM signature.
         */
        @get:JvmName("instanceOrNull")
        val instance: UserController? by lazy { UserController() }

        fun getInstance(): UserController? = instance
    }
}
