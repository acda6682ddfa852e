// Stand-in for com.contrarywind wheelview: a picker "wheel" made of plain views. It shows the
// current item between a ▲ and a ▼ button; tapping them steps to the previous / next item
// (wrapping around when cyclic) and reports the new index.
package com.contrarywind.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class DividerType { WRAP }

    private val up = arrow("▲")
    private val label = TextView(context)
    private val down = arrow("▼")
    private var items: List<String> = emptyList()
    var currentItem = 0
        private set
    var cyclic = true
    var onItemSelected: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        label.gravity = Gravity.CENTER
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        label.setTextColor(Color.parseColor("#333333"))
        addView(up); addView(label); addView(down)
        up.setOnClickListener { step(-1) }
        down.setOnClickListener { step(1) }
    }

    private fun arrow(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(24, 12, 24, 12)
    }

    /** Replaces the items and selects [index] (clamped) without reporting it. */
    fun setItems(list: List<String>, index: Int) {
        items = list
        currentItem = index.coerceIn(0, maxOf(0, list.size - 1))
        label.text = list.getOrNull(currentItem) ?: ""
    }

    fun setDividerColor(color: Int) {
        up.setTextColor(color)
        down.setTextColor(color)
    }

    fun setTextColor(color: Int) = label.setTextColor(color)

    private fun step(delta: Int) {
        if (items.isEmpty()) return
        var next = currentItem + delta
        next = if (cyclic) (next + items.size) % items.size else next.coerceIn(0, items.size - 1)
        if (next == currentItem) return
        setItems(items, next)
        onItemSelected?.invoke(next)
    }
}
