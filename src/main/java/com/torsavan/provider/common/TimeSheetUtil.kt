/*
 * Shows a modal date-and-time picker dialog built with the Android-PickerView TimePickerBuilder.
 * The picker runs from a fixed start in 2015 up to the moment of the call, and the confirmed
 * choice is written into a TextView and passed to a callback. Both overloads build the same dialog
 * from a custom layout whose cancel and confirm buttons drive the picker. They differ only in how
 * the returned text is formatted and in the divider color. Confirm calls returnData, which fires
 * the select lambda, and only then dismisses the dialog.
 */
package com.torsavan.provider.common

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.torsavan.provider.R
import java.util.Calendar

object TimeSheetUtil {

    /**
     * 选择时间
     */
    @SuppressLint("SetTextI18n")
    fun chooseTime(textView: TextView, endText: TextView, activity: Activity, getTime:(String) -> Unit) {
        // Declared nullable before build so the button click lambdas in the layout callback can
        // capture it; those lambdas only run after show, by which time the built picker has been
        // assigned.
        var timePicker: TimePickerView? = null//时间选择器
        val calendar: Calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // endDate is taken when the method is called, so the latest selectable moment is when the
        // dialog opened, not when it is confirmed.
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so the range runs from 11 November 2015 12:14 to now.
        startDate.set(2015, 10, 11, 12, 14)


        // The select lambda formats the chosen Date with the seconds pattern, sets it on textView
        // and hands the same string to getTime; it runs only when returnData is called from the
        // confirm button, since outside taps are disabled.
        timePicker = TimePickerBuilder(activity
            ) { date, v ->
            val startTime = TimeManagerUtil.getMD(date.time, TimeManagerUtil.YYMMDD_HHMMSS)
            textView.text = startTime
            getTime.invoke(startTime)
        }
            .setLayoutRes(R.layout.dialog_time_picker) {
                val tvTimeTitle = it.findViewById<TextView>(R.id.tvTimeTitle)
                val tvCancel = it.findViewById<TextView>(R.id.tvCancel)
                val tvConfirm = it.findViewById<TextView>(R.id.tvConfirm)

                tvTimeTitle.text = activity.resStr(R.string.select_date_and_time)

                tvCancel.onClick {
                        timePicker?.dismiss()
                }

                tvConfirm.onClick {
                    timePicker?.let {
                        // returnData has to come before dismiss so the selection is delivered
                        // while the picker still holds it.
                        it.returnData()
                        it.dismiss()
                    }
                }
            }
            .setTimeSelectChangeListener { date ->

            }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setDate(calendar)
            .setOutSideCancelable(false)
            .setDividerColor(Color.parseColor("#13b88a"))
            .isDialog(true).build()
        timePicker.show()
    }

    /**
     * 选择时间
     */
    @SuppressLint("SetTextI18n")
    fun chooseTime(textView: TextView, activity: Activity, getTime:(String) -> Unit) {
        var timePicker: TimePickerView? = null//时间选择器
        val calendar: Calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.set(2015, 10, 11, 12, 14)


        timePicker = TimePickerBuilder(activity
        ) { date, v ->
            val startTime = TimeManagerUtil.getMD(date.time, TimeManagerUtil.YYMMDD_HHMM) + ":00"
            textView.text = startTime
            getTime.invoke(startTime)
        }
            .setLayoutRes(R.layout.dialog_time_picker) {
                val tvTimeTitle = it.findViewById<TextView>(R.id.tvTimeTitle)
                val tvCancel = it.findViewById<TextView>(R.id.tvCancel)
                val tvConfirm = it.findViewById<TextView>(R.id.tvConfirm)

                tvTimeTitle.text = activity.resStr(R.string.select_date_and_time)

                tvCancel.onClick {
                        timePicker?.dismiss()
                }

                tvConfirm.onClick {
                    timePicker?.let {
                        it.returnData()
                        it.dismiss()
                    }
                }
            }
            .setTimeSelectChangeListener { date ->

            }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setDate(calendar)
            .setOutSideCancelable(false)
            .setDividerColor(Color.parseColor("#108EEC"))
            .isDialog(true).build()
        timePicker.show()
    }

}
