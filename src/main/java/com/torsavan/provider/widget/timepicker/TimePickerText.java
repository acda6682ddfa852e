/*
 * Receives the confirmed selection as formatted start, end and type strings.
 */
package com.torsavan.provider.widget.timepicker;

public interface TimePickerText{
    public void getTime(String startTime, String endTime, String type);
}
