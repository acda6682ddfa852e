/*
 * Shows a popup below a given view where the user picks a year, a month, and then either the whole
 * month or a day range, each from its own RecyclerView list. The lists are built from the earliest
 * allowed date up to today as nested YearBean, MonthBean and DayBean lists, and their select flags
 * carry all the state. Tapping a year rebuilds the month list, and a newly selected month rebuilds
 * the day list. Confirming walks the flags to build the start, end and whole-month strings and
 * passes them to the TimePickerText callback after dismissing, while every dismissal first reports
 * empty strings.
 */
package com.alnerex.merchant.widget.orderselection.timeUtil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import client.xiudian_overseas.base.listeners.MyClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsavan.provider.widget.timepicker.TimePickerText;
import com.alnerex.merchant.R;
import com.alnerex.merchant.widget.orderselection.AppBasePopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePop extends PopupWindow implements View.OnClickListener {
    Activity context;

    RecyclerView yearRecyclerview;
    RecyclerView monthRecyclerview;
    RecyclerView dayRecyclerview;

    BaseQuickAdapter yearAdapter, monthAdapter, dayAdapter;

    /**
     * Receives results through getTime(start, end, oneMonth); when null, every report is skipped.
     */
    TimePickerText callBackResultT;

    /**
     * Shared tree behind all three lists: the month and day adapters show lists nested inside
     * these entries, so the flags that clicks change are the ones getFinalTime later reads.
     */
    List<YearBean> yearBeans = new ArrayList<>();
    /**
     * year, month and date hold today (month counted from 1) and are refreshed by inItData;
     * startDay and endDay anchor the day range, with -1 meaning unset and 0 meaning the
     * whole-month entry.
     */
    int year, month, date, startDay = -1, endDay = -1;

    /**
     * Earliest selectable date; getMonthDate and getDayDate trim the first year and month to it.
     */
    int oldYear=2018, oldMonth = 1, oldDay = 1;

    public TimePop(Activity context, View parentView, TimePickerText callBackResultT) {
        this.context = context;
        this.callBackResultT = callBackResultT;
        // initPop reads parentView's height and window position, so the view should already be
        // laid out, or both read as zero.
        initPop(parentView);
    }

    @Override
    public void dismiss() {
        // Runs for outside touches, the grey area and confirming alike, reporting empty strings so
        // the caller resets; getFinalTime dismisses before sending real values, so those arrive
        // last.
        super.dismiss();

        //取消时，也需要重置默认值
        if (null != callBackResultT) callBackResultT.getTime("", "", "");
    }

    void initPop(View parentView) {
        View popupView = View.inflate(context, R.layout.popup_my_time_picker, null);
        setContentView(popupView);

        //宽度
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        //高度  高度为一屏幕减去控件本身所在的位置
        int location[] = new int[2];
        parentView.getLocationInWindow(location);//获取当前控件在窗口中的X Y 坐标
        int stateHeight = location[1];//控件的Y坐标
        // Fills the space below parentView: a screen height of 1920, a view at y 200 and a view
        // height of 100 give 1920 - 100 - 200 = 1620.
        setHeight(AppBasePopWindow.getScreenH(context) - parentView.getHeight() - stateHeight);

        //显示隐藏
        setFocusable(true);
        // Together with focusable, a touch outside the window dismisses it and so runs the
        // overridden dismiss.
        setOutsideTouchable(true);
        setClippingEnabled(false);

        //跟布局 背景透明/灰色部分
        ColorDrawable dw = new ColorDrawable(0x50000000);
        setBackgroundDrawable(dw);

        //灰色部分 点击关闭 我们这里以pop控件的区级来区分 灰色部分
        popupView.findViewById(R.id.popBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBackResultT) callBackResultT.getTime("", "", "");
                dismiss();
            }
        });

        initUIUpdate(popupView);
    }

    /**
     * 初始化弹窗内的控件与时间数据
     *
     * @param pop 弹窗布局，为空时重新加载
     */
    void initUIUpdate(View pop) {
        if (null == pop)
            pop = View.inflate(context, R.layout.popup_my_sh_income, null);

        //阻挡事件点击  无实意   不写会发现 点击到pop内部 关闭pop，这不是想要的效果
        pop.findViewById(R.id.popItem).setOnClickListener(null);

        View tvReSet = pop.findViewById(R.id.tvReSet);
        View tvDetermine = pop.findViewById(R.id.tvDetermine);

        // Both buttons go to onClick below, which tells them apart by view id.
        tvReSet.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);

        // These must be assigned before inItData, because the first data load creates the adapters
        // on them.
        yearRecyclerview = pop.findViewById(R.id.yearRecyclerview);
        monthRecyclerview = pop.findViewById(R.id.monthRecyclerview);
        dayRecyclerview = pop.findViewById(R.id.dayRecyclerview);

        inItData();
    }

    private void inItData() {
        /**初始化时间各列表的数据*/
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR); //当前年份
        month = cal.get(Calendar.MONTH) + 1;//当前月份
        date = cal.get(Calendar.DATE); //当前日期

        addYearDate();
        // Index year - oldYear is the current year, the last entry of yearBeans; its months start
        // at oldMonth, which is 1 here, so month - 1 addresses the current month.
        if (yearBeans != null && yearBeans.size() >= year - oldYear) {//默认年份
            // true keeps the month already flagged by getMonthDate instead of falling back to the
            // first month once the adapter exists, which the reset button relies on.
            addMonthDate(true, yearBeans.get(year - oldYear).getMonthBeanList());
            if (yearBeans.get(year - oldYear).getMonthBeanList() != null && yearBeans.get(year - oldYear).getMonthBeanList().size() >= month) {//默认月份
                addDayDate(yearBeans.get(year - oldYear).getMonthBeanList().get(month - 1).getDayBeanList());
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvReSet) {
            // Rebuilds every list from today, dropping all selections and restoring the current
            // year, month and whole-month defaults.
            inItData();

        } else if (v.getId() == R.id.tvDetermine) {
            getFinalTime();


        }
    }

    /**
     * Reads only the first selected year and the first selected month in it, then takes the range
     * from the day flags. Strings are year-MM-dd with a two-digit month and day, and oneMonth
     * (year-MM) is filled only when the whole-month entry is selected.
     */
    private void getFinalTime() {
        String startTime = "";
        String endTime = "";
        String oneMonth = "";

        for (YearBean yearBean : yearBeans) {
            if (yearBean.isSelect()) {
                for (MonthBean monthBean : yearBean.getMonthBeanList()) {
                    if (monthBean.isSelect()) {
                        for (DayBean dayBean : monthBean.getDayBeanList()) {
                            if (dayBean.isSelect()) {
                                // The whole-month entry sits at index 0; when it is selected, the
                                // range spans the month's listed days and no other day is read.
                                if (dayBean.getValue() == 0) {
                                    //整月
                                    try {
                                        oneMonth = formData(yearBean.getValue()) +
                                                "-" + formData(monthBean.getValue());

                                        // Index 1 is the first real day and the last index is the
                                        // last listed day, so in the current month the end is
                                        // today: days [0, 1..15] give 01 to 15.
                                        startTime = formData(yearBean.getValue()) +
                                                "-" + formData(monthBean.getValue()) +
                                                "-" + formData(monthBean.getDayBeanList().get(1).getValue());
                                        endTime = formData(yearBean.getValue()) +
                                                "-" + formData(monthBean.getValue()) +
                                                "-" + formData(monthBean.getDayBeanList().get(monthBean.getDayBeanList().size() - 1).getValue());
                                    } catch (Exception e) {
                                        startTime = formData(yearBean.getValue()) +
                                                "-" + formData(monthBean.getValue()) +
                                                "-" + formData("1");
                                        int _year = Integer.parseInt(yearBean.getValue());
                                        int _month = Integer.parseInt(monthBean.getValue());
                                        int _endDay = 30;
                                        if (_month >= 1 && _month <= 12) {
                                            if (_month == 1 || _month == 3 || _month == 5 || _month == 7 || _month == 8 || _month == 10 || _month == 12) {
                                                _endDay = 31;
                                            } else if (_month == 2) {
                                                // && binds tighter than ||, so this is the Gregorian
                                                // rule: 2000 gives 29 and 1900 gives 28.
                                                _endDay = ((_year % 400 == 0) || (_year % 4 == 0) && (_year % 100 != 0)) ? 29 : 28;
                                            }
                                        }

                                        endTime = formData(yearBean.getValue()) +
                                                "-" + formData(monthBean.getValue()) +
                                                "-" + formData(_endDay);
                                    }
                                    break;
                                }

                                // Selected days are contiguous: the first fixes startTime and each
                                // later one overwrites endTime, so 5..9 ends at 09; with a single
                                // selected day, endTime stays empty.
                                if (TextUtils.isEmpty(startTime)) {
                                    startTime = formData(yearBean.getValue()) +
                                            "-" + formData(monthBean.getValue()) +
                                            "-" + formData(dayBean.getValue());
                                } else {
                                    endTime = formData(yearBean.getValue()) +
                                            "-" + formData(monthBean.getValue()) +
                                            "-" + formData(dayBean.getValue());
                                }
                            } else {
                                // An unselected day after the range has begun ends the scan early.
                                if (!TextUtils.isEmpty(endTime)) {
                                    break;
                                }
                            }
                        }
                        // Leaves the month loop after the selected month; the break below does the
                        // same for years.
                        break;
                    }
                }
                break;
            }
        }


        dismiss();
        if (null != callBackResultT) callBackResultT.getTime(startTime, endTime, oneMonth);

    }

    /**
     * Throws NumberFormatException for a non-numeric value, as Integer.parseInt does.
     */
    private String formData(String string) {
        return formData(Integer.parseInt(string));
    }

    /**
     * Pads to two digits: 7 becomes "07", while 12 stays "12".
     */
    private String formData(int data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return String.valueOf(data);
        }
    }

    /**
     * Later calls only swap the data; yearBeans is reassigned either way, so getFinalTime reads
     * the same list the adapter shows.
     */
    private void addYearDate() {
        if (null != yearAdapter) {
            yearAdapter.setNewData(yearBeans = getYearDate());
            return;
        }

        yearRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        yearRecyclerview.setAdapter(yearAdapter = new BaseQuickAdapter<YearBean, BaseViewHolder>(R.layout.popup_list_year, yearBeans = getYearDate()) {
            @Override
            protected void convert(BaseViewHolder helper, YearBean item) {
                helper.setText(R.id.popItemTitle, item.value);

                // A selected year gets a white background and the others a fully transparent one.
                helper.setBackgroundColor(R.id.itemBg, Color.parseColor(item.isSelect() ? "#ffffff" : "#00ffffff"));

                helper.itemView.setOnClickListener(new MyClickListener<BaseViewHolder, YearBean>(helper, item, 0) {
                    @Override
                    public void onClickItem(View view, BaseViewHolder helper, YearBean item, int position) {
                        // Re-tapping the selected year keeps the current month and day state.
                        if (item.isSelect()) return;

                        //重置状态   选中状态
                        for (YearBean yearBean : getData()) {
                            yearBean.setSelect(false);
                        }
                        item.setSelect(true);
                        notifyDataSetChanged();

                        // false drops the month flags, so the year's first month becomes selected
                        // and its day list resets to the whole-month entry.
                        addMonthDate(item.getMonthBeanList());
                    }
                });

            }
        });
    }

    private void addMonthDate(List<MonthBean> monthBeanS) {
        addMonthDate(false ,monthBeanS);
    }

    /**
     * With updateDaysStatus true, an already flagged month stays selected; otherwise, or if none
     * is flagged, the first month is selected, and the day list is rebuilt for it. The first call
     * only creates the adapter and leaves loading the days to the caller.
     */
    private void addMonthDate(boolean updateDaysStatus,List<MonthBean> monthBeanS) {
        if (monthBeanS == null || monthBeanS.size() == 0) return;

        if (null != monthAdapter) {
            MonthBean select=null;
            for (MonthBean monthBean : monthBeanS) {
                if (updateDaysStatus&&monthBean.isSelect()){//更新day数据
                    select=monthBean;
                }else {
                    monthBean.setSelect(false);
                }
            }
            if (select==null){//更新day数据
                select=monthBeanS.get(0);
                select.setSelect(true);
            }
            monthAdapter.setNewData(monthBeanS);

            addDayDate(select.getDayBeanList());

            return;
        }

        monthRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        monthRecyclerview.setAdapter(monthAdapter = new BaseQuickAdapter<MonthBean, BaseViewHolder>(R.layout.popup_list_monthorday, monthBeanS) {
            @Override
            protected void convert(BaseViewHolder helper, MonthBean item) {
                TextView popItemTitle = helper.getView(R.id.popItemTitle);

                popItemTitle.setText(item.getValue() + "月");

                // Toggles the row's image by selection state.
                helper.setGone(R.id.popItemImg, item.isSelect());

                // Selected rows use the highlight text and underline colour and the rest use the
                // default pair; the day list uses the same scheme.
                if (item.isSelect()) {
                    popItemTitle.setTextColor(0xff108eec);
                    helper.setBackgroundColor(R.id.popItemLine, 0xff108eec);
                } else {
                    popItemTitle.setTextColor(0xff4d4d4d);
                    helper.setBackgroundColor(R.id.popItemLine, 0xffe6e6e6);
                }


                helper.setGone(R.id.popItemImg, item.isSelect());

                helper.itemView.setOnClickListener(new MyClickListener<BaseViewHolder, MonthBean>(helper, item, 0) {
                    @Override
                    public void onClickItem(View view, BaseViewHolder helper, MonthBean item, int position) {
                        // Re-tapping the selected month keeps the current day range.
                        if (item.isSelect()) return;

                        //重置状态   选中状态
                        for (MonthBean yearBean : getData()) {
                            yearBean.setSelect(false);
                        }
                        item.setSelect(true);
                        notifyDataSetChanged();

                        // Each month owns its DayBean list, so returning to a month shows it reset
                        // by addDayDate rather than with its earlier range.
                        addDayDate(item.getDayBeanList());
                    }
                });
            }
        });


    }

    /**
     * Clears the range anchors so a new list starts with no range in progress; when the adapter is
     * reused, the whole-month entry at index 0 becomes the only selection.
     */
    private void addDayDate(List<DayBean> dayBeanS) {
        if (dayBeanS == null || dayBeanS.size() == 0) return;
        startDay = -1;
        endDay = -1;

        if (null != dayAdapter) {
            for (DayBean dayBean : dayBeanS) {
                dayBean.setSelect(false);
            }
            dayBeanS.get(0).setSelect(true);


            dayAdapter.setNewData(dayBeanS);
            return;
        }

        dayRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        dayRecyclerview.setAdapter(dayAdapter = new BaseQuickAdapter<DayBean, BaseViewHolder>(R.layout.popup_list_monthorday, dayBeanS) {
            @Override
            protected void convert(BaseViewHolder helper, DayBean item) {
                TextView popItemTitle = helper.getView(R.id.popItemTitle);

                // Value 0 is the whole-month entry that getDayDate adds first.
                if (item.getValue() == 0) {
                    popItemTitle.setText("整月");//forDays
                } else {
                    popItemTitle.setText(item.getValue() + "号");
                }

                helper.setGone(R.id.popItemImg, item.isSelect());

                if (item.isSelect()) {
                    popItemTitle.setTextColor(0xff108eec);
                    helper.setBackgroundColor(R.id.popItemLine, 0xff108eec);
                } else {
                    popItemTitle.setTextColor(0xff4d4d4d);
                    helper.setBackgroundColor(R.id.popItemLine, 0xffe6e6e6);
                }


                helper.itemView.setOnClickListener(new MyClickListener<BaseViewHolder, DayBean>(helper, item, 0) {
                    @Override
                    public void onClickItem(View view, BaseViewHolder helper, DayBean item, int position) {
                        // Tapping a day that is already selected restarts the range from it.
                        if (item.isSelect()) {
                            //再次点击，需要从其选中位置开始重新选择
                            startDay = item.getValue();
                            endDay = -1;
                        } else {
                            item.setSelect(true);
                        }


                        // A real day later than a real start day closes the range; anything else,
                        // including a first tap, an earlier day or the whole-month entry, starts
                        // over with this value alone. E.g. tapping 5 then 9 selects 5..9, and a
                        // following 3 selects only 3.
                        if (startDay != -1 && startDay != 0 && startDay < item.getValue()&&item.getValue()!=0) {
                            endDay = item.getValue();
                        } else {
                            startDay = item.getValue();
                            endDay = -1;
                        }

                        // Rewrites every row's flag, so the list shows exactly the range or the
                        // single start value.
                        for (DayBean dayBean : getData()) {
                            if (startDay != -1 && endDay != -1) {
                                if (dayBean.getValue() >= startDay && dayBean.getValue() <= endDay) {
                                    dayBean.setSelect(true);
                                } else {
                                    dayBean.setSelect(false);
                                }
                            } else {//目前只存了一位
                                // A startDay of 0 selects only the whole-month entry, and any real
                                // start day deselects it.
                                if ((startDay >= 0 && dayBean.getValue() == startDay) ||
                                        (startDay <= 0 && dayBean.getValue() == 0)) {
                                    dayBean.setSelect(true);
                                } else {
                                    dayBean.setSelect(false);
                                }

                            }
                        }

                        notifyDataSetChanged();
                    }
                });

            }
        });


    }

    /**
     * One entry per year from oldYear to the current year, with only the current year flagged.
     */
    private List<YearBean> getYearDate() {
        List<YearBean> yearBeans = new ArrayList<>();
        for (int i = oldYear; i <= year; i++) {

            //遍历加入数据
            if (i == year) {//默认显示、选中当前时间
                yearBeans.add(new YearBean(i + "", true, getMonthDate(i)));
            } else {
                yearBeans.add(new YearBean(i + "", getMonthDate(i)));
            }
        }


        return yearBeans;
    }

    /**
     * Months run from oldMonth in oldYear and only up to the current month in the current year,
     * which is flagged.
     */
    private List<MonthBean> getMonthDate(int time) {
        List<MonthBean> monthBeans = new ArrayList<>();

        int startMonth =1, endMonth = 12;
        if (time == oldYear) {
            startMonth = oldMonth;
        }
        if (time == year) {
            endMonth = month;
        }

        for (int i = startMonth; i <= endMonth; i++) {


            if (time == year && i == month) {//默认显示、选中当前时间
                monthBeans.add(new MonthBean(i + "", true, getDayDate(time, i)));
            } else {
                monthBeans.add(new MonthBean(i + "", getDayDate(time, i)));
            }
        }


        return monthBeans;
    }

    /**
     * The parameters shadow the year and month fields, so today's values are reached through this.
     */
    private List<DayBean> getDayDate(int year, int month) {
        List<DayBean> monthBeans = new ArrayList<>();
        int day = 30;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            day = 31;
        } else {
            if (month == 2) {
                day = ((year % 400 == 0) || (year % 4 == 0) && (year % 100 != 0)) ? 29 : 28;


            }
        }
        // The earliest month starts at oldDay and the current month stops at today: with today the
        // 15th, the list is [0, 1..15], 16 entries.
        int startDay = 1, endDay = day;
        if (year == oldYear && month == oldMonth) {
            startDay = oldDay;
        }
        if (year == this.year && month == this.month) {
            endDay = date;
        }

        // The whole-month entry always comes first and starts selected, which is why real days
        // begin at index 1.
        monthBeans.add(new DayBean(0, true));//整月
        for (int i = startDay; i <= endDay; i++) {//千万不同+1  这里特意为了 整月
            monthBeans.add(new DayBean(i));
        }


        return monthBeans;
    }


}
