/*
 * Drives the custom layout of the date dialog built in TimeSheetUtil: it binds the layout's views,
 * switches between a day mode that picks a start and an optional end date and a month mode that
 * picks one date, and checks the choice before reporting it. Wheel scrolls arrive through
 * dateChange, which writes the date into startDate, endDate or oneDate according to currTag and
 * currTime. Tapping the start or end field sets currTime and moves the wheels through the shared
 * static TimeSheetUtil.pvTime. Confirm passes formatted strings to the TimePickerText listener and
 * dismisses pvTime, while cancel reports false to the AppCallBackResult. init must run first,
 * because every other method uses the views it binds.
 */
package com.torsavan.provider.widget.timepicker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import client.xiudian_overseas.base.util.ToastUtil;

import com.contrarywind.view.WheelView;
import com.torsavan.provider.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickClassUtil {
    int currTag = 1;//滚轴动类型，1按天滚动，2按月滚动
    int currTime = 1;//当前滚动类型，1开始时间，2结束时间

    TimePickerText  timePickerLinstener;
    View    lineEnd, lineStart, v;
    LinearLayout    itemTagDay, itemTagMid, itemTagMon, llTimeStyle, timepicker;
    RelativeLayout  llDel;
    TextView        tvCancel, tvConfirm, tvEndTime, tvStartTime, tvTimeTitle;
    TextView        tagByDay, tagByMonth;
    WheelView       day, month, yaer;
    /**
     * Captured once in init, so every "not after now" check and every default wheel position use
     * the moment the dialog opened, not the moment of confirm.
     */
    Calendar        currDate;//当前日期
    Date            oneDate;//单选日期
    /**
     * Used only in day mode, and kept across mode switches, so switching to month mode and back
     * restores the start text from startDate.
     */
    Date            startDate, endDate;//开始时间，结束时间

    /**
     * Action 2 opens in month mode and any other value opens in day mode. Only action 0 shows the
     * toggle between the modes, so with 1 or 2 the user stays in the opening mode. In a fresh
     * instance all dates are null, so the changeUi call here never reaches setTime.
     */
    public void init(View view, TimePickerText timePickerLinstener, int action, AppCallBackResult callBackResult){
        v = view;
        this.timePickerLinstener = timePickerLinstener;
        currDate = Calendar.getInstance();
        initUI(view);
        addOnClickListener(callBackResult);
        if(action==2){
            changeUi(2);//按月选择
        }else {
            changeUi(1);//按天选择
        }
        if(action == 0){
            llTimeStyle.setVisibility(View.VISIBLE);
        }else {
            llTimeStyle.setVisibility(View.GONE);
        }
    }

    private void initUI(View view){
        llTimeStyle = (LinearLayout) view.findViewById(R.id.llTimeStyle);
        tvTimeTitle = (TextView)     view.findViewById(R.id.tvTimeTitle);
        tvCancel    = (TextView)     view.findViewById(R.id.tvCancel);
        tvConfirm   = (TextView)     view.findViewById(R.id.tvConfirm);

        tagByDay    = (TextView)     view.findViewById(R.id.tagByDay);
        tagByMonth  = (TextView)     view.findViewById(R.id.tagByMonth);

        timepicker  = (LinearLayout) view.findViewById(R.id.timepicker);//滚轴

        //开始时间控件
        itemTagDay  = (LinearLayout) view.findViewById(R.id.itemTagDay);
        tvStartTime = (TextView)     view.findViewById(R.id.tvStartTime);
        lineStart   =                view.findViewById(R.id.lineStart);

        //滚轴控件
        day         = (WheelView)    view.findViewById(R.id.day);
        month       = (WheelView)    view.findViewById(R.id.month);
        yaer        = (WheelView)    view.findViewById(R.id.year);

        //清除Button
        llDel       = (RelativeLayout)view.findViewById(R.id.llDel);

        //结束时间控件
        itemTagMid  = (LinearLayout) view.findViewById(R.id.itemTagMid);
        itemTagMon  = (LinearLayout) view.findViewById(R.id.itemTagMon);
        tvEndTime   = (TextView)     view.findViewById(R.id.tvEndTime);
        lineEnd     =                view.findViewById(R.id.lineEnd);
    }

    /**
     * The end field's listener sits on itemTagMon, the container that changeUi hides in month
     * mode, so only the start field can be tapped there.
     */
    private void addOnClickListener(final AppCallBackResult callBackResult){
        tagByDay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                changeUi(1);
            }
        });
        tagByMonth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                changeUi(2);
            }
        });

        itemTagDay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Showing the wheels here is needed because changeUi and clearTime leave them
                // INVISIBLE in day mode until a field is tapped.
                timepicker.setVisibility(View.VISIBLE);
                changeClickTimeUi(1);
            }
        });

        itemTagMon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                timepicker.setVisibility(View.VISIBLE);
                changeClickTimeUi(2);
            }
        });

        tvTimeTitle.setText("请选择时间");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no dialog there is nothing to dismiss, so the cancel callback is skipped as
                // well.
                if(TimeSheetUtil.pvTime == null){return;}
                if(callBackResult!=null){
                    callBackResult.result(false, null);
                }
                TimeSheetUtil.pvTime.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                endSelectTime();
            }
        });

        llDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearTime();
            }
        });
    }

    /**
     * Resets only the day-mode selection, and oneDate is kept. The delete button then hides
     * because both dates are null and no force flag is passed.
     */
    private void clearTime(){
        startDate   = null;
        endDate     = null;
        tvStartTime.setTextColor(0xff999999);
        tvEndTime.setTextColor(0xff999999);
        lineStart.setBackgroundColor(0xff999999);
        lineEnd.setBackgroundColor(0xff999999);
        tvStartTime.setText("开始日期");
        tvEndTime.setText("结束日期");
        timepicker.setVisibility(View.INVISIBLE);
        setDelectIconIsVisibility();
    }

    /**
     * The checks run in order, and the first failure shows a toast and keeps the dialog open; only
     * a full pass reaches the dismiss at the end. Day mode needs a start no later than currDate.
     * When an end exists, it also needs the start not after the end and equal getChoiceYM strings
     * for both, so a start late in one month with an end early in the next is rejected even though
     * the two are in order. Month mode needs only oneDate no later than currDate.
     */
    private void endSelectTime(){
        if(TimeSheetUtil.pvTime == null){return;}
        if(currTag ==1){//按天滚动
            if(startDate == null){
                ToastUtil.INSTANCE.Toast_ShortUtil(v.getContext(), "请选择开始时间");
                return;
            }
            if(startDate.getTime() > currDate.getTime().getTime()){
                ToastUtil.INSTANCE.Toast_ShortUtil(v.getContext(), "开始时间不能大于当前时间");
                return;
            }
            if(endDate != null){
                if(startDate.getTime() > endDate.getTime()){
                    ToastUtil.INSTANCE.Toast_ShortUtil(v.getContext(), "开始时间不能大于结束时间");
                    return;
                }
                String start = DateUtils.getChoiceYM(startDate.getTime());
                String end = DateUtils.getChoiceYM(endDate.getTime());
                if(!start.equals(end)){
                    ToastUtil.INSTANCE.Toast_ShortUtil(v.getContext(), "只能选择相同月份时间");
                    return;
                }
            }
            // The end string stays null when only a start was picked, and in both modes the third
            // argument passed is an empty string.
            if(timePickerLinstener!=null){
                String start = DateUtils.getChoiceYMD(startDate.getTime());
                String end = null;
                if(endDate != null){
                    end = DateUtils.getChoiceYMD(endDate.getTime());
                }
                timePickerLinstener.getTime(start, end, "");
            }
        }else {//按月滚动
            if(oneDate == null){
                ToastUtil.INSTANCE.Toast_ShortUtil(v.getContext(),"请先选择时间");
                return;
            }
            if(oneDate.getTime() > currDate.getTime().getTime()){
                ToastUtil.INSTANCE.Toast_ShortUtil(v.getContext(),"选择的时间不能大于当前时间");
                return;
            }
            if(timePickerLinstener!=null){
                // Month mode sends the getChoiceYM string as the start and null as the end.
                String month = DateUtils.getChoiceYM(oneDate.getTime());
                timePickerLinstener.getTime(month, null, "");
            }
        }
        TimeSheetUtil.pvTime.dismiss();
    }

    //type:1 按天选择   2 按月选择
    private void changeUi(int type){
        currTag= type;
        if(type == 1){
            if(startDate != null){
                tvStartTime.setText(DateUtils.getChoiceYMD(startDate.getTime()));
                setTime(startDate);
            }else {
                tvStartTime.setText("开始日期");
                // Inside this branch startDate is already null, so the grey styling and hidden
                // wheels apply only when no end date is set either.
                if(startDate == null && endDate == null){
                    tvStartTime.setTextColor(0xff999999);
                    lineStart.setBackgroundColor(0xff999999);
                    timepicker.setVisibility(View.INVISIBLE);
                }
            }

            tagByDay.setTextColor(0xffffffff);
            tagByMonth.setTextColor(0xff999999);

            tagByDay.setBackgroundResource(R.drawable.shape_time_tag_select_left);
            tagByMonth.setBackgroundResource(R.drawable.shape_time_tag_unselect_right);

            itemTagMid.setVisibility(View.VISIBLE);//中间箭头
            itemTagMon.setVisibility(View.VISIBLE);//截至时间

            day.setVisibility(LinearLayout.VISIBLE);//显示日期;

            setDelectIconIsVisibility();
        }else {
            if(oneDate != null){
                tvStartTime.setText(DateUtils.getChoiceYM(oneDate.getTime()));
            }else {
                tvStartTime.setText("选择时间");
            }
            // Forces currTime to 1 so that wheel changes land in oneDate, even if the end field
            // was active before the switch.
            changeClickTimeUi(1);
            tagByDay.setTextColor(0xff999999);
            tagByMonth.setTextColor(0xffffffff);

            tagByDay.setBackgroundResource(R.drawable.shape_time_tag_unselect_left);
            tagByMonth.setBackgroundResource(R.drawable.shape_time_tag_select_right);

            itemTagMid.setVisibility(View.GONE);//中间箭头
            itemTagMon.setVisibility(View.GONE);//截至时间

            day.setVisibility(LinearLayout.GONE);//不显示日期

            setDelectIconIsVisibility();
            setEnable(true);
            timepicker.setVisibility(View.VISIBLE);
        }
    }

    //type:1 开始时间   2 结束时间
    private void changeClickTimeUi(int type){
        currTime= type;
        if(type == 1){//开始时间
            changeWordsColor(true);
            if(currTag == 1){//按天滚动
                if(endDate != null && startDate == null){
                    if(TimeSheetUtil.pvTime != null){
                        setTime(currDate);
                    }
                }else if(startDate != null){
                    setTime(startDate);
                }
            }else {
                if(oneDate != null){
                    setTime(oneDate);
                }
            }
            setEnable(true);
        }else {//结束时间
            changeWordsColor(false);
            if(startDate == null){
                setTime(currDate);
            }else if(endDate != null && endDate.getTime()>= startDate.getTime() && endDate.getTime()<= currDate.getTime().getTime()){
                setTime(endDate);
                setEnable(false);
            }else if(endDate == null){
                setTime(startDate);
                setEnable(false);
            }
        }
        // Passing true keeps the delete button visible in day mode as soon as a field is tapped,
        // even before any date is chosen.
        setDelectIconIsVisibility(true);
    }

    private void setDelectIconIsVisibility(){
        setDelectIconIsVisibility(false);
    }

    /**
     * The button shows only in day mode and only when a date is set or the caller forces it, so
     * month mode always hides it.
     */
    private void setDelectIconIsVisibility(boolean isVisibility){
        if(currTag==1 && (startDate != null || endDate != null || isVisibility)){
            llDel.setVisibility(View.VISIBLE);
        }else {
            llDel.setVisibility(View.INVISIBLE);
        }
    }

    private void setEnable(boolean isEnable){
    }

    /**
     * Exactly one field and its underline get the highlight colour; the other gets the inactive
     * colour that is also used for empty fields.
     */
    private void changeWordsColor(boolean isStartTime){
        tvEndTime.setTextColor(isStartTime?0xff999999:0xff108eec);
        lineEnd.setBackgroundColor(isStartTime?0xff999999:0xff108eec);
        tvStartTime.setTextColor(isStartTime?0xff108eec:0xff999999);
        lineStart.setBackgroundColor(isStartTime?0xff108eec:0xff999999);
    }

    //时间有变动时，更新控件时间
    public void dateChange(Date date){
        long   dateTime    = date.getTime();
        String dateTextStr = TimePickClassUtil.this.currTag ==1 ? DateUtils.getChoiceYMD(dateTime) : DateUtils.getChoiceYM(dateTime);
        if(currTime ==1){
            if(TimePickClassUtil.this.currTag ==1){
                startDate   = date;//赋值当前开始时间
            }else {
                oneDate     = date;//赋值当前单选时间
            }
            tvStartTime.setText(dateTextStr);
        }else {

            if(startDate != null && date.getTime() < startDate.getTime()){
                ToastUtil.INSTANCE.Toast_ShortUtil(v.getContext(),"结束时间不能小于开始时间");
                setTime(startDate);
                return;
            }

            endDate   = date;//赋值当前结束时间
            tvEndTime.setText(dateTextStr);
        }
    }

    /**
     * Both overloads need pvTime to be non-null. The Date version wraps the date in a new Calendar
     * because setDate takes a Calendar.
     */
    private void setTime(Calendar calendar){
        TimeSheetUtil.pvTime.setDate(calendar);
    }

    private void setTime(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        TimeSheetUtil.pvTime.setDate(c);
    }

}
