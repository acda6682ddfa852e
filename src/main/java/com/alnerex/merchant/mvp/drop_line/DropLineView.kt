/*
 * Screen-side contract that receives the final drop-line list from the presenter.
 */
package com.alnerex.merchant.mvp.drop_line

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.json.DropLineBeen

interface DropLineView:IBaseView {
    fun dropLineListView(dropList: List<DropLineBeen>)

}
