/*
 * Implements the string operations by passing them to dataSheetManager, and leaves the boolean and
 * integer accessors abstract.
 */
package client.xiudian_overseas.base.db

import android.content.Context

abstract class ParamDaoImpl(context: Context) : ParamDao(context) {
    override fun getValue(key: String): String {
        // With no manager, every key reads as an empty string, the same as an unset key.
        return if (dataSheetManager == null) "" else dataSheetManager!!.query(key)
    }

    override fun setValue(key: String, value: String) {
        // When the manager is null, the write is dropped without an error.
        if (dataSheetManager != null) {
            dataSheetManager!!.add(key, value)
        }
    }

    override fun clearValue(key: String) {
        if (dataSheetManager != null) {
            dataSheetManager!!.clearData(key)
        }
    }

    override fun contains(key: String) {
        if (dataSheetManager != null) {
            dataSheetManager!!.find(key)
        }
    }
}
