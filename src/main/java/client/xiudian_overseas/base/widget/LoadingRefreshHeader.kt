/*
 * A pull-down refresh header for SmartRefreshLayout, built as a centered horizontal row of a 20dp
 * animated GIF, a 20dp blank spacer and a status label. The refresh layout drives it through the
 * RefreshHeader callbacks: onStateChanged picks the label text for each pull, release, refresh or
 * load state, and onFinish shows a success or failure text and returns how long to keep it
 * visible. Every constructor runs initView first, so the label exists before any callback writes
 * to it. The drag, color and animation callbacks are empty, so the header does not react to drag
 * distance.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.ext.resStr

import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.util.DensityUtil

import pl.droidsonroids.gif.GifImageView

class LoadingRefreshHeader : LinearLayout, RefreshHeader {

    /**
     * Created in initView, which each constructor calls, so the callbacks can use it without a
     * null check.
     */
    private lateinit var mHeaderText: TextView
    private lateinit var loadingViewTwo: GifImageView


    fun initView() {
        this.gravity = Gravity.CENTER
        mHeaderText = TextView(context)
        loadingViewTwo = GifImageView(context)
        loadingViewTwo.setImageResource(R.drawable.loading)
        val view = View(context)
        // The GIF and the plain View after it both get a fixed 20dp square, and the View only
        // spaces the GIF from the label.
        addView(loadingViewTwo, DensityUtil.dp2px(20f), DensityUtil.dp2px(20f))
        addView(view, DensityUtil.dp2px(20f), DensityUtil.dp2px(20f))
        addView(mHeaderText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Keeps the header at least 60dp tall, although its children are only 20dp high.
        minimumHeight = DensityUtil.dp2px(60f)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    override fun getSpinnerStyle(): SpinnerStyle {

        // Translate makes the header move down together with the content as it is pulled.
        return SpinnerStyle.Translate

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States not listed here fall to the empty else branch and leave the label text as it was.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> mHeaderText.text = resStr(
                context,
                R.string.pull_to_refresh
            )
            RefreshState.Refreshing -> mHeaderText.text = "数据加载中...."
            RefreshState.ReleaseToRefresh -> mHeaderText.text = resStr(
                context,
                R.string.refresh_after
            )
            RefreshState.Loading, RefreshState.LoadReleased -> mHeaderText.text = resStr(
                context,
                R.string.loading
            )
            else -> {
            }
        }
    }

    override fun getView(): View {
        return this
    }


    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {


        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mHeaderText.text = resStr(context, R.string.refresh_complete)
        } else {
            mHeaderText.text = "刷新失败"
        }
        // Delay in milliseconds that the layout waits, showing the finish text, before it closes
        // the header.
        return 500
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }
}
