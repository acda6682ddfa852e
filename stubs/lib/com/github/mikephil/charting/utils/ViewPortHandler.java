// Stand-in for MPAndroidChart (com.github.mikephil.charting): the zoom and scroll of a chart,
// kept as a matrix (only the x scale and x translation are used).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    /** Takes over the given matrix; redraws the chart when invalidate is true. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrix.set(newMatrix);
        limitTransX(0f);
        if (invalidate && chart != null) chart.invalidate();
        return matrix;
    }

    public float getScaleX() {
        matrix.getValues(values);
        return Math.max(1f, values[Matrix.MSCALE_X]);
    }

    /** Horizontal scroll in pixels, never positive (0 = start of the data shown). */
    public float getTransX() {
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** Moves by dx pixels, clamped so the scaled content still covers a width of contentWidth. */
    public void translateX(float dx, float contentWidth) {
        matrix.postTranslate(dx, 0f);
        limitTransX(contentWidth);
    }

    private void limitTransX(float contentWidth) {
        matrix.getValues(values);
        float minTrans = -contentWidth * (getScaleX() - 1f);
        float t = Math.max(minTrans, Math.min(0f, values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_X] = t;
        matrix.setValues(values);
    }
}
