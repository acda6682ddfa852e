/*
 * Shows toasts from any context: long toasts reuse one shared Toast and update its text, while
 * short toasts are limited to one per second; empty messages are ignored.
 */
package client.xiudian_overseas.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import client.xiudian_overseas.base.ext.isNotNullOrEmpty

@SuppressLint("ShowToast")
object ToastUtil {

    private var mToast: Toast? = null
    private var mLastClickTime: Long = 0

    private var TIME_INTERVAL: Long = 1000

    fun Toast_LongUtil(context:Context, msg:String){
        if ((!msg.isNotNullOrEmpty()))return
        if (mToast == null){
            mToast = Toast.makeText(context.applicationContext,msg,Toast.LENGTH_LONG)
        }else{
            mToast?.setText(msg)
            mToast?.setDuration(Toast.LENGTH_LONG)
        }
        mToast?.show()
    }

    fun Toast_ShortUtil(context:Context, msg:String){
        if ((!msg.isNotNullOrEmpty()))return
        var now = System.currentTimeMillis()
        var timeD = now - mLastClickTime
        // With calls at 5000 and 5800 ms only the first shows; a dropped call leaves
        // mLastClickTime unchanged, so a call at 6001 ms shows.
        if (timeD > TIME_INTERVAL) {
            val toast = Toast.makeText(context,msg , Toast.LENGTH_SHORT)
            toast.show()
            mLastClickTime = now
        }
    }

}
