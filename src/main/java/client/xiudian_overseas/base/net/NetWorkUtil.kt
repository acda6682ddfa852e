/*
 * Reports whether the active default network is connected, and returns false when the connectivity
 * service cannot be obtained or no network is active.
 */
package client.xiudian_overseas.base.net

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态
 */
object NetWorkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    fun isNetWorkAvailable(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected
    }
}
