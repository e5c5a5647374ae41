/*
 * Groups four optional HLA request records in one mutable holder; all four start as null.
 */
package com.allaria.transplant.data.request

data class HLABaseBean(var firObj: HLARequestBean?=null,
                       var secObj: HLARequestBean?=null,
                       var thiObj: HLARequestBean?=null,
                       var forObj: HLARequestBean?=null)
