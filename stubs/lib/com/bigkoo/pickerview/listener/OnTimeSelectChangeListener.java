// Stand-in for com.bigkoo.pickerview (Android-PickerView): gets the date each time the user moves a
// wheel of the time picker.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
