package com.selmera.shop.mvp

import client.xiudian_overseas.base.mvp.view.IBaseView

/**
 * The empty default body means views override it only to show delete results.
 */
interface BaseShopView: IBaseView {

    /**
     * 删除地址基本查询结果视图Base
     * @param result 删除结果 true
     * */
    fun addressDelResultViewBase(result: Boolean) {}
}
