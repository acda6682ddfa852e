// Stand-in for cn.qqtheme.framework (AndroidPicker): the hour/minute picker, used only for its
// content view. Two wheels (the com.contrarywind WheelView stand-in) hold an hour and a minute
// inside the start/end range; each move is reported to the OnWheelListener as index and
// two-digit text.
package cn.qqtheme.framework.picker

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.contrarywind.view.WheelView

/** [mode] picks 12/24-hour wheels; the callers ask for 24 hours (3), which is all this shows. */
class TimePicker(private val activity: Activity, mode: Int) {

    interface OnWheelListener {
        fun onHourWheeled(index: Int, hour: String?)
        fun onMinuteWheeled(index: Int, minute: String?)
    }

    private var startHour = 0
    private var startMinute = 0
    private var endHour = 23
    private var endMinute = 59
    private var hour = 0
    private var minute = 0
    private var hourLabel = ""
    private var minuteLabel = ""
    private var textPadding = 0
    private var cycle = true
    private var textColor: Int? = null
    private var labelTextColor: Int? = null
    private var lineColor: Int? = null
    private var listener: OnWheelListener? = null
    private var view: LinearLayout? = null

    /** Layout switches of the real picker's own window; its content view has neither. */
    fun setUseWeight(useWeight: Boolean) {}
    fun setTopLineVisible(visible: Boolean) {}
    fun setTextPadding(padding: Int) { textPadding = padding }
    fun setCycleDisable(disable: Boolean) { cycle = !disable }
    fun setRangeStart(hour: Int, minute: Int) { startHour = hour; startMinute = minute }
    fun setRangeEnd(hour: Int, minute: Int) { endHour = hour; endMinute = minute }
    fun setLabel(hour: String, minute: String) { hourLabel = hour; minuteLabel = minute }
    fun setSelectedItem(hour: Int, minute: Int) { this.hour = hour; this.minute = minute }
    fun setTextColor(color: Int) { textColor = color }
    fun setLabelTextColor(color: Int) { labelTextColor = color }
    fun setLineColor(color: Int) { lineColor = color }
    fun setOnWheelListener(listener: OnWheelListener?) { this.listener = listener }

    /** The wheels with their labels, built on first use from the settings made so far. */
    val contentView: View
        get() = view ?: LinearLayout(activity).also { row ->
            row.gravity = Gravity.CENTER
            val hourWheel = wheel()
            val minuteWheel = wheel()
            fun minutes() = (if (hour == startHour) startMinute else 0)..(if (hour == endHour) endMinute else 59)
            fun fill() {
                hour = hour.coerceIn(startHour, maxOf(startHour, endHour))
                minute = minute.coerceIn(minutes().first, maxOf(minutes().first, minutes().last))
                hourWheel.setItems((startHour..endHour).map { "%02d".format(it) }, hour - startHour)
                minuteWheel.setItems(minutes().map { "%02d".format(it) }, minute - minutes().first)
            }
            hourWheel.onItemSelected = { index ->
                hour = startHour + index
                fill()
                listener?.onHourWheeled(index, "%02d".format(hour))
            }
            minuteWheel.onItemSelected = { index ->
                minute = minutes().first + index
                listener?.onMinuteWheeled(index, "%02d".format(minute))
            }
            fill()
            row.addView(hourWheel); row.addView(label(hourLabel))
            row.addView(minuteWheel); row.addView(label(minuteLabel))
            view = row
        }

    private fun wheel() = WheelView(activity).also { w ->
        w.cyclic = cycle
        w.setPadding(textPadding, 0, textPadding, 0)
        textColor?.let { w.setTextColor(it) }
        lineColor?.let { w.setDividerColor(it) }
    }

    private fun label(text: String) = TextView(activity).also { t ->
        t.text = text
        labelTextColor?.let { t.setTextColor(it) }
    }
}
