/*
 * Connects ShopAddressView to ShopAddressModel. The view calls the P-suffixed methods, and the
 * presenter turns their arguments into request beans. The model answers through a private handler,
 * which passes each result on to the view.
 */
package com.selmera.shop.mvp.shop_address

import android.content.Context

import com.selmera.shop.been.http.AddressSetDefaultHttpBeen
import com.selmera.shop.been.http.ShopAddressDelHttpBeen
import com.selmera.shop.been.json.ShopAddressBeen
import com.selmera.shop.mvp.BaseShopPresenter

class ShopAddressPresenter : BaseShopPresenter<ShopAddressView>() {

    /**
     * Each override uses view?., so a result that arrives after the view is gone is dropped.
     */
    private val shopAddressHandler = object : ShopAddressHandler {

        override fun getShopAddressListH(shopAddressList: List<ShopAddressBeen>) {
            view?.getShopAddressListView(shopAddressList)
        }

        override fun agentBuyAddressSetDefaultResultH(result: Boolean) {
            view?.agentBuyAddressSetDefaultResultView(result)
        }

        override fun addressDelResultBase(result: Boolean) {
            view?.addressDelResultViewBase(result)
        }
    }

    private val shopAddressModel: ShopAddressModel = createModel(ShopAddressModel())

    /**
     * This depends on declaration order: both properties above are initialized before this block
     * runs, so the model gets a non-null handler.
     */
    init {
        shopAddressModel.modelHandler = shopAddressHandler
    }


    fun agentBuyAddressListP(context: Context, page: Int) {
        shopAddressModel.agentBuyAddressList(context, page)
    }

    /**
     * A single code is sent as a one-element list, so "A1" becomes ShopAddressDelHttpBeen(["A1"]).
     */
    fun agentBuyAddressDelP(context: Context, addressCodes: String) {
        val codeList = mutableListOf<String>()
        codeList.add(addressCodes)
        val been = ShopAddressDelHttpBeen(codeList)
        shopAddressModel.agentBuyAddressDelM(context, been)
    }

    fun agentBuyAddressSetDefault(context: Context, addressCode: String) {
        val been = AddressSetDefaultHttpBeen(addressCode = addressCode)
        shopAddressModel.agentBuyAddressSetDefault(context, been)
    }
}
