/*
 * Holds one year of the picker: its label as a string, whether it is selected, and its MonthBean
 * list. TimePop builds these entries and reads the flag to find the chosen year.
 */
package com.alnerex.merchant.widget.orderselection.timeUtil;

import java.util.List;

public class YearBean {
    String value;
    /**
     * Stays false unless set by the three-argument constructor or setSelect.
     */
    boolean isSelect = false;
    List<MonthBean> monthBeanList;

    public YearBean() {
    }

    public YearBean(String value, List<MonthBean> monthBeanList) {
        this.value = value;
        this.monthBeanList = monthBeanList;
    }

    public YearBean(String value, boolean isSelect, List<MonthBean> monthBeanList) {
        this.value = value;
        this.isSelect = isSelect;
        this.monthBeanList = monthBeanList;
    }

    public List<MonthBean> getMonthBeanList() {
        return monthBeanList;
    }

    public void setMonthBeanList(List<MonthBean> monthBeanList) {
        this.monthBeanList = monthBeanList;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
