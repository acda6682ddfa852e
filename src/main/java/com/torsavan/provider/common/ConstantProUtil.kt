/*
 * Compile-time constants shared across the app: string keys, numeric codes for kinds of web page,
 * request and result codes for the camera, photo album and area-code picker, the default area
 * code, and count and timing values.
 */
package com.torsavan.provider.common

object ConstantProUtil {
    const val BaseUrl = "BaseUrl"
    const val USER_NAME = "use_name"
    const val WEB_INTENT_KEY = "WebStatus"
    const val WITHDRAWAL_TYPE = 1

    //关于
    const val WEB_ABOUT = 1
    //指引
    const val WEB_GUIDE = 2
    //提成说明
    const val WEB_AUTHORIZATION = 3
    //推广二维码
    const val WEB_UPGRADE = 4
    //编辑地址
    const val WEB_ADDRESS = 5
    //微信APP_ID
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    //微信秘钥
    const val WECHAT_SECRET = "YOUR_WECHAT_SECRET"
    /**
     * 默认区号
     */
    const val AREA_CODE_DEFAULT = "86"
    //选择国家国家区号
    const val RESULT_CODE_AREACODE = 0x1002
    //选择国家国家区号
    const val AREACODE = "AreaCode"
    const val ROWSTHREE = 30

    const val upImgTime = 2

    //拍照
    const val OPENCAMERA = 0x1000
    //打开相册
    const val OPENPHOTO = 0x1001
    //查询云证码的结果
    const val RESULT_CODE_REQUSETCODE = 0x1003
    //发送验证码时间间隔
    const val SEND_CODE_TIME: Int = 120

    /**
     * countTIme holds the same 120 as SEND_CODE_TIME but is a separate constant, so changing one
     * leaves the other as it is.
     */
    const val countTIme = 120

    const val TERMINALCODE = 1
}
