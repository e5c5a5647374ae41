/*
 * Reads resultStatus, result and memo from the given map; a null map or a missing key leaves that
 * field null.
 */
package com.allaria.share.common

/** Alipay's answer to payV2: resultStatus ("9000" paid, "6001" cancelled), result and memo. */
class PayResult(rawResult: Map<String?, String?>?) {
    var resultStatus: String? = rawResult?.get("resultStatus")
    var result: String? = rawResult?.get("result")
    var memo: String? = rawResult?.get("memo")
}
