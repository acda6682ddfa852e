/*
 * Holds fourteen fields, every one a nullable String that defaults to null.
 */
package com.selmera.client.been

/**
 * 商品实体类
 */
class ShopBeen {
    var code: String? = null
    var img: String? = null
    var intro: String? = null
    var linkUrl: String? = null
    var type: String? = null
    var model: String? = null
    var pbNum: String? = null
    /**
     * Price and stock are kept as text, so callers must parse them before doing arithmetic.
     */
    var price: String? = null
    var stock: String? = null
    var status: String? = null
    var eqNum: String? = null
    var gmtCreate: String? = null
    var gmtModified: String? = null
    var name: String? = null
}
