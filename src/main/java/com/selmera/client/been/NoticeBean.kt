/*
 * Holds six nullable string fields; because it implements Serializable, instances can go through
 * Java serialization.
 */
package com.selmera.client.been

import java.io.Serializable

class NoticeBean : Serializable {
    var code: String? = null
    var subject: String? = null
    var body: String? = null
    var type: String? = null
    var gmtCreate: String? = null
    var showTime: String? = null
}
