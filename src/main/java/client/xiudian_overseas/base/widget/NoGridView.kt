package client.xiudian_overseas.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 不滚动的GridView：高度撑开显示全部内容，用于嵌在ScrollView或列表项中
 */
class NoGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest AT_MOST height lets the grid measure every row instead of one screen.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
