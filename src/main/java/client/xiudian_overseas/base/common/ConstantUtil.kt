/*
 * Shared constants: keys for saved values, numeric codes for equipment and order types, and keys
 * for popup flags.
 */
package client.xiudian_overseas.base.common

/**
 *常量
 */
object ConstantUtil {

    /**
     * CommonHttpBeen reads this key, and the country and language keys, as literal strings, so
     * changing a value here breaks its defaults.
     */
    const val KEY_TOKEN = "Token"

    const val KEY_COUNTRY = "country"

    const val KEY_LANGUAGE = "language"

    const val KEY_LANGUAGE_SYSTEM ="languageSystem"

    const val KEY_A_CODE = "aCode"

    const val KEY_PHONE = "phone"

    const val KEY_PHOTO = "photo"

    const val KEY_AUTH = "isAuth"

    const val KEY_NOTICE = "KEY_NOTICE"

    const val ROWS = 20

    const val EQUIPMENT_LINE = "L1000"

    //设备类型；类型：1：充电底座2：充电宝3：充电线
    const val EQUIPMENT_TYPE_PEDESTAL = 1

    const val EQUIPMENT_TYPE_POWER = 2

    const val EQUIPMENT_TYPE_LINE = 3

    //申请提示
    const val APPLYTip_POP = "ApplyTipPop"

    const val APPLY_POP = "ApplyPop"

    //用户信息弹窗
    const val USER_INFO_DIALOG_POP = "isPOP"

    //订单
    const val ORDER_RENTING = 1

    const val ORDER_TODAY = 2

    const val ORDER_ALL = 3

    const val ORDER_TIMEOUT = 4

}
