/*
 * Shows a centered dialog with a 24-hour hour and minute wheel picker, preset to the current time.
 * initView builds the picker, reports the zero-padded current time through the hour and minute
 * callbacks, and forwards later wheel moves through the same callbacks. Confirm runs its callback
 * and then dismisses, while cancel only dismisses. The title and callbacks should be set before
 * initView runs.
 */
package com.torsavan.provider.ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.dialog.BaseDialog

import cn.qqtheme.framework.picker.TimePicker
import cn.qqtheme.framework.util.ConvertUtils

import com.torsavan.provider.R

import java.util.Calendar

class TimePickerDialog(context: Context, var activity: Activity): BaseDialog(context, R.style.CustomDialog) {
    var onHourResult: ((index: Int, hour: String) -> Unit)? = null
    var onMinuteResult: ((index: Int, minute: String?) -> Unit)? = null
    var onConfirmResult: (() -> Unit)? = null

    private lateinit var tvTimeTitle: TextView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView

    /**
     * This is copied into tvTimeTitle only inside initView, so changing it later does not update
     * the shown title.
     */
    private var timeTitle: String = ""

    private var hour: String = ""
    private var minute: String = ""

    override fun initDialogLayout() = R.layout.dialog_time

    override fun initView() {
        initLocation(Gravity.CENTER, 0, 30f, 0)
        tvTimeTitle = findViewById(R.id.tvTimeTitle)
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)
        tvTimeTitle.text = timeTitle
        // The confirm callback receives no time value, so callers get the selection only from what
        // the hour and minute callbacks have already delivered.
        tvConfirm.onClick {
            onConfirmResult?.let { it() }
            dismiss()
        }
        tvCancel.onClick {
            dismiss()
        }
        setCanceledOnTouchOutside(false)
        // 24-hour wheels
        val picker = TimePicker(activity, 3)
        picker.setUseWeight(false)
        picker.setTextPadding(ConvertUtils.toPx(context, 15f))
        picker.setCycleDisable(false)
        // This limits the wheels to 00:00 through 23:59.
        picker.setRangeStart(0, 0)
        picker.setRangeEnd(23, 59)
        picker.setLabel(context.resStr(R.string.hr_time), context.resStr(R.string.minute))
        val hourStr: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val minuteStr: Int = Calendar.getInstance().get(Calendar.MINUTE)
        // Single digits are padded, so 7 becomes "07" and 14 stays "14".
        hour = if (hourStr >= 10) hourStr.toString() else "0$hourStr"
        minute = if (minuteStr >= 10) minuteStr.toString() else "0$minuteStr"
        // The current time is reported with index 0 before any wheel moves, so confirming without
        // scrolling still delivers values.
        onHourResult?.let { it(0, hour) }
        onMinuteResult?.let { it(0, minute) }
        picker.setSelectedItem(hourStr, minuteStr)
        picker.setTopLineVisible(false)
        picker.setTextColor(activity.resources.getColor(R.color.text_color_333333))
        picker.setLabelTextColor(activity.resources.getColor(R.color.text_color_333333))
        picker.setLineColor(activity.resources.getColor(R.color.text_color_108eec))
        picker.setOnWheelListener(object : TimePicker.OnWheelListener {
            override fun onHourWheeled(index: Int, hour: String?) {
                println("onHourWheeled  hour=$hour")
                // hour is asserted non-null to fit onHourResult's non-null parameter, while minute
                // is passed on still nullable.
                onHourResult?.let { it(index, hour!!) }
            }

            override fun onMinuteWheeled(index: Int, minute: String?) {
                println("onMinuteWheeled  minute=$minute")
                onMinuteResult?.let { it(index, minute) }
            }
        })
        // The picker's content view is embedded in the dialog's layout instead of the picker being
        // shown on its own.
        findViewById<LinearLayout>(R.id.llTimeContent).addView(picker.contentView)
    }

    fun setTimePickerTitle(title: String) {
        timeTitle = title
    }

    fun onHourResultFun(onHour: (index: Int, hour: String) -> Unit) {
        onHourResult = onHour
    }

    fun onMinuteResultFun(onMinute: (index: Int, minute: String?) -> Unit) {
        onMinuteResult = onMinute
    }

    fun onConfirmResultFun(onConfirm: () -> Unit) {
        onConfirmResult = onConfirm
    }
}
