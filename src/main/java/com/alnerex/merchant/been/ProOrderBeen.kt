/*
 * Gives a picker its item text: getPickerViewText returns name, which is empty until it is set.
 */
package com.alnerex.merchant.been

import com.contrarywind.interfaces.IPickerViewData

/**
 * @Description com.alnerex.merchant.been/ProOrderBeen
 */
class ProOrderBeen : IPickerViewData {
    var name: String = ""

    override fun getPickerViewText(): String {
        return name
    }
}
