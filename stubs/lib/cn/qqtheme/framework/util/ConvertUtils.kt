// Stand-in for cn.qqtheme.framework (AndroidPicker): unit conversion used by the pickers' callers.
package cn.qqtheme.framework.util

import android.content.Context

object ConvertUtils {
    /** dp to pixels on this screen, rounded. */
    @JvmStatic
    fun toPx(context: Context, dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
