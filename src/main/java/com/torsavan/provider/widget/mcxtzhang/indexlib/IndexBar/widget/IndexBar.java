/*
 * Draws index letters in a vertical column and reacts to touches on it. A press or drag maps the
 * touch height to one letter and shows that letter in an optional hint view. It then scrolls the
 * linked LinearLayoutManager to the first source item carrying that tag, shifted by the header
 * count. Lifting the finger hides the hint. The letters shown are either the fixed A to Z plus #
 * list or, when real-index mode is on and data is set, only the tags that occur in the data.
 */
package com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 侧边索引栏：竖排显示索引字母，按住或滑动时在提示框中显示字母并把列表滚动到该字母的第一条
 */
public class IndexBar extends View {

    //默认索引 A-Z 和 #
    private static final List<String> DEFAULT_INDEXES = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final IndexBarDataHelper dataHelper = new IndexBarDataHelper();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Starts as its own copy of the defaults, so drawing works before any data is set.
     */
    private List<String> mIndexDatas = new ArrayList<>(DEFAULT_INDEXES);
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean isNeedRealIndex = false;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    //列表中位于数据之前的头部数量
    private int mHeaderViewCount = 0;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        this.mPressedShowTextView = textView;
        return this;
    }

    /**
     * true：只显示数据中实际出现的索引字母
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.isNeedRealIndex = needRealIndex;
        updateIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * 设置数据（数据需已排序并有索引字母）
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.mSourceDatas = sourceDatas;
        // The data is converted but not sorted here, so callers sort it first, for example with
        // sortSourceDatas.
        dataHelper.convert(sourceDatas);
        updateIndexDatas();
        return this;
    }

    private void updateIndexDatas() {
        if (isNeedRealIndex && mSourceDatas != null) {
            mIndexDatas = dataHelper.getSortedIndexDatas(mSourceDatas);
        } else {
            mIndexDatas = new ArrayList<>(DEFAULT_INDEXES);
        }
        // postInvalidate lets this redraw be requested from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // E.g. 540px of height over 27 letters gives 20px per letter.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The font metric top is negative, so this centres the text vertically in its slot.
        float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
                // With 20px slots and no padding, a touch at y=95 maps to slot 4, which is the
                // letter E in the default list.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // Clamping keeps drags above or below the bar on the first or last letter.
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                onIndexPressed(mIndexDatas.get(index));
                // Returning true for the down event is what makes the view receive the moves that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Shows the letter in the hint view and scrolls the list to the first row with that index.
     */
    private void onIndexPressed(String indexTag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(indexTag);
        }
        // Without a layout manager or data, only the hint updates.
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            // Stops at the first match, so a letter with no matching item scrolls nothing.
            if (indexTag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // Headers sit before the data in the list, so the data index is shifted by their
                // count.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}
