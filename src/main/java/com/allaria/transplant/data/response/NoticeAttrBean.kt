/*
 * Nine required string properties; amounts such as cost and pay_fee, and the datetimes, stay as
 * untyped text.
 */
package com.allaria.transplant.data.response

data class NoticeAttrBean(var bill_name: String, var cost: String, var date: String,
                          var order_id: String, var order_name: String, var order_num: String, var pay_datetime: String,
                          var pay_fee: String, var pay_type: String)
