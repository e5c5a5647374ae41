/*
 * Wraps one OrderInfo as a JSectionEntity; isHeader tells the sectioned adapter whether this row
 * is a header.
 */
package com.allaria.transplant.data.adapter

import com.chad.library.adapter.base.entity.JSectionEntity
import com.allaria.transplant.data.response.OrderInfo

class OrderInfoSection(override val isHeader: Boolean, val data: OrderInfo): JSectionEntity() {

    var title:String? = null
        private set
}
