/*
 * These are the callbacks the free account model uses to report a parsed list, a finished delete,
 * or no data.
 */
package com.alnerex.merchant.mvp.free_account

import client.xiudian_overseas.base.mvp.handler.BaseHandler

import com.alibaba.fastjson.JSONArray

interface FreeAccountHandler : BaseHandler{
    public fun getFreeAccountList(jsonArray: JSONArray)
    public fun getAccountDel()
    public fun getNullList()
}
