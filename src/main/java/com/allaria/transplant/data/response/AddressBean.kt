package com.allaria.transplant.data.response

/**
 * One node of the province/city/district tree in assets addressData.json; childs holds the next level.
 */
data class AddressBean(
    val id: String?,
    val name: String?,
    val lat: String?,
    val lng: String?,
    val childs: List<AddressBean>?
)
