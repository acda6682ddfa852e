package com.alnerex.merchant.widget.orderselection.timeUtil;

import java.util.List;

/**
 * One month column entry. value is the month number as a decimal string ("1" to "12"), which
 * formData parses. isSelect defaults to false, and dayBeanList holds that month's days, led by the
 * whole-month entry.
 */
public class MonthBean {
    String value;
    boolean isSelect = false;
    List<DayBean> dayBeanList;

    public MonthBean(String value, List<DayBean> dayBeanList) {
        this.value = value;
        this.dayBeanList = dayBeanList;
    }

    public MonthBean(String value, boolean isSelect, List<DayBean> dayBeanList) {
        this.value = value;
        this.isSelect = isSelect;
        this.dayBeanList = dayBeanList;
    }

    public List<DayBean> getDayBeanList() {
        return dayBeanList;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
