// Stand-in for com.bigkoo.pickerview (Android-PickerView): collects the options picker's settings
// and builds an OptionsPickerView from them.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.view.WheelView

class OptionsPickerBuilder(internal val context: Context, internal val selectListener: OnOptionsSelectListener?) {
    internal var layoutRes = 0
    internal var customListener: CustomListener? = null
    internal var outSideCancelable = true
    internal var dividerColor: Int? = null

    fun setLayoutRes(res: Int, listener: CustomListener?) = apply { layoutRes = res; customListener = listener }
    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    /** Stand-in: the wheels draw no divider lines, so the type changes nothing. */
    fun setDividerType(type: WheelView.DividerType) = this
    /** Stand-in: the picker is always shown in a dialog. */
    fun isDialog(isDialog: Boolean) = this
    fun <T> build() = OptionsPickerView<T>(this)
}
