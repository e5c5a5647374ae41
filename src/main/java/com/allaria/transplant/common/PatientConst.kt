/*
 * Groups request constants by screen. Each enum keeps the exact string in value, and a request
 * carries that string rather than the enum name.
 */
package com.allaria.transplant.common

import com.allaria.library.common.Const
import com.allaria.transplant.data.adapter.LabelBean

/** Constants of the patient app's requests. */
object PatientConst {
    /** The health stages: the library's list. */
    val HEALTH = Const.HEALTH

    /**
     * Send value: LOGIN_TYPE.SMS.value is "2".
     */
    object LOGIN {
        /** user/login's login_type (1 password, 2 SMS code, 3 third party, as the older client sends it). */
        enum class LOGIN_TYPE(val value: String) { SMS("2"), THREE("3"), ONE_KEY("4") }

        /** user/thirdbind's status: 1 binds. */
        enum class LOGIN_BIND(val value: String) { BIND("1") }
    }

    object DATA {
        /** The doctor list's sort column; the chosen title goes to user/doctorList as "order". */
        val sort = arrayOf("综合排序", "好评优先", "咨询量优先")
    }

    /**
     * Both lists are getters, so every read builds new LabelBean items with isChecked false. A
     * check made on one read's list never shows in the next.
     */
    object ADVISORY {
        /** Review labels for a total rating of 11 or less (the first holds "态"). */
        val labels get() = mutableListOf(LabelBean("态度一般"), LabelBean("回复较慢"), LabelBean("解答不清"), LabelBean("效果一般"))

        /** Review labels for a total of 12 or more (the first holds "热"). */
        val labels2 get() = mutableListOf(LabelBean("热情周到"), LabelBean("回复及时"), LabelBean("解答专业"), LabelBean("效果很好"))
    }

    /**
     * FEE_TYPE.SY.value "2" fits the type parameter of WalletRepository.getList and
     * getUserFeeInfo.
     */
    object CONSULAN {
        /** order/getUserFee's type: 2 is the health-money balance. */
        enum class FEE_TYPE(val value: String) { SY("2") }
    }
}
