/*
 * Builds and shows the date picker dialog, whose wheels run from the start of last year, or from a
 * fixed earliest bound, up to today. The dialog and its layout controller are held in static
 * fields, so each call replaces the ones used by earlier dialogs. The layout callback creates a
 * new TimePickClassUtil, and every wheel change is forwarded to its dateChange. Confirm and cancel
 * are handled by buttons in the custom layout, which dismiss the dialog through pvTime.
 */
package com.torsavan.provider.widget.timepicker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.torsavan.provider.R;

import java.util.Calendar;
import java.util.Date;

public class TimeSheetUtil {
    /**
     * TimePickClassUtil reads this field to move the wheels and to dismiss the dialog.
     */
    public static TimePickerView pvTime;
    static TimePickClassUtil timePickClassUtil;

    /**
     * Shorthand for action 0, which offers both day and month modes, with no result callback.
     */
    public static void chooseDialogTimeNew(final TextView tv, Activity mContext, TimePickerText time) {
        chooseDialogTimeNew(tv, mContext, time, 0, null);
    }

    //action 0日月都显示，1日显示，2月显示
    public static void chooseDialogTimeNew(final TextView tv, Activity mContext, final TimePickerText time, final int action, final AppCallBackResult callBackResult) {
        final Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // currMonth is zero-based as Calendar returns it, which is the form Calendar.set expects
        // for endDate below.
        int currYear  = startDate.get(Calendar.YEAR);
        int currMonth = startDate.get(Calendar.MONTH);
        int currDay   = startDate.get(Calendar.DATE);

        //起始时间
        int chooseYear = currYear-1;

        // If last year is no later than the fixed bound's year, the range starts at the fixed
        // bound instead of at the first of January of last year, so the earliest selectable day is
        // never before that bound.
        if(chooseYear <= 2018){
            //最早从2018年9月1日开始
            startDate.set(2018, Calendar.SEPTEMBER, 1);
        }else {
            startDate.set(chooseYear,Calendar.JANUARY,1);//实际当前时间之前的一个年初开始
        }

        //当前时间
        endDate.set(currYear, currMonth, currDay);//实际当前时间结束

        //时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {}
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Null-checked because dateChange needs the controller that the layout
                        // callback creates.
                        if(timePickClassUtil != null){timePickClassUtil.dateChange(date);}
                    }
                })
                .setLayoutRes(R.layout.dialog_time_pickernew, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // A new controller is created for each dialog, with null dates and a fresh
                        // currDate, so no selection carries over from a previous dialog.
                        timePickClassUtil = new TimePickClassUtil();
                        timePickClassUtil.init(v, time, action, callBackResult);
                    }
                })
                .setType(new boolean[]{true, true, action != 2, false, false, false})//年、月、日、小时、分、秒

                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setSubmitColor(R.color.text_color_333333)//确定按钮文字颜色
                .setCancelColor(R.color.text_color_333333)//取消按钮文字颜色
                .setDividerColor(mContext.getResources().getColor(R.color.text_color_999999))
                .setLabel("","","","","","")
                .setDividerType(WheelView.DividerType.WRAP)
                .isDialog(true)//是否弹窗
                .setOutSideCancelable(false)//	点在控件外部范围时，是否取消显示
                .build();
        pvTime.show();
    }
}
