// Stand-in for com.bigkoo.pickerview (Android-PickerView): gets the chosen date when the time
// picker returns its data.
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
