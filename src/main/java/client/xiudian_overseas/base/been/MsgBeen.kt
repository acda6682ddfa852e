/*
 * Plain holder for a notification's optional title and message.
 */
package client.xiudian_overseas.base.been

/**
 *消息通知
 */
class MsgBeen {

    var title:String? = null

    var msg:String? = null
}
