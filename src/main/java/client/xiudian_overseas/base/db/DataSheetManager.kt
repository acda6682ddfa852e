package client.xiudian_overseas.base.db

/**
 * 参数表：以key保存一条文本值
 */
interface DataSheetManager {

    /**
     * @return 保存的值；没有这一条时为空字符串
     */
    fun query(key: String): String

    /**
     * 保存；已有同名的一条时覆盖
     */
    fun add(key: String, value: String)

    /**
     * 删除这一条
     */
    fun clearData(key: String)

    /**
     * @return 是否有这一条
     */
    fun find(key: String): Boolean
}
