package com.torsavan.provider.been

/**
 * 月份选择项
 */
class MonthChoiceTimeBeen {

    //显示文字，如"3月"
    var month: String? = null

    //月份 1..12
    var monthInt: Int = 0

    //是否选中
    var isChoice: Boolean = false

    //是否不可选（超出可选范围）
    var isSixLimit: Boolean = false
}
