/*
 * Holds app-wide codes for sex, user role, message type, article state, collect and like flags,
 * list type and paging, plus mutable top-level copies of the logged-in user's profile. Each
 * profile var is read from UserController's login cache when these top-level properties are first
 * initialized, falling back to a fixed default when the value is missing. updateUser repeats the
 * same reads after the cache changes and then posts an IconEvent. Callers read the vars directly,
 * so they keep old values until updateUser runs.
 */
package com.allaria.share.common

import android.text.TextUtils
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getPackageNameName
import com.allaria.library.common.util.DateUtils
import com.allaria.share.ShareApplication
import com.allaria.share.bean.event.IconEvent
import org.greenrobot.eventbus.EventBus

const val MAX_PIC = 9

const val SEX_MAN = "1"

const val SEX_WOMAN = "2"


const val USER_DOCTOR = 1

const val USER_PATIENT = 2

// The transplant app is the patient side, every other package is the doctor side
var USER_CURRENT = if (getPackageNameName(ShareApplication.instance) == "com.allaria.transplant") USER_PATIENT else USER_DOCTOR

/**
 * The safe-call chain covers a null controller, cache or id; only after that check do the !! reads
 * fetch the value again. With no cached id this becomes "123".
 */
var USER_ID: String = if (UserController.getInstance()?.loginResultCache?.id != null)
    UserController.getInstance()!!.loginResultCache!!.id
else
    "123"

var USER_NAME: String = if (UserController.getInstance()?.loginResultCache?.real_name != null)
    UserController.getInstance()!!.loginResultCache!!.real_name
else
    " "

var NICK_NAME: String = if (UserController.getInstance()?.loginResultCache?.nick != null)
    UserController.getInstance()!!.loginResultCache!!.nick
else
    " "

/**
 * getAge is called twice, once for the test and once for the value; a null or empty age gives "".
 */
var USER_AGE: String? = if (!TextUtils.isEmpty(DateUtils.getAge(UserController.getInstance()?.loginResultCache?.birthday)))
    DateUtils.getAge(UserController.getInstance()?.loginResultCache?.birthday)
else
    ""

var USER_ICON: String = if (UserController.getInstance()?.loginResultCache?.icon != null)
    UserController.getInstance()!!.loginResultCache!!.icon
else
    ""

/**
 * Unlike the name fields, which fall back only on null, sex also falls back when it is an empty
 * string.
 */
var USER_SEX: String = if (!TextUtils.isEmpty(UserController.getInstance()?.loginResultCache?.sex))
    UserController.getInstance()!!.loginResultCache!!.sex
else
    "男"

const val DEFAULT_PIC = "https://img2.baidu.com/it/u=86118819,2932255079&fm=26&fmt=auto&gp=0.jpg"

/**
 * Set on first load and reloaded by updateUser.
 */
var USER_VIP: Boolean = if (UserController.getInstance()?.loginResultCache?.vip != null)
    UserController.getInstance()!!.loginResultCache!!.vip
else
    false

// Reloads the cached user fields from the login cache and announces the current icon
fun updateUser() {
    // Each assignment copies its top-level initializer, so a changed default or fallback must be
    // changed in both places.
    USER_ID = if (UserController.getInstance()?.loginResultCache?.id != null)
        UserController.getInstance()!!.loginResultCache!!.id
    else
        "123"
    USER_NAME = if (UserController.getInstance()?.loginResultCache?.real_name != null)
        UserController.getInstance()!!.loginResultCache!!.real_name
    else
        " "
    NICK_NAME = if (UserController.getInstance()?.loginResultCache?.nick != null)
        UserController.getInstance()!!.loginResultCache!!.nick
    else
        " "
    USER_AGE = if (!TextUtils.isEmpty(DateUtils.getAge(UserController.getInstance()?.loginResultCache?.birthday)))
        DateUtils.getAge(UserController.getInstance()?.loginResultCache?.birthday)
    else
        ""
    USER_ICON = if (UserController.getInstance()?.loginResultCache?.icon != null)
        UserController.getInstance()!!.loginResultCache!!.icon
    else
        ""

    USER_SEX = if (!TextUtils.isEmpty(UserController.getInstance()?.loginResultCache?.sex))
        UserController.getInstance()!!.loginResultCache!!.sex
    else
        "男"

    USER_VIP = if (UserController.getInstance()?.loginResultCache?.vip != null)
        UserController.getInstance()!!.loginResultCache!!.vip
    else
        false

    // Posted after every field is reassigned, so subscribers see the new profile; it is posted
    // even when the icon is "".
    EventBus.getDefault().post(IconEvent(USER_ICON))
}

const val MSG_SYSTEM = 0

const val MSG_SUPPORT = 1

const val MSG_COMMENT = 2

const val MSG_ATTENTION = 3

const val MSG_QA = 4

const val MSG_ARTICLE = 5


const val STATE_ARTICLE_DRAFT = 0

const val STATE_ARTICLE_EXAMING = 1

const val STATE_ARTICLE_APPROVED = 2

const val STATE_ARTICLE_EXAMIN_FAIL = 3

const val STATE_ARTICLE_DEL = -1


/**
 * These codes run opposite to LIKED and UNLIKE: here 0 means collect and 1 means uncollect.
 */
const val COLLECT_ARTICLE = 0

const val UNCOLLECT_ARTICLE = 1

const val LIKED = 1

const val UNLIKE = 0

const val TYPE_LIKE_ARTICLE = 1

const val TYPE_LIKE_TREND = 2


const val TYPE_LIST_ARTICLE = 1

const val TYPE_LIST_TREND = 2


const val TYPE_LIST_QA = 3


const val TYPE_LIST_COURSE = 4


const val WAIT_FOR_DEVELOP = "正在开发，敬请期待!"


const val PAGE_SIZE = 10
