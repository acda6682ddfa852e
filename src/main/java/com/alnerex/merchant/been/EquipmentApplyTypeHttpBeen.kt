/*
 * Holds a single integer apply type, with no default and no methods.
 */
package com.alnerex.merchant.been

class EquipmentApplyTypeHttpBeen(
        /*设备申请类型*/
        var applyType:Int
)
