/*
 * ViewPager whose finger swiping can be turned off with setNoScroll, which makes both touch hooks
 * return false.
 */
package client.xiudian_overseas.base.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 可禁止滑动的ViewPager
 */
class NoScrollViewPager: ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var noScroll = false
    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }


    /**
     * Returning false here leaves the touch unconsumed, so a drag does not move the pages.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) false else super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false also leaves touches with the child pages, so their own scrolling and
        // clicks keep working.
        return if (noScroll) false else super.onInterceptTouchEvent(ev)
    }

}
