/*
 * Keeps two stacks of live activities, one with every page and one with the pages of a multi-step
 * flow, so either group can be finished at once. Pages register and unregister themselves;
 * cleanChildStackActivity closes only the flow pages, while cleanStackActivity closes everything
 * except an optional page to keep.
 */
package client.xiudian_overseas.base.app

import android.app.Activity
import java.util.Stack

/**
 * Activity栈管理：BaseActivity登记每个页面；注册、实名等流程的页面另登记为子页面，流程结束时一并关闭
 */
class ActivityManager private constructor() {

    private val activityStack = Stack<Activity>()

    //流程中的子页面
    private val childActivityStack = Stack<Activity>()

    /**
     * There is no duplicate check here, unlike addChildActivity, and remove drops only the first
     * matching entry.
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun reMoveActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun addChildActivity(activity: Activity) {
        if (!childActivityStack.contains(activity)) {
            childActivityStack.add(activity)
        }
    }

    fun reMoveChildActivity(activity: Activity) {
        childActivityStack.remove(activity)
    }

    /**
     * 关闭流程中的子页面
     */
    fun cleanChildStackActivity() {
        // A copy is walked, because finishing leads to onDestroy, which removes from the stack.
        for (activity in ArrayList(childActivityStack)) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        childActivityStack.clear()
    }

    /**
     * 关闭所有页面，keep（如有）除外
     */
    fun cleanStackActivity(keep: Activity? = null) {
        for (activity in ArrayList(activityStack)) {
            if (activity !== keep && !activity.isFinishing) {
                activity.finish()
            }
        }
        activityStack.clear()
        childActivityStack.clear()
        // The kept page is registered again after the clear, so it becomes the only entry and a
        // later cleanStackActivity still finds it.
        keep?.let { activityStack.add(it) }
    }

    /**
     * 退出应用：关闭所有页面
     */
    fun exitApp() {
        cleanStackActivity()
    }

    companion object {
        private val sInstance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = sInstance
    }
}
