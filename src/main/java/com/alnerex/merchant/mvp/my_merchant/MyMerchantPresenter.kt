/*
 * Connects the merchant-list screen to MyMerchantModel. Each request builds a new model, passes it
 * through createModel, sets myMerchantH on it and starts the call. myMerchantH then forwards list
 * and count results to the view if one is attached.
 */
package com.alnerex.merchant.mvp.my_merchant

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alnerex.merchant.been.json.MyMerchantCountBean
import com.alnerex.merchant.been.json.MyMerchantListBeen

class MyMerchantPresenter : BasePresenter<MyMerchantView>() {

    private val myMerchantH: MyMerchantHandler = object : MyMerchantHandler {
        override fun myMerchantListBeenH(merchantList: List<MyMerchantListBeen>) {
            view?.myMerchantListBeenView(merchantList)
        }

        override fun myMerchantCountBeenH(merchantList: MyMerchantCountBean?) {
            view?.myMerchantCountBeenH(merchantList)
        }
    }

    /**
     * 商户转卖数量
     *  @param context: Context 上下文对象
     */
    fun merchantCount(context: Context) {
        // apply sets modelHandler before merchantCount runs, so the model's callbacks have a
        // handler to call.
        createModel(MyMerchantModel()).apply {
            modelHandler = myMerchantH
        }.merchantCount(context)
    }


    /**
     * 获取商户列表
     *  @param context: Context 上下文对象
     *  @param page: Int 搜索的页码
     */
    fun getMyMerchantEarningsListsP(context: Context, page: Int) {
        // Passes empty search text; otherwise this works the same as the three-argument overload
        // below.
        createModel(MyMerchantModel()).apply {
            modelHandler = myMerchantH
        }.getMyMerchantEarningsLists(context, page, "")
    }

    /**
     * 获取商户列表
     *  @param context: Context 上下文对象
     *  @param page: Int 搜索的页码
     *  @param searchContent : String 搜索内容
     */
    fun getMyMerchantEarningsListsP(context: Context, page: Int, searchContent: String) {
        createModel(MyMerchantModel()).apply {
            modelHandler = myMerchantH
        }.getMyMerchantEarningsLists(context, page, searchContent)
    }
}
