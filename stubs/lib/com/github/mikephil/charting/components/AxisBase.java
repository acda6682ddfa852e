// Stand-in for MPAndroidChart (com.github.mikephil.charting): range, labels and grid of an axis.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Holds axis settings as plain fields; an unset limit reads as 0, whereas MPAndroidChart computes
 * it from the data.
 */
public abstract class AxisBase extends ComponentBase {
    private Float axisMaximum = null;
    private Float axisMinimum = null;
    private float granularity = 0f;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter = null;
    private boolean drawGridLines = true;
    private DashPathEffect gridDash = null;

    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }

    public void setAxisMaximum(float max) { this.axisMaximum = max; }

    public boolean isAxisMaxCustom() { return axisMaximum != null; }

    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }

    public void setAxisMinimum(float min) { this.axisMinimum = min; }

    public boolean isAxisMinCustom() { return axisMinimum != null; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public int getLabelCount() { return labelCount; }

    /**
     * Only the lower bound of 2 is enforced here; MPAndroidChart also caps the count at 25.
     */
    public void setLabelCount(int count) { this.labelCount = Math.max(2, count); }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(IAxisValueFormatter formatter) { this.valueFormatter = formatter; }

    /** The label of a value: the formatter's, or the number itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        if (value == Math.rint(value)) return String.valueOf((long) value);
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() { return gridDash; }
}
