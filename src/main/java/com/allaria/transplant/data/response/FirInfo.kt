/*
 * Six nullable, mutable text fields, each defaulting to an empty string, so it can be built with
 * no arguments.
 */
package com.allaria.transplant.data.response

data class FirInfo(
        var content: String? = "",
        var describe: String? = "",
        var jgpd: String? = "",
        var kybw: String? = "",
        var tyx: String? = "",
        var ygzwz: String? = ""

)
