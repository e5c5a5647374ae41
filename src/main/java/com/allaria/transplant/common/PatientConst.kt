package com.allaria.transplant.common

import com.allaria.library.common.Const

/** Constants of the patient app's requests. */
object PatientConst {
    /** The health stages: the library's list. */
    val HEALTH = Const.HEALTH

    object LOGIN {
        /** user/login's login_type (1 password, 2 SMS code, 3 third party, as the older client sends it). */
        enum class LOGIN_TYPE(val value: String) { SMS("2"), THREE("3"), ONE_KEY("4") }

        /** user/thirdbind's status: 1 binds. */
        enum class LOGIN_BIND(val value: String) { BIND("1") }
    }
}
