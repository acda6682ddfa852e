/*
 * One eagerly created instance holds a mutable list shared by every getInstance caller, and any
 * caller may change or replace it.
 */
package com.torsavan.provider.modelPersonUtil

import com.torsavan.provider.been.json.FreChargeBeen

/**
 * 计费时长选项的缓存：取到一次后各页面共用，不再重复请求
 */
class ChargeModelTimesListUtil private constructor() {

    var list: MutableList<FreChargeBeen> = mutableListOf()

    companion object {
        private val sInstance = ChargeModelTimesListUtil()

        @JvmStatic
        fun getInstance(): ChargeModelTimesListUtil = sInstance
    }
}
