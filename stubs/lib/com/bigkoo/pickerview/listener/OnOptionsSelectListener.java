// Stand-in for com.bigkoo.pickerview (Android-PickerView): gets the chosen item indexes when the
// options picker returns its data.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
