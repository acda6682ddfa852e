/*
 * Abstract key-value store for strings, booleans and integers; each instance builds its own
 * DataSheetManagerImpl from the given Context when constructed.
 */
package client.xiudian_overseas.base.db

import android.content.Context

abstract class ParamDao(var context: Context) {
    /**
     * Nullable and protected, so subclasses test it for null before every use.
     */
    protected var dataSheetManager: DataSheetManager? = DataSheetManagerImpl(context)

    abstract fun getValue(key: String): String

    abstract fun setValue(key: String, value: String)

    abstract fun clearValue(key: String)

    abstract fun getBooleanValue(key: String): Boolean

    abstract fun setBooleanValue(key: String, value: Boolean)

    abstract fun getIntegerValue(key: String): Int

    abstract fun setIntegerValue(key: String, value: Int)

    abstract fun contains(key: String)
}
