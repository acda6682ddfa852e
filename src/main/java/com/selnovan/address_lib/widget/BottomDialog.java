/*
 * Shows an AddressSelector in a dialog docked to the bottom of the screen at full width and 360dp
 * height. The constructor creates the selector, sets its view as the dialog content, and then
 * sizes and places the window. Each setter only forwards to that one selector, so the dialog keeps
 * no other state.
 */
package com.selnovan.address_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的地址选择框，内容是一个 AddressSelector
 */
public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            // 360dp is converted to pixels for the current screen, e.g. 720px at a density of 2.0.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360,
                    context.getResources().getDisplayMetrics());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        selector.setSelectorAreaPositionListener(listener);
    }

    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
