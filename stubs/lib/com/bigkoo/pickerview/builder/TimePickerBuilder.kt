// Stand-in for com.bigkoo.pickerview (Android-PickerView): collects the time picker's settings
// and builds a TimePickerView from them.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import java.util.Calendar

class TimePickerBuilder(internal val context: Context, internal val selectListener: OnTimeSelectListener?) {
    internal var layoutRes = 0
    internal var customListener: CustomListener? = null
    internal var changeListener: OnTimeSelectChangeListener? = null
    internal var type = booleanArrayOf(true, true, true, false, false, false)
    internal var startDate: Calendar? = null
    internal var endDate: Calendar? = null
    internal var date: Calendar? = null
    internal var labels = arrayOf("", "", "", "", "", "")
    internal var outSideCancelable = true
    internal var dividerColor: Int? = null

    fun setLayoutRes(res: Int, listener: CustomListener?) = apply { layoutRes = res; customListener = listener }
    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener?) = apply { changeListener = listener }
    fun setType(type: BooleanArray) = apply { this.type = type }
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply { this.startDate = startDate; this.endDate = endDate }
    fun setDate(date: Calendar?) = apply { this.date = date }
    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) =
        apply { labels = arrayOf(year, month, day, hours, mins, seconds) }
    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    /** Stand-in: the wheels draw no divider lines, so the type changes nothing. */
    fun setDividerType(type: WheelView.DividerType) = this
    /** Stand-in: colours the default title bar's buttons, which a custom layout replaces. */
    fun setSubmitColor(color: Int) = this
    fun setCancelColor(color: Int) = this
    /** Stand-in: the picker is always shown in a dialog. */
    fun isDialog(isDialog: Boolean) = this
    fun build() = TimePickerView(this)
}
