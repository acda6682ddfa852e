/*
 * Screen callbacks for free accounts: the current page of entries, which may be empty, and a
 * finished delete.
 */
package com.alnerex.merchant.mvp.free_account

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.FreeAccoutBean

interface FreeAccountView : IBaseView{
    public fun getFreeAccountList(mlist:List<FreeAccoutBean>)
    public fun toAccountDelSuccess()
}
