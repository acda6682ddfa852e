package com.selmera.shop.mvp

import client.xiudian_overseas.base.mvp.handler.BaseHandler

/**
 * The empty default body lets handlers ignore address deletion results.
 */
interface BaseShopHandler: BaseHandler {

    /**
     * 删除地址基本查询结果Base
     * @param result 删除结果 true
     * */
    fun addressDelResultBase(result: Boolean) {}
}
