package client.xiudian_overseas.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup

import client.xiudian_overseas.base.util.CommonUtil

/**
 * Subclasses give the layout id and set up views in initView, which runs after screen metrics are
 * read.
 */
abstract class BaseDialog : Dialog {

    private lateinit var displayMetrics: DisplayMetrics

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    abstract fun initView()
    abstract fun initDialogLayout() : Int

    /**
     * Content is set first so initView can find views; calling initLocation before onCreate fails
     * because displayMetrics is still unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initDialogLayout())
        disWindow()
        initView()
    }

    private fun disWindow() {
        val windowManager = this.window.windowManager
        val display = windowManager.defaultDisplay
        displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
    }

    /**
     * 设置对话框位置
     *
     * @param gravity
     */
    protected fun initLocation(gravity: Int) {
        initLocation(gravity, 0, 0)
    }

    /**
     * 设置对话框位置(宽度、高度)
     *
     * @param gravity  位置
     * @param width    等分的宽度( >0 等分宽度,  <= 0 match_parent)
     * @param height   等分的高度( >0 等分高度,  == 0 wrap_content, <0 match_parent)
     */
    protected fun initLocation(gravity: Int, width: Int, height: Int) {
        initLocation(gravity, width, 0f, height)
    }

    /**
     * 设置对话框位置(宽度、高度)
     *
     * @param gravity   位置
     * @param width     等分的宽度( >0 等分宽度,  <= 0 match_parent)
     * @param dValueDpW 在等分的基础上减去的值 （可为负数）
     * @param height    等分的高度( >0 等分高度,  == 0 wrap_content, <0 match_parent)
     */
    protected fun initLocation(gravity: Int, width: Int, dValueDpW: Float, height: Int) {
        initLocation(gravity, width, dValueDpW, height, 0f)
    }

    /**
     * 设置对话框位置(宽度、高度)
     *
     * @param gravity   位置
     * @param width     等分的宽度( >0 等分宽度,  <= 0 match_parent)
     * @param dValueDpW 在等分的基础上减去的值 （可为负数）
     * @param height    等分的高度( >0 等分高度,  == 0 wrap_content, <0 match_parent)
     * @param dValueDpH 在等分的基础上增加dp的值（可为负数）
     */
    protected fun initLocation(gravity: Int, width: Int, dValueDpW: Float, height: Int, dValueDpH: Float) {
        // Example on a 1080x1920 screen: width 2 gives lp.width 540 minus dValueDpW; height 3
        // gives 640 plus dValueDpH in pixels.
        val window = window
        val lp = window.attributes
        window.setGravity(gravity)

        if (width > 0) {
            var pWidth = displayMetrics.widthPixels
            if (width > 0) {
                pWidth /= width
            }
            lp.width = (pWidth - dValueDpW).toInt()
        } else {

            // Width 0 or below: full screen width minus dValueDpW converted from dp.
            lp.width = displayMetrics.widthPixels - CommonUtil.dip2px(context
                    , dValueDpW)
        }

        // Negative height keeps the full screen height; dValueDpH is added only when height is
        // positive.
        if (height != 0) {
            var pHeight = displayMetrics.heightPixels
            if (height > 0) {
                pHeight /= height
                pHeight += CommonUtil.dip2px(context, dValueDpH)
            }
            lp.height = pHeight
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.attributes = lp
    }


}
