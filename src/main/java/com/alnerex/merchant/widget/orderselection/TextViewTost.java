/*
 * A RelativeLayout subclass that adds nothing beyond the four standard View constructors, so it
 * lays out exactly like RelativeLayout and can be declared in XML layouts.
 */
package com.alnerex.merchant.widget.orderselection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TextViewTost extends RelativeLayout {

    public TextViewTost(Context context) {
        super(context);
    }

    public TextViewTost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewTost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor needs API level 21 or higher.
     */
    public TextViewTost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
