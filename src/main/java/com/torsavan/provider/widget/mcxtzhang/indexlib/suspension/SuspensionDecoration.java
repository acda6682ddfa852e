/*
 * Draws section headers in a RecyclerView from a list of pinyin-index beans whose indexes match
 * the adapter positions. getItemOffsets reserves mTitleHeight pixels above each row that
 * isGroupStart accepts. onDraw paints a header into that gap for each visible group start.
 * onDrawOver paints a pinned header at the top for the group of the first child. Both passes call
 * drawTitle, which reuses one Paint and one Rect. The setters return this for chaining and change
 * fields that are read on the next layout or draw.
 */
package com.torsavan.provider.widget.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 列表分组标题：每组第一条上方画出组标题，列表顶部悬停当前组的标题。数据位置与列表位置一一对应。
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read on every offset and draw call. When it is null, no row starts a group and no header is
     * drawn.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * Defaults to 30dp converted to pixels. setmTitleHeight stores its argument as raw pixels with
     * no conversion.
     */
    private int mTitleHeight;
    private int mColorTitleBg = Color.parseColor("#FFEFEFEF");
    private int mColorTitleFont = Color.BLACK;
    /**
     * 16dp in pixels: the gap between the header's left edge and the start of the text.
     */
    private final int mPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.mDatas = datas;
        return this;
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        this.mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        // The value goes straight to Paint.setTextSize, so it is in pixels, unlike the
        // constructor's 16sp default.
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        this.mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * The row at position starts a group when it is the first row or its tag differs from the row
     * before it.
     */
    private boolean isGroupStart(int position) {
        // A position outside the list counts as no group start. This covers position + 1 past the
        // last row when onDrawOver looks at the next row.
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        BaseIndexPinyinBean bean = mDatas.get(position);
        String tag = bean.getSuspensionTag();
        // A row with a null tag, or with isShowSuspension false, gets no header and no inset.
        if (tag == null || !bean.isShowSuspension()) {
            return false;
        }
        // Example: tags A, A, B make positions 0 and 2 group starts. The comparison uses the
        // previous row's tag even when that row shows no header.
        return position == 0 || !tag.equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the top inset is set. It pushes a group's first row down by mTitleHeight and leaves
        // room for onDraw to paint the header above it.
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupStart(position)) {
                // The header's bottom sits at the child's top minus its margin, so the header
                // scrolls with its row.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || mDatas == null) {
            return;
        }
        // The child at index 0 is treated as the topmost visible row, and the pinned header names
        // its group.
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        // These are the isGroupStart checks without the previous-row comparison, so any row of a
        // shown group, not only its first, gets the pinned header.
        if (position < 0 || position >= mDatas.size() || mDatas.get(position).getSuspensionTag() == null
                || !mDatas.get(position).isShowSuspension()) {
            return;
        }
        int top = parent.getPaddingTop();
        // The sticky title is pushed up by the next group's title as it arrives.
        if (isGroupStart(position + 1) && first.getBottom() < top + mTitleHeight) {
            // Example: with mTitleHeight 90 and top padding 0, a first child whose bottom is at 60
            // moves the header to top -30. Only its lower 60 pixels show until the next header
            // takes its place.
            top = first.getBottom() - mTitleHeight;
        }
        // Drawn in onDrawOver, so it covers both the rows and the headers that onDraw painted
        // beneath them.
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight,
                mDatas.get(position).getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        // The background and the text share mPaint, so the colour is set again before each draw.
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline is the bottom minus half the space left around the text. Example: bottom
        // 90, mTitleHeight 90 and text bounds 40 high give a baseline at 65.
        c.drawText(tag, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
    }
}
