/*
 * Connects free account screens to FreeAccountModel. The public methods forward paging and delete
 * requests, and the private handler turns model results into view calls. Each JSON entry is copied
 * field by field into a FreeAccoutBean. Empty results and failures both reach the view through the
 * same getFreeAccountList call, as an empty list.
 */
package com.alnerex.merchant.mvp.free_account

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.alibaba.fastjson.JSONArray
import com.alnerex.merchant.been.json.FreeAccoutBean

class FreeAccountPresenter : BasePresenter<FreeAccountView>(){


    /**
     * One model instance serves every request from this presenter and shares the single handler
     * set in init.
     */
    private val freeAccountModel = createModel(FreeAccountModel())

    fun getfreeAccountlist(context: Context,page:Int){
        freeAccountModel.getfreeAccountList(context,page)
    }

    fun toAccountDel(context: Context,id:String){
        freeAccountModel.getfreeAccountDel(context,id)
    }


    /**
     * This is declared above init, which needs it already built, because property initializers and
     * init blocks run in source order.
     */
    private val freeAccountHandler = object : FreeAccountHandler{
        override fun showToast(msg: String) {
            super.showToast(msg)
        }

        override fun singleHandler(msg: String, flag: Boolean) {
            super.singleHandler(msg, flag)
        }

        override fun getFreeAccountList(jsonArray: JSONArray) {
            val mList:MutableList<FreeAccoutBean> = mutableListOf()
            // The keys are read from each object one by one. The JSON names differ from the bean
            // fields, for example snId fills sn, name fills duration and applyDate fills time.
            for(i in 0 until jsonArray.size){
                val jsonObject = jsonArray.getJSONObject(i)
                val accoutBean = FreeAccoutBean()
                accoutBean.imgUrl = jsonObject.getString("headimg")
                accoutBean.merchantName = jsonObject.getString("merchantName")
                accoutBean.merchantAddress = jsonObject.getString("address")
                accoutBean.sn = jsonObject.getString("snId")
                accoutBean.status = jsonObject.getString("status")
                accoutBean.personName = jsonObject.getString("nickname")
                accoutBean.time = jsonObject.getString("applyDate")
                accoutBean.isInvalid=jsonObject.getString("isInvalid")
                accoutBean.duration = jsonObject.getString("name")
                accoutBean.model = jsonObject.getString("model")
                accoutBean.id=jsonObject.getString("id")
                mList.add(accoutBean)
            }
            getView()?.getFreeAccountList(mList)
        }

        override fun getAccountDel() {
            getView()?.toAccountDelSuccess()
        }

        override fun getNullList() {
            // A fresh empty list tells the view that there are no entries to show.
            getView()?.getFreeAccountList(mutableListOf())
        }
    }

   init {
       freeAccountModel.setModelHandler(freeAccountHandler)
    }

}
