/*
 * Draws a 1px line under each row of a vertical RecyclerView. getItemOffsets reserves that pixel
 * below every item, and onDraw paints a rectangle into the reserved gap for each attached child,
 * spanning the list's width inside its horizontal padding.
 */
package com.torsavan.provider.ui.area_code.citylistchange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分割线：每项下方画1px线（调用处只用竖向）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerSize = 1;

    public DividerItemDecoration(Context context, int orientation) {
        mPaint.setColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the bottom margin, e.g. a child ending at y=100 with no margin
            // gets a line from 100 to 101.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
        }
    }
}
