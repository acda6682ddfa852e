/*
 * Profession entry that a picker view lists by its name.
 */
package com.alnerex.distribution.been.json

import com.contrarywind.interfaces.IPickerViewData

class ProBeen : IPickerViewData {
    var id: String? = null
    var professionName: String? = null
    var status: Boolean? = null
    override fun getPickerViewText(): String {
        // professionName must be set before the picker reads it, or the non-null assertion throws.
        return professionName!!
    }


}
