/*
 * A centred row inflates one text label and acts as a tab-style toggle. setButton switches the
 * label colour and a trailing up/down arrow to show the selected state. Every text method does
 * nothing when the label view is missing.
 */
package com.alnerex.merchant.widget.orderselection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerex.merchant.R;

public class ChoiceButton extends LinearLayout {


    TextView tvValue;

    /**
     * setCheck changes only this flag; setButton changes the flag and the look together.
     */
    boolean isCheck;

    public ChoiceButton(Context context) {
        this(context, null);
    }

    public ChoiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View baseView = LayoutInflater.from(context).inflate(R.layout.base_choice_button_layout, this);
        tvValue = (TextView) baseView.findViewById(R.id.tvValue);
        setGravity(Gravity.CENTER);
    }


    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * When selected, the label is blue (0xff108eec) with ic_up; otherwise it is grey (0xff333333)
     * with ic_down. If tvValue is null, not even the flag is stored.
     */
    public void setButton(boolean isCheck) {
        if (tvValue != null) {
            this.isCheck = isCheck;
            tvValue.setTextColor(isCheck ? 0xff108eec : 0xff333333);
            Drawable drawable = isCheck ? getResources().getDrawable(R.mipmap.ic_up)
                    : getResources().getDrawable(R.mipmap.ic_down);
            // Intrinsic bounds draw the arrow at its own size to the right of the text.
            tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setText(String value) {
        if (tvValue != null) {
            tvValue.setText(value);
        }
    }

    /**
     * This adds to the current text instead of replacing it.
     */
    public void append(String value) {
        if (tvValue != null) {
            tvValue.append(value);
        }
    }

    public void setTextColor(@ColorInt int color) {
        // Zero means "no colour given", so the current colour stays; fully transparent black
        // cannot be set this way.
        if (color != 0 && tvValue != null) {
            tvValue.setTextColor(color);
        }
    }


}
