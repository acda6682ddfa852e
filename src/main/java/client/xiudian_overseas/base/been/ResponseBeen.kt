/*
 * Holds a response's code, message, data and paging fields, all nullable and starting as null.
 */
package client.xiudian_overseas.base.been

/**
 *返回消息通知
 */
class ResponseBeen {

    var code: String? = null

    var msg: String? = null

    var data: String? = null

    /**
     * Kotlin already generates getData for the data property, so JvmName renames this one to
     * dataOf to keep the signatures apart.
     */
    @JvmName("dataOf")
    fun getData(): String? = data

    var url: String? = null

    var page: String? = null

    var success: Boolean? = null

    var total: Int? = null
}
