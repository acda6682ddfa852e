/*
 * Draws light grey one-pixel lines over a GridView after its children are drawn: a bottom line
 * under every visible cell, and a right line beside every cell except those in the last column.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.GridView

/**
 * 带分割线的GridView：每个格子画出右边和下边的细线
 */
class LineGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attrs, defStyleAttr) {

    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#E6E6E6")
        strokeWidth = 1f
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Guarding numColumns to at least 1 keeps the modulo below from dividing by zero; with one
        // column, no right lines are drawn.
        val columns = if (numColumns > 0) numColumns else 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The last column gets no right line, so the grid has no border at its edge.
            if ((firstVisiblePosition + i + 1) % columns != 0) {
                canvas.drawLine(child.right.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), linePaint)
            }
            canvas.drawLine(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom.toFloat(), linePaint)
        }
    }
}
