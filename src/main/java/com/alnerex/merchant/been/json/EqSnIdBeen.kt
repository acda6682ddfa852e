/*
 * One snId with per-item and select-all flags, both false initially.
 */
package com.alnerex.merchant.been.json

class EqSnIdBeen {
    var isChoice = false //是否选中
    var isChoiceAll = false //是否全选
    var snId: String? = null
}
