package client.xiudian_overseas.base.app

import android.app.Activity

/**
 * 已打开页面的列表，用于一次关闭全部页面
 */
object ActivityManagerObj {

    private val activityList = ArrayList<Activity>()

    fun addListActivity(activity: Activity) {
        activityList.add(activity)
    }

    fun removoeListActivity(activity: Activity) {
        activityList.remove(activity)
    }

    /**
     * 关闭列表中的所有页面
     */
    fun cleanListActivity() {
        // Walks a copy, since each finished page removes itself in onDestroy.
        for (activity in ArrayList(activityList)) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activityList.clear()
    }
}
