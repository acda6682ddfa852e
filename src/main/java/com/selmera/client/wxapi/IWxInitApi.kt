/*
 * Shares a web link to WeChat for any class implementing this interface, which must hold the wxApi
 * and linkUrl state. initWxApi has to run before sharing, since share sends through wxApi with a
 * safe call and does nothing while it is null. shareDialog checks that WeChat is installed, then
 * its two dialog buttons call share with flag 0 or 1.
 */
package com.selmera.client.wxapi

import android.content.Context
import android.graphics.BitmapFactory

import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.selmera.client.R
import com.torsavan.provider.ui.dialog.ChoiceShareDialog

interface IWxInitApi {
    //微信
    open var wxApi:IWXAPI?
    open var linkUrl: String?

    /**
     * desc   : 初始化微信
     */
    fun initWxApi(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * desc   : 分享Dialog
     */
    fun shareDialog(context: Context) {
        if (!CommonUtil.isWeixinAvilible(context)) {
            ToastUtil.Toast_ShortUtil(context, "您还未安装微信客户端呢")
            return
        }

        val dialog = ChoiceShareDialog(context)
        dialog.friendsOnClick {
            share(context, 0)
        }
        dialog.goodFriendOnClick {
            share(context, 1)
        }
        dialog.show()
    }

    /**
     * desc   : 分享
     */
    private fun share(context: Context, flag: Int) {
        val webpageObject = WXWebpageObject().apply {
            // linkUrl is read only when a button is tapped, so it may be set after the dialog is
            // shown.
            webpageUrl = linkUrl
        }

        val msg = WXMediaMessage(webpageObject).apply {
            title = "示例品牌"
            description = "共享充电宝黑马项目，在线了解项目产品。"
            setThumbImage(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
        }

        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            // Flag 0 posts to the timeline; any other value, such as 1 from the second button,
            // sends to a chat session.
            scene = if (flag == 0) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        wxApi?.sendReq(req)
    }
}
