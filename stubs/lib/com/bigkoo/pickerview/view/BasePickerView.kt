// Stand-in for com.bigkoo.pickerview (Android-PickerView): shared part of the pickers. Inflates the
// caller's custom layout into a plain Dialog, hands it to the CustomListener, and finds the
// WheelViews in it by their id names (or builds them in code when the layout has none).
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.bigkoo.pickerview.listener.CustomListener
import com.contrarywind.view.WheelView

abstract class BasePickerView(
    protected val context: Context, layoutRes: Int, customListener: CustomListener?,
    private val outSideCancelable: Boolean, protected val dividerColor: Int?
) {
    protected val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var dialog: Dialog? = null

    init {
        if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, root, true)
        customListener?.customLayout(root.getChildAt(0) ?: root)
    }

    /** The wheels called [names] in the layout; missing ones are made and put in [group] (or at the end). */
    protected fun wheels(group: String, names: List<String>): List<WheelView> {
        val found = HashMap<String, WheelView>()
        val groups = HashMap<String, View>()
        fun walk(v: View) {
            val name = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { null } else null
            if (name != null) { groups[name] = v; if (v is WheelView) found[name] = v }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        val parent = groups[group] as? ViewGroup ?: LinearLayout(context).also { root.addView(it) }
        return names.map { name ->
            found[name] ?: WheelView(context).also {
                parent.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }.onEach { w -> dividerColor?.let { w.setDividerColor(it) } }
    }

    fun show() {
        val d = dialog ?: Dialog(context).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setContentView(root)
            it.setCancelable(outSideCancelable)
            it.setCanceledOnTouchOutside(outSideCancelable)
            dialog = it
        }
        d.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
