/*
 * Holds one uploaded file. Only url is a constructor field, so equals, hashCode and copy use url
 * alone.
 */
package com.allaria.transplant.widget.upload.bean

data class  UpLoadBean(
    var url: String? = "",

) {
    var id: String = ""
    var name: String = ""
    var path: String = ""
    var realName: String = ""
    var size: String = ""
    var suffix: String = ""
    var type: String = ""
}
