/*
 * Pairs an integer type with a mutable list of ApplyEquipmentItemBean entries.
 */
package com.alnerex.merchant.been.http

class ApplyEquipmentBean(
    var applyInfos: MutableList<ApplyEquipmentItemBean>,
    var type: Int
)
