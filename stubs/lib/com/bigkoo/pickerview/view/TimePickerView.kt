// Stand-in for com.bigkoo.pickerview (Android-PickerView): the date/time picker. Six wheels (year,
// month, day, hour, minute, second; shown as setType says) hold a date inside the range; each
// wheel move keeps the lower wheels inside the range and the month length and is reported to the
// change listener; returnData() hands the chosen date to the select listener.
package com.bigkoo.pickerview.view

import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class TimePickerView internal constructor(private val b: TimePickerBuilder) :
    BasePickerView(b.context, b.layoutRes, b.customListener, b.outSideCancelable, b.dividerColor) {

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    private val wheels = wheels("timepicker", listOf("year", "month", "day", "hour", "min", "second"))
    private val sel = IntArray(6)

    init {
        wheels.forEachIndexed { i, w ->
            w.visibility = if (b.type.getOrElse(i) { true }) View.VISIBLE else View.GONE
            w.onItemSelected = { index ->
                sel[i] = bounds(i).first + index
                refresh()
                b.changeListener?.onTimeSelectChanged(date().time)
            }
        }
        setDate(b.date ?: Calendar.getInstance())
    }

    /** Moves the wheels to [calendar] (kept inside the range); reports nothing. */
    fun setDate(calendar: Calendar) {
        for (i in 0..5) sel[i] = calendar.get(fields[i]) + if (i == 1) 1 else 0
        refresh()
    }

    /** Hands the date on the wheels to the select listener. */
    fun returnData() {
        b.selectListener?.onTimeSelect(date().time, null)
    }

    private fun value(c: Calendar?, i: Int) = c?.let { it.get(fields[i]) + if (i == 1) 1 else 0 }

    /** Lowest and highest value of wheel [i], given the wheels above it. */
    private fun bounds(i: Int): Pair<Int, Int> {
        val start = b.startDate
        val end = b.endDate
        var lo = when (i) { 0 -> 1900; 1, 2 -> 1; else -> 0 }
        var hi = when (i) {
            0 -> 2100; 1 -> 12; 3 -> 23; 4, 5 -> 59
            else -> Calendar.getInstance().apply { clear(); set(sel[0], sel[1] - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        if (start != null && (0 until i).all { sel[it] == value(start, it) }) lo = maxOf(lo, value(start, i)!!)
        if (end != null && (0 until i).all { sel[it] == value(end, it) }) hi = minOf(hi, value(end, i)!!)
        return lo to maxOf(lo, hi)
    }

    private fun refresh() {
        for (i in 0..5) {
            val (lo, hi) = bounds(i)
            sel[i] = sel[i].coerceIn(lo, hi)
            val label = b.labels.getOrElse(i) { "" }
            wheels[i].setItems((lo..hi).map { (if (i >= 3) "%02d" else "%d").format(it) + label }, sel[i] - lo)
        }
    }

    private fun date(): Calendar = Calendar.getInstance().apply {
        clear()
        set(sel[0], sel[1] - 1, sel[2], sel[3], sel[4], sel[5])
    }
}
