/*
 * Mutable data holder pairing sampleNo and two strings with two FirInfo lists.
 */
package com.allaria.transplant.data.response

data class MatchTypeHLAResponse(
    var firList: List<FirInfo>,
    var hla1Kt: String,
    var hla2Kt: String,
    var sampleNo: String,
    var secList: List<FirInfo>
)
