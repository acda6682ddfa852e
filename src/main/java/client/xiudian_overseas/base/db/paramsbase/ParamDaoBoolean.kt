/*
 * Saves each boolean in the parameter table as the string "1" or "0". A missing key, any other
 * stored text or a null dataSheetManager reads back as false, and when dataSheetManager is null a
 * write is skipped without notice.
 */
package client.xiudian_overseas.base.db.paramsbase

import android.content.Context
import android.text.TextUtils
import client.xiudian_overseas.base.db.ParamDaoImpl

abstract class ParamDaoBoolean : ParamDaoImpl {
    constructor(context: Context) : super(context)

    override fun setBooleanValue(key: String, value: Boolean) {
        if (dataSheetManager == null) {
            return
        }
        dataSheetManager!!.add(key, if (value) "1" else "0")
    }

    override fun getBooleanValue(key: String): Boolean {
        val value = dataSheetManager?.query(key)
        return !TextUtils.isEmpty(value) && value == "1"
    }

}
