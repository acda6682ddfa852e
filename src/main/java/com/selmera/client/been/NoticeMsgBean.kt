/*
 * Holds code, subject and body strings, all null until set.
 */
package com.selmera.client.been

class NoticeMsgBean {
    var code: String? = null
    var subject: String? = null
    var body: String? = null
}
