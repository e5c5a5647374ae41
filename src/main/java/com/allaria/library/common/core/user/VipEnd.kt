/*
 * Serializable holder of a doctor id and an end date, both defaulting to empty.
 */
package com.allaria.library.common.core.user

import java.io.Serializable

data class VipEnd(
    var end_date:String = "",
    var doctor_id:String = "",
):Serializable
