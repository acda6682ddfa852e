package com.alnerex.merchant.been

/**
 * One row of the order filter pops (a merchant or a device type): title is shown, code is sent.
 * The "all" row is built with code 0, which reads back as "0".
 */
class ArrListBean() {
    var title: String = ""
    var code: String = ""
    var isSelect: Boolean = false

    constructor(title: String, code: Int, isSelect: Boolean) : this() {
        this.title = title
        this.code = code.toString()
        this.isSelect = isSelect
    }
}
