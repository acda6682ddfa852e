// Stand-in for com.bigkoo.pickerview (Android-PickerView): the one-level options picker. One wheel
// (id "options1" in the custom layout, else made in code) shows the items by their picker text;
// returnData() hands the chosen index to the select listener.
package com.bigkoo.pickerview.view

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.interfaces.IPickerViewData

class OptionsPickerView<T> internal constructor(private val b: OptionsPickerBuilder) :
    BasePickerView(b.context, b.layoutRes, b.customListener, b.outSideCancelable, b.dividerColor) {

    private val wheel = wheels("optionspicker", listOf("options1"))[0]
    private var items: List<T> = emptyList()

    fun setPicker(options1Items: List<T>) {
        items = options1Items
        setSelectOptions(0)
    }

    fun setSelectOptions(option1: Int) {
        wheel.setItems(items.map { (it as? IPickerViewData)?.pickerViewText ?: it.toString() }, option1)
    }

    /** Hands the chosen index to the select listener (nothing when there are no items). */
    fun returnData() {
        if (items.isNotEmpty()) b.selectListener?.onOptionsSelect(wheel.currentItem, 0, 0, null)
    }
}
