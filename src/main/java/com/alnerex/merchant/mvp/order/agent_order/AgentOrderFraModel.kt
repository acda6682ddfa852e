/*
 * Requests one page of agent orders through mechantService and turns the JSON array in the
 * response data into AgentListBeen rows. The resulting list goes to the registered handler. Each
 * shown branch ends in a call to getAgentOrderListBeenH with a non-null list: empty data, a failed
 * request, or the parsed rows. So the handler must already be set through setModelHandler when the
 * callback fires.
 */
package com.alnerex.merchant.mvp.order.agent_order

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.common.JsonDataUtil
import com.alnerex.merchant.been.http.AgentOrderListHttpBeen
import com.alnerex.merchant.been.json.AgentListBeen
import com.alnerex.merchant.mvp.MerchantBaseModel

/**
 * 代理商交易订单model
 */
class AgentOrderFraModel : MerchantBaseModel<AgentOrderFraHandler>()
{

    /**
     * 代理商订单列表数据请求
     */
    fun selectChildOrderList(
        context: Context,
        orderStatus: Int = 3,
        page: Int
    )
    {
        // orderStatus defaults to 3 when omitted, and is sent as status.
        val been = AgentOrderListHttpBeen(status = orderStatus, page = page)
        callBackRequest(mechantService.selectChildOrderList(merchant = been), context,
            object : LoadingCallBack()
            {
                override fun callBackSuccess(responseBeen: ResponseBeen)
                {
                    var data = responseBeen.data
                    // A null or empty string skips parsing and sends an empty list.
                    if (data.isNullOrEmpty())
                    {
                        modelHandler.getAgentOrderListBeenH(mutableListOf())
                    }
                    else
                    {
                        val orderList = mutableListOf<AgentListBeen>()

                        val array = JSON.parseArray(data)
                        // An empty array still reaches the call below it and delivers an empty
                        // list.
                        if (!array.isNullOrEmpty())
                        {
                            for (i in 0 until array.size)
                            {
                                val been = AgentListBeen()
                                val jsonObject = array.getJSONObject(i)
                                been.models = JsonDataUtil.toString(jsonObject, "models")
                                been.tel = JsonDataUtil.toString(jsonObject, "tel")
                                been.name = JsonDataUtil.toString(jsonObject, "name")
                                // The JSON key is lowercase "acode" while the field is aCode.
                                been.aCode = JsonDataUtil.toString(jsonObject, "acode")
                                // num is read only when the key exists; otherwise the bean keeps
                                // its own default.
                                if (jsonObject.containsKey("num"))
                                {
                                    been.num = jsonObject.getIntValue("num")
                                }
                                // Rows are stamped with the status that was queried, not with a
                                // value from the JSON. For example, a request with orderStatus 3
                                // yields rows that all carry 3.
                                been.orderStatus = orderStatus
                                orderList.add(been)
                            }
                        }
                        modelHandler.getAgentOrderListBeenH(orderList)
                    }

                }

                override fun callBackFail(e: Throwable, msg: String)
                {
                    // A failure is delivered the same way as an empty result, so the view receives
                    // an empty list either way.
                    modelHandler.getAgentOrderListBeenH(mutableListOf())
                }
            }
        )
    }

    override fun getHttp()
    {

    }


}
