/*
 * Sends four paged order-list requests through the merchant service and turns each JSON response
 * into OrderListBeen objects for the handler. Each public method builds a request object and
 * passes it to callBackRequest with a LoadingCallBack. On success, the callback parses data as a
 * JSON array; on empty data or on failure, it passes null. Every path ends in the private
 * orderList, which tags each item with the category constant and always calls getOrderListBeen,
 * with an empty list when nothing was parsed. Only success paths report a total: the timeout list
 * uses getTimeOutOrderListTotalH and the other three use getAllOrderListTotalH.
 */
package com.alnerex.merchant.mvp.order

import android.content.Context

import client.xiudian_overseas.base.common.ConstantUtil
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.torsavan.provider.common.JsonDataUtil
import com.torsavan.provider.util.LoggerUtil
import com.alnerex.merchant.been.http.OrderListHttpBeen
import com.alnerex.merchant.been.http.OrderListNewHttpBeen
import com.alnerex.merchant.been.json.OrderListBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

class OrderFraModel : MerchantBaseModel<OrderFraHandler>(){

    /**
     * Fetches all orders between startTime and endTime for one merchant and device type, and tags
     * them ORDER_ALL.
     */
    fun getOrderList(context: Context, page:Int, startTime:String, endTime:String, merchantCode:String, eqType:String){
        val orderListHttpBeen=
            OrderListNewHttpBeen(page=page,merchantCode=merchantCode,eqType=eqType,startTime=startTime,endTime=endTime)
        // Logs the serialized request body with an "OkHttp>>" prefix before sending it.
        LoggerUtil.i("OkHttp>>"+ JSON.toJSONString(orderListHttpBeen))
        callBackRequest(mechantService.orderList(merchant=orderListHttpBeen),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // JSON.parseArray runs only when data is present; otherwise the handler still gets
                // an empty list.
                if (responseBeen.data.isNotNullOrEmpty()){
                    val jsonArray=JSON.parseArray(responseBeen.data)
                    orderList(jsonArray,ConstantUtil.ORDER_ALL)
                }else{
                    orderList(null,ConstantUtil.ORDER_ALL)
                }
                // A missing total becomes 0 before conversion to a string, so the handler receives
                // "0", never null.
                modelHandler.getAllOrderListTotalH((responseBeen.total?:0).toString())
            }
            // On failure the list is cleared through an empty result, but no total callback is
            // made.
            override fun callBackFail(e: Throwable, msg: String) {
                orderList(null,ConstantUtil.ORDER_ALL)
            }
            // Messages from the request layer reach the user through the handler's showToast.
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        },false)
    }

    fun getTodayOrderList(context: Context,page:Int,merchantCode:String,eqType:String) {
        // Today's list reuses the same request type, with empty strings for both startTime and
        // endTime.
        val orderListHttpBeen= OrderListNewHttpBeen(page=page,merchantCode=merchantCode,eqType=eqType,startTime="",endTime="")
        callBackRequest(mechantService.todayOrderList(merchant = orderListHttpBeen),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.data.isNotNullOrEmpty()){
                    val jsonArray= JSON.parseArray(responseBeen.data)
                    orderList(jsonArray,ConstantUtil.ORDER_TODAY)
                }else{
                    orderList(null,ConstantUtil.ORDER_TODAY)
                }
                // The count is reported through the same callback that the all-orders request
                // uses.
                modelHandler.getAllOrderListTotalH((responseBeen.total?:0).toString())
            }
            override fun callBackFail(e: Throwable, msg: String) {
                orderList(null,ConstantUtil.ORDER_TODAY)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        },false)
    }

    /**
     * Ongoing trades are tagged ORDER_RENTING, so orderList forces each item's status to 1.
     */
    fun getUnderwayTradeList(context: Context,page:Int,startTime:String,endTime:String,merchantCode:String,eqType:String) {

        val orderListHttpBeen= OrderListNewHttpBeen(page=page,merchantCode=merchantCode,eqType=eqType,startTime=startTime,endTime=endTime)
        callBackRequest(mechantService.getUnderwayTradeList(merchant = orderListHttpBeen),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.data.isNotNullOrEmpty()){
                    val jsonArray= JSON.parseArray(responseBeen.data)
                    orderList(jsonArray,ConstantUtil.ORDER_RENTING)
                }else{
                    orderList(null,ConstantUtil.ORDER_RENTING)
                }
                modelHandler.getAllOrderListTotalH((responseBeen.total?:0).toString())
            }
            override fun callBackFail(e: Throwable, msg: String) {
                orderList(null,ConstantUtil.ORDER_RENTING)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        },false)
    }

    fun selectOutTimeListM(context: Context, page: Int) {
        // This request uses a different request type carrying only the page and an empty month.
        // It sends no merchant code, device type or dates.
        val orderListHttpBeen= OrderListHttpBeen(page=page,monthTime="")
        callBackRequest(mechantService.selectOutTimeList(merchant=orderListHttpBeen),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.data.isNotNullOrEmpty()){
                    val jsonArray= JSON.parseArray(responseBeen.data)
                    orderList(jsonArray,ConstantUtil.ORDER_TIMEOUT)
                }else{
                    orderList(null,ConstantUtil.ORDER_TIMEOUT)
                }
                // The timeout count goes to its own callback, separate from the other three lists.
                modelHandler.getTimeOutOrderListTotalH((responseBeen.total?:0).toString())
            }
            override fun callBackFail(e: Throwable, msg: String) {
                orderList(null,ConstantUtil.ORDER_TIMEOUT)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        },false)
    }

    /**
     * Converts one response array into a list and always calls getOrderListBeen exactly once. The
     * status argument is the list category, not an order status. A null or empty array yields an
     * empty list. Otherwise there is one OrderListBeen per element, in array order.
     */
    private fun orderList(jsonArray: JSONArray?,status: Int){
        // Kotlin's isNullOrEmpty works here because JSONArray is a List, and its contract
        // smart-casts jsonArray to non-null for the size and getJSONObject calls below.
        if(jsonArray.isNullOrEmpty()) {
            modelHandler.getOrderListBeen(arrayListOf())
        }else {
            val dataArray = arrayListOf<OrderListBeen>()
            for (index in 0 until jsonArray.size) {
                val jsonObject = jsonArray.getJSONObject(index)
                OrderListBeen()
                    .apply {
                        // Renting items get status 1 whatever the JSON says. Other categories read
                        // status with getIntValue, which gives 0 when the key is missing.
                        if (status==ConstantUtil.ORDER_RENTING){
                            tradeNo=JsonDataUtil.toString(jsonObject, "tradeNo")
                            this.status=1
                        }else{
                            tradeNo = JsonDataUtil.toString(jsonObject, "tradeNo")
                            this.status = jsonObject.getIntValue("status")
                        }
                        getMname = JsonDataUtil.toString(jsonObject, "getMname")
                        freeScheme= JsonDataUtil.toString(jsonObject, "freeScheme")
                        getAddress = JsonDataUtil.toString(jsonObject, "getAddress")

                        returnMcode = JsonDataUtil.toString(jsonObject, "returnMcode")
                        returnMname = JsonDataUtil.toString(jsonObject, "returnMname")
                        returnAddress = JsonDataUtil.toString(jsonObject, "returnAddress")

                        eqSn = JsonDataUtil.toString(jsonObject, "eqSn")
                        eqModel = JsonDataUtil.toString(jsonObject, "eqModel")
                        pbSn = JsonDataUtil.toString(jsonObject, "pbSn")
                        // Chooses where pbModel comes from. If eqModel contains "L" in any case,
                        // pbModel copies eqModel: "l6" becomes "L6" for the test, so pbModel is
                        // set to "l6". With "C12", or a null or empty eqModel, pbModel is read
                        // from "pbModel".
                        if (eqModel.isNotNullOrEmpty()){
                            if (eqModel!!.uppercase().contains("L")){
                                pbModel = JsonDataUtil.toString(jsonObject, "eqModel")
                            }else{
                                pbModel = JsonDataUtil.toString(jsonObject, "pbModel")
                            }
                        }else{
                            pbModel = JsonDataUtil.toString(jsonObject, "pbModel")
                        }
                        // getDouble returns a boxed Double, which is null when agentIncome is
                        // absent, unlike the getIntValue reads that default to 0.
                        income = jsonObject.getDouble("agentIncome")

                        payType = JsonDataUtil.toString(jsonObject, "payType")
                        totalAmount = JsonDataUtil.toString(jsonObject, "totalAmount")
                        payAmount = JsonDataUtil.toString(jsonObject, "payAmount")
                        outDate = JsonDataUtil.toString(jsonObject, "outDate")
                        gmtStart = JsonDataUtil.toString(jsonObject, "gmtStart")
                        // payStatus, refundStatus, isCanRefund and isPayed use getIntValue, so a
                        // missing key yields 0.
                        payStatus = jsonObject.getIntValue("payStatus")

                        payStatus = jsonObject.getIntValue("payStatus")
                        refundStatus = jsonObject.getIntValue("refundStatus")
                        isCanRefund = jsonObject.getIntValue("isCanRefund")
                        isPayed = jsonObject.getIntValue("isPayed")

                        chargingModel = JsonDataUtil.toString(jsonObject, "chargingModel")
                        gmtCreate= JsonDataUtil.toString(jsonObject, "gmtCreate")
                        // getLong and getInteger return nullable boxed values, so payDate and
                        // isReturned stay null when their keys are absent.
                        payDate = jsonObject.getLong("payDate")
                        closeDate = JsonDataUtil.toString(jsonObject, "closeDate")
                        isReturned = jsonObject.getInteger("isReturned")
                        orderStatus = JsonDataUtil.toString(jsonObject, "orderStatus")
                        statusDescript = JsonDataUtil.toString(jsonObject, "statusDescript")
                        applyType = JsonDataUtil.toString(jsonObject, "applyType")
                        applyTypeName = JsonDataUtil.toString(jsonObject, "applyTypeName")

                        // Inside apply, a bare status refers to the function parameter, because
                        // locals take precedence over receiver members. orderType therefore
                        // receives the category constant, which is why the item's own field is
                        // written as this.status above.
                        this.orderType=status

                        // Each item is added from within apply, so the list keeps the order of the
                        // JSON array.
                        dataArray.add(this)
                    }
            }
            // The whole list is delivered in one callback after the loop, never item by item.
            modelHandler.getOrderListBeen(dataArray)
        }
    }
}
