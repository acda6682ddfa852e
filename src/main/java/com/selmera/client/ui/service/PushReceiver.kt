/*
 * Receives JPush broadcasts and branches on the intent action. Registration, notification-opened
 * and unknown actions are only logged, and a received notification has its extra string logged. A
 * custom message is parsed from JSON into VipDateBeen and posted on the default EventBus only when
 * its type is AGENT_UPGRADE.
 */
package com.selmera.client.ui.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.selmera.client.been.VipDateBeen
import com.torsavan.provider.util.LoggerUtil

import org.greenrobot.eventbus.EventBus

class PushReceiver : BroadcastReceiver() {
    private val TAG = "PushReceiver"

    private var nm: NotificationManager? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        if (nm == null && context != null) {
            nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        // A null intent throws here. The message and notification branches also throw if the
        // intent carries no extras.
        val extras = intent!!.extras
        if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {

            Log.d(TAG, "JPush用户注册成功")
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
            Log.d(TAG, "接受到推送下来的自定义消息")

            val string = extras!!.getString(JPushInterface.EXTRA_MESSAGE)
            LoggerUtil.e("  接受自定义消息  " + string)
            val vipDate = JSON.parseObject(string, VipDateBeen::class.java)

            // Messages of any other type are parsed and then dropped. Subscribers receive the
            // parsed VipDateBeen instance itself.
            if (vipDate.type == "AGENT_UPGRADE") {
                EventBus.getDefault().post(vipDate)
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            Log.d(TAG, "接受到推送下来的通知")

            val string = extras!!.getString(JPushInterface.EXTRA_EXTRA)

            LoggerUtil.e("  接受通知  " + string!!)
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            Log.d(TAG, "用户点击打开了通知")
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.action)
        }
    }
}
