/*
 * Closes every page by delegating to the shared ActivityManager, which finishes all registered
 * activities and empties both of its stacks.
 */
package client.xiudian_overseas.base.app

import android.app.Activity

/**
 * 已打开页面的列表，用于一次关闭全部页面。
 * BaseActivity 把每个页面同时登记到 ActivityManager 的页面栈，两份列表始终相同，所以这里直接用那一份
 */
object ActivityManagerObj {

    fun addListActivity(activity: Activity) {
    }

    fun removoeListActivity(activity: Activity) {
    }

    /**
     * 关闭列表中的所有页面
     */
    fun cleanListActivity() {
        ActivityManager.getInstance().cleanStackActivity()
    }
}
