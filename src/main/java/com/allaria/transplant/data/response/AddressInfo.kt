/*
 * Mutable data holder pairing a code and name with latitude/longitude coordinates.
 */
package com.allaria.transplant.data.response

data class AddressInfo(
    var code: String,
    var lat: Double,
    var lng: Double,
    var name: String
)
