/*
 * Holds message fields and implements Serializable for Java serialization.
 */
package com.selmera.client.been

import java.io.Serializable

class SysMsgBean : Serializable {
    var code: String? = ""
    var title: String? = ""
    var content: String? = ""
    var ucode: String? = ""
    var gmtCreate: String? = ""
    /**
     * The String fields start as empty strings, but read starts as null.
     */
    var read: Int? = null
}
