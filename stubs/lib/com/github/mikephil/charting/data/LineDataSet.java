// Stand-in for MPAndroidChart (com.github.mikephil.charting): the points of one line and how the
// line, its circles, fill and highlight are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a line's entries and its drawing options as plain fields; unlike MPAndroidChart, no bounds
 * are cached, and no setter converts dp to pixels or clamps its value.
 */
public class LineDataSet {

    /** How the points are joined. */
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;

    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    /** When set, circles are drawn only at the entry with this x (the selected point). */
    private Float drawCirclesXValue = null;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean highlightEnabled = true;
    private float highlightLineWidth = 0.5f;
    private boolean drawVerticalHighlight = true;
    private boolean drawHorizontalHighlight = true;
    private DashPathEffect highlightDash = null;
    private float lineWidth = 1f;
    private boolean drawFilled = false;
    private Drawable fillDrawable = null;
    private float formLineWidth = 1f;
    private float formSize = 8f;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public List<Entry> getValues() { return entries; }

    public int getEntryCount() { return entries.size(); }

    public String getLabel() { return label; }

    /**
     * Recomputed over all entries on each call, whereas MPAndroidChart reads bounds cached when
     * the data changes; an empty set gives 0 here.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) min = Math.min(min, e.getX());
        return entries.isEmpty() ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) max = Math.max(max, e.getX());
        return entries.isEmpty() ? 0f : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : entries) min = Math.min(min, e.getY());
        return entries.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) max = Math.max(max, e.getY());
        return entries.isEmpty() ? 0f : max;
    }

    /** The entry whose x is closest to the given x, or null when there are none. */
    public Entry getEntryForXValue(float x) {
        // A linear scan, so entries need not be sorted by x as MPAndroidChart's binary search
        // requires; at equal distance the earlier entry is kept.
        Entry best = null;
        for (Entry e : entries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getCircleColor() { return circleColor; }

    public void setCircleColor(int color) { this.circleColor = color; }

    public float getCircleRadius() { return circleRadius; }

    /**
     * Stored as given; MPAndroidChart converts the radius from dp and ignores radii under 1.
     */
    public void setCircleRadius(float radius) { this.circleRadius = radius; }

    public float getCircleHoleRadius() { return circleHoleRadius; }

    public void setCircleHoleRadius(float radius) { this.circleHoleRadius = radius; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }

    public Float getDrawCirclesXValue() { return drawCirclesXValue; }

    public void setDrawCirclesXValue(float x) { this.drawCirclesXValue = x; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueTextSize(float size) { this.valueTextSize = size; }

    public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { this.highLightColor = color; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setHighlightEnabled(boolean enabled) { this.highlightEnabled = enabled; }

    public float getHighlightLineWidth() { return highlightLineWidth; }

    public void setHighlightLineWidth(float width) { this.highlightLineWidth = width; }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawVerticalHighlight = enabled;
        drawHorizontalHighlight = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() { return drawVerticalHighlight; }

    public void setDrawVerticalHighlightIndicator(boolean enabled) { this.drawVerticalHighlight = enabled; }

    public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { this.drawHorizontalHighlight = enabled; }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffectHighlight() { return highlightDash; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { this.lineWidth = width; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }

    public Drawable getFillDrawable() { return fillDrawable; }

    public void setFillDrawable(Drawable drawable) { this.fillDrawable = drawable; }

    public float getFormLineWidth() { return formLineWidth; }

    public void setFormLineWidth(float width) { this.formLineWidth = width; }

    public float getFormSize() { return formSize; }

    public void setFormSize(float size) { this.formSize = size; }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }
}
