/*
 * Mutable request record: an optional match detail plus patient, record, date and url strings that
 * default to empty.
 */
package com.allaria.transplant.data.request

import com.allaria.transplant.data.response.MatchTypeHLAResponse

data class HLARequestBean(var detail: MatchTypeHLAResponse?=null,var patientId:String?="",var recordId:String?="",
                          var reportDate:String?="",var url:String?="")
