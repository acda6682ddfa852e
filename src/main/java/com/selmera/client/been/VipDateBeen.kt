/*
 * Holds a type and content pair, both nullable strings that start as null.
 */
package com.selmera.client.been

/**
 * vip入口实体类
 */
class VipDateBeen {
    var type: String? = null
    var content: String? = null
}
