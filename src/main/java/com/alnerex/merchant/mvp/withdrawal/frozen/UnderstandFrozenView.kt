/*
 * Screen contract that receives either the frozen list, starting with its leading item, or an
 * empty-state signal.
 */
package com.alnerex.merchant.mvp.withdrawal.frozen

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.alnerex.merchant.been.json.UnderstandFrozenBeen

interface UnderstandFrozenView : IBaseView {
    fun dataIsEmptyView()

    /**
     * 处理冻结列表
     */
    fun understandFrozenView(recordList: List<UnderstandFrozenBeen>)
}
