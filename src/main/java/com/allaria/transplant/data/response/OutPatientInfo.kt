/*
 * Serializable mutable pair of two strings, place and out, with no logic.
 */
package com.allaria.transplant.data.response

import java.io.Serializable

data class OutPatientInfo(var place: String, var out: String) : Serializable
