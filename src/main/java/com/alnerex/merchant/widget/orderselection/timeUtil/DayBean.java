package com.alnerex.merchant.widget.orderselection.timeUtil;

/**
 * One day column entry. value is the day of the month; 0 is the whole-month entry. isSelect
 * defaults to false.
 */
public class DayBean {
    int value;
    boolean isSelect = false;

    public DayBean(int value) {
        this.value = value;
    }

    public DayBean(int value, boolean isSelect) {
        this.value = value;
        this.isSelect = isSelect;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
