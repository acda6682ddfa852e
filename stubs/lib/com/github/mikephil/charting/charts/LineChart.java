// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart view that keeps the
// points it is given and draws them plainly (axes with labels, grid, line or curve, fill, circles,
// the selected point and its marker). A tap selects the nearest point; a drag scrolls a chart
// whose x scale was raised through the ViewPortHandler.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Only the left axis sets the y range and is drawn here; the library also draws the right
     * axis, enabled by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;

    /**
     * The library starts with the grid background off; this stub starts with it on.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private boolean dragEnabled = true;
    private boolean touchEnabled = true;
    private String noDataText = "No chart data available.";
    private float phaseY = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;

    private float downX;
    private float lastX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    // ---- data and parts -------------------------------------------------------------------

    public LineData getData() { return data; }

    /** Takes the data and redraws; a previous selection is dropped. */
    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public MarkerView getMarker() { return marker; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { this.drawBorders = enabled; }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }

    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }

    /** This chart has no pinch or scale gestures (only taps and drags), so these change nothing. */
    public void setPinchZoom(boolean enabled) { }

    public void setScaleXEnabled(boolean enabled) { }

    public void setScaleYEnabled(boolean enabled) { }

    public void setNoDataText(String text) { this.noDataText = text; }

    /** Grows the lines from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    /** Selects the point of the given highlight (null clears) and tells the listener. */
    public void highlightValue(Highlight h) {
        Entry e = h == null ? null : entryFor(h);
        highlighted = e == null ? null : h;
        // The listener is told on every call here, whereas the library's one-argument
        // highlightValue does not call it.
        if (selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    private Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        for (Entry e : set.getValues()) if (e.getX() == h.getX()) return e;
        return null;
    }

    // ---- geometry --------------------------------------------------------------------------

    private boolean hasData() { return data != null && data.getEntryCount() > 0; }

    private float xMin() {
        if (xAxis.isAxisMinCustom()) return xAxis.getAxisMinimum();
        float min = Float.MAX_VALUE;
        for (LineDataSet s : data.getDataSets()) if (s.getEntryCount() > 0) min = Math.min(min, s.getXMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float xMax() {
        float max;
        if (xAxis.isAxisMaxCustom()) {
            max = xAxis.getAxisMaximum();
        } else {
            max = -Float.MAX_VALUE;
            for (LineDataSet s : data.getDataSets()) if (s.getEntryCount() > 0) max = Math.max(max, s.getXMax());
        }
        // Space is added even to a custom maximum, and none is kept below the minimum; the library
        // adds spaceMax and spaceMin only to limits taken from the data.
        max += xAxis.getSpaceMax();
        return max <= xMin() ? xMin() + 1f : max;
    }

    private float yMin() {
        if (axisLeft.isAxisMinCustom()) return axisLeft.getAxisMinimum();
        float min = Float.MAX_VALUE;
        for (LineDataSet s : data.getDataSets()) if (s.getEntryCount() > 0) min = Math.min(min, s.getYMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }

    private float yMax() {
        float max;
        if (axisLeft.isAxisMaxCustom()) {
            max = axisLeft.getAxisMaximum();
        } else {
            max = -Float.MAX_VALUE;
            for (LineDataSet s : data.getDataSets()) if (s.getEntryCount() > 0) max = Math.max(max, s.getYMax());
        }
        // No headroom is added, whereas the library pads a data-derived y range by the axis's top
        // and bottom space percentages, 10% each by default.
        return max <= yMin() ? yMin() + 1f : max;
    }

    private float px(float x) {
        return content.left + (x - xMin()) / (xMax() - xMin()) * content.width() * viewPortHandler.getScaleX()
                + viewPortHandler.getTransX();
    }

    private float py(float y) {
        return content.bottom - (y * phaseY - yMin()) / (yMax() - yMin()) * content.height();
    }

    private float dp(float v) { return v * density; }

    private void computeContent() {
        float pad = dp(8);
        float left = pad;
        if (axisLeft.isEnabled()) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            float w = Math.max(paint.measureText(axisLeft.getFormattedLabel(yMax())),
                    paint.measureText(axisLeft.getFormattedLabel(yMin())));
            left += w + dp(4);
        }
        paint.setTextSize(dp(xAxis.getTextSize()));
        float labelH = xAxis.isEnabled() ? paint.getFontSpacing() + dp(4) : 0f;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(left, pad + (top ? labelH : 0f), getWidth() - pad, getHeight() - pad - (top ? 0f : labelH)
                - (legend.isEnabled() ? dp(16) : 0f));
    }

    // ---- drawing ---------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        computeContent();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) drawDataSet(canvas, sets.get(i), i);
        drawHighlight(canvas);
        canvas.restoreToCount(save);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawMarker(canvas);
        drawLegendAndDescription(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        int n = axisLeft.getLabelCount();
        float min = yMin(), max = yMax();
        paint.setTextSize(dp(axisLeft.getTextSize()));
        for (int i = 0; i < n; i++) {
            // Labels sit at equal divisions of the range; the library rounds the interval to a
            // readable step unless labels are forced.
            float v = min + (max - min) * i / (n - 1);
            float y = content.bottom - content.height() * i / (n - 1);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(0.5f));
                paint.setColor(Color.rgb(220, 220, 220));
                paint.setPathEffect(axisLeft.getGridDashPathEffect());
                Path p = new Path();
                p.moveTo(content.left, y);
                p.lineTo(content.right, y);
                canvas.drawPath(p, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.isEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), content.left - dp(4), y + paint.getTextSize() / 3f, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        float min = xMin(), max = xMax();
        float visible = (max - min) / viewPortHandler.getScaleX();
        float step = Math.max(xAxis.getGranularity(), visible / xAxis.getLabelCount());
        if (xAxis.getGranularity() > 0f) step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        if (step <= 0f) step = 1f;
        paint.setTextSize(dp(xAxis.getTextSize()));
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float textY = top ? content.top - dp(4) : content.bottom + paint.getFontSpacing();
        float last = max - xAxis.getSpaceMax();
        for (float v = min; v <= last + 0.0001f; v += step) {
            float x = px(v);
            if (x < content.left - 1f || x > content.right + 1f) continue;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(0.5f));
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String label = xAxis.getFormattedLabel(v);
            if (label == null) continue;
            float w = paint.measureText(label);
            float left = x - w / 2f;
            if (xAxis.isAvoidFirstLastClippingEnabled()) left = Math.max(0f, Math.min(left, getWidth() - w));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, left, textY, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                float px0 = px(values.get(i - 1).getX()), py0 = py(values.get(i - 1).getY());
                switch (set.getMode()) {
                    // Both bezier modes draw the same curve with horizontal tangents here; the
                    // library's cubic mode shapes its control points from the neighbouring points
                    // and the cubic intensity.
                    case CUBIC_BEZIER:
                    case HORIZONTAL_BEZIER:
                        float mid = (px0 + x) / 2f;
                        line.cubicTo(mid, py0, mid, y, x, y);
                        break;
                    case STEPPED:
                        line.lineTo(x, py0);
                        line.lineTo(x, y);
                        break;
                    default:
                        line.lineTo(x, y);
                }
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(values.get(values.size() - 1).getX()), content.bottom);
            fill.lineTo(px(values.get(0).getX()), content.bottom);
            fill.close();
            Drawable d = set.getFillDrawable();
            int save = canvas.save();
            canvas.clipPath(fill);
            if (d != null) {
                d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                d.draw(canvas);
            } else {
                // With no fill drawable the set's own line colour is used, where the library falls
                // back to a fixed light-blue default fill colour.
                canvas.drawColor(Color.argb(85, Color.red(set.getColor()), Color.green(set.getColor()), Color.blue(set.getColor())));
            }
            canvas.restoreToCount(save);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);

        paint.setStyle(Paint.Style.FILL);
        for (Entry e : values) {
            float x = px(e.getX()), y = py(e.getY());
            if (set.isDrawCirclesEnabled()
                    && (set.getDrawCirclesXValue() == null || set.getDrawCirclesXValue() == e.getX())) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(formatValue(e.getY()), x, y - dp(6), paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
    }

    private static String formatValue(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.2f", v);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) return;
        Entry e = entryFor(highlighted);
        if (e == null) return;
        LineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
        if (!set.isHighlightEnabled()) return;
        float x = px(e.getX()), y = py(e.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        paint.setColor(set.getHighLightColor());
        paint.setPathEffect(set.getDashPathEffectHighlight());
        Path p = new Path();
        if (set.isVerticalHighlightIndicatorEnabled()) {
            p.moveTo(x, content.top);
            p.lineTo(x, content.bottom);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            p.moveTo(content.left, y);
            p.lineTo(content.right, y);
        }
        canvas.drawPath(p, paint);
        paint.setPathEffect(null);
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlighted == null) return;
        Entry e = entryFor(highlighted);
        if (e == null) return;
        float x = px(e.getX());
        if (x < content.left || x > content.right) return;
        marker.refreshContent(e, highlighted);
        marker.draw(canvas, x, py(e.getY()));
    }

    private void drawLegendAndDescription(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (legend.isEnabled()) {
            float x = content.left;
            float y = getHeight() - dp(6);
            paint.setTextSize(dp(legend.getTextSize()));
            for (LineDataSet s : data.getDataSets()) {
                paint.setColor(s.getColor());
                canvas.drawRect(x, y - dp(s.getFormSize()) / 2f - dp(s.getFormLineWidth()) / 2f, x + dp(s.getFormSize()),
                        y - dp(s.getFormSize()) / 2f + dp(s.getFormLineWidth()) / 2f, paint);
                x += dp(s.getFormSize()) + dp(4);
                paint.setColor(legend.getTextColor());
                String label = s.getLabel() == null ? "" : s.getLabel();
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + dp(12);
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(8), getHeight() - dp(6), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    // ---- touch -----------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > dp(8)) dragging = true;
                if (dragging && dragEnabled && viewPortHandler.getScaleX() > 1f) {
                    viewPortHandler.translateX(event.getX() - lastX, content.width());
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) selectAt(event.getX());
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /** Selects the point nearest to the pixel x (the first data set with entries). */
    private void selectAt(float touchX) {
        computeContent();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0 || !set.isHighlightEnabled()) continue;
            float x = xMin() + (touchX - content.left - viewPortHandler.getTransX())
                    / (content.width() * viewPortHandler.getScaleX()) * (xMax() - xMin());
            // Only the first data set with entries and highlighting on is searched; the library's
            // highlighter compares the nearest points of all data sets.
            Entry e = set.getEntryForXValue(x);
            // A tap on the point already selected selects it again, where the library clears the
            // selection.
            highlightValue(new Highlight(e.getX(), i));
            return;
        }
        highlightValue(null);
    }
}
