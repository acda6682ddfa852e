/*
 * Connects the shop model to the attached view. The model reports through an internal handler,
 * which passes each list on to the view, or drops it when no view is attached.
 */
package com.selmera.client.mvp.fragment_shop

import android.content.Context

import com.selmera.client.been.ShopBeen
import com.selmera.client.mvp.BaseMainPresenter

class ShopPresenter : BaseMainPresenter<ShopView>() {

    private val shopHandler = object : ShopHandler {
        override fun getShopListH(shopList: List<ShopBeen>) {
            getView()?.getShopListView(shopList)
        }

    }
    private val shopModel = createModel(ShopModel())

    init {
        // Runs after shopModel is created, so the model's callbacks can reach the handler.
        shopModel.setModelHandler(shopHandler)
    }

    fun equipmentProductListP(context: Context, type: Int, page: Int) {
        shopModel.equipmentProductListM(context, type, page)
    }

}
