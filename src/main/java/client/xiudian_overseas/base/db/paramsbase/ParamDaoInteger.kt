/*
 * Saves integers in the parameter table as decimal strings and parses them back. A missing key, a
 * null dataSheetManager or text that RegexUtil.intRegex rejects all read as -1, so a stored -1
 * looks the same as no value.
 */
package client.xiudian_overseas.base.db.paramsbase

import android.content.Context
import android.text.TextUtils
import client.xiudian_overseas.base.util.RegexUtil

abstract class ParamDaoInteger : ParamDaoBoolean {
    constructor(context: Context) : super(context)

    override fun setIntegerValue(key: String, value: Int) {
        dataSheetManager?.add(key, Integer.toString(value))
    }

    override fun getIntegerValue(key: String): Int {
        val value = dataSheetManager?.query(key)
        if (!TextUtils.isEmpty(value)) {
            return if (RegexUtil.intRegex(value!!))
                Integer.parseInt(value)
            else
                -1
        }
        return -1
    }


}
