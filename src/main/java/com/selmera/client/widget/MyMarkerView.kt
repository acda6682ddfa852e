package com.selmera.client.widget

import android.content.Context
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.selmera.client.R

/**
 * Marker of the income trend chart: the selected point's X label (taken from the chart's X axis
 * formatter, so it matches the axis) and its income with two decimals.
 */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvMarkerDate: TextView = findViewById(R.id.tvMarkerDate)
    private val tvMarkerValue: TextView = findViewById(R.id.tvMarkerValue)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val xAxis = chartView?.xAxis
        tvMarkerDate.text = if (e != null && xAxis != null) xAxis.valueFormatter?.getFormattedValue(e.x, xAxis) ?: "" else ""
        tvMarkerValue.text = if (e != null) "收益：${String.format("%.2f", e.y)}元" else ""
        super.refreshContent(e, highlight)
    }
}
