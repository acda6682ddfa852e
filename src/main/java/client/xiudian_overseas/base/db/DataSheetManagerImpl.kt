/*
 * Stores string values by key in one SQLite table whose key column is the primary key, so each key
 * holds at most one row. add inserts with REPLACE, query reads the value back, find only tests
 * whether a row exists, and clearData deletes the row. The helper opens the database on first use.
 */
package client.xiudian_overseas.base.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 参数表的SQLite实现：一张 key/value 表，值一律按文本保存
 */
class DataSheetManagerImpl(context: Context) : DataSheetManager {

    /**
     * The application context is used when there is one, so the helper does not keep an activity
     * alive.
     */
    private val helper = ParamsOpenHelper(context.applicationContext ?: context)

    override fun query(key: String): String {
        // use closes the cursor even though the return leaves the block early. A missing key and a
        // NULL value both give "", so only find tells a missing key from a stored empty string.
        helper.readableDatabase.rawQuery(
            "SELECT $COLUMN_VALUE FROM $TABLE_NAME WHERE $COLUMN_KEY = ?", arrayOf(key)
        ).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getString(0) ?: "" else ""
        }
    }

    override fun add(key: String, value: String) {
        val values = ContentValues()
        values.put(COLUMN_KEY, key)
        values.put(COLUMN_VALUE, value)
        // The key is the primary key, so REPLACE overwrites the earlier value.
        helper.writableDatabase.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun clearData(key: String) {
        helper.writableDatabase.delete(TABLE_NAME, "$COLUMN_KEY = ?", arrayOf(key))
    }

    override fun find(key: String): Boolean {
        helper.readableDatabase.rawQuery(
            "SELECT 1 FROM $TABLE_NAME WHERE $COLUMN_KEY = ?", arrayOf(key)
        ).use { cursor ->
            return cursor.moveToFirst()
        }
    }

    private class ParamsOpenHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COLUMN_KEY TEXT PRIMARY KEY, $COLUMN_VALUE TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    companion object {
        private const val DB_NAME = "params.db"
        private const val DB_VERSION = 1
        private const val TABLE_NAME = "params"
        private const val COLUMN_KEY = "param_key"
        private const val COLUMN_VALUE = "param_value"
    }
}
