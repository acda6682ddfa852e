/*
 * Holds query fields for one sub-agent code; an omitted country or language is read from paramDao
 * each time an instance is built, and paging defaults to page 1 with 20 rows.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.ext.paramDao

class SubAgentProfitHttpBeen(
    /**
     * country 国家 推送
     */
    var country: String = paramDao.getValue("country"),
    /**
     * language语言 推送
     */
    var language: String = paramDao.getValue("language"),
    /**
     * 页码
     */
    var page: Int = 1,
    /**
     * 条数
     */
    var rows: Int = 20,
    /**
     * 子代理的代理号
     */
    var subAgentCode: String
) {
}
