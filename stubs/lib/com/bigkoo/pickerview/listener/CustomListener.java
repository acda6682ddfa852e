// Stand-in for com.bigkoo.pickerview (Android-PickerView): gets the custom picker layout right
// after it is inflated, to bind its own views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
