/*
 * Sends merchant-add requests to the distribution API service and reports each outcome through a
 * lambda that the caller passes in, not through the handler. Each method builds a request body,
 * gets a service from RetrofitManager and hands the resulting observable to callBackRequest with a
 * LoadingCallBack. The callback's overrides turn success and failure into the lambda's arguments.
 * Only toast messages are routed to modelHandler.
 */
package com.alnerex.distribution.mvp

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen2
import com.alnerex.distribution.net.DistributionApiService
import io.reactivex.Observable
import okhttp3.ResponseBody

abstract class DistributionBaseModel<H : DistributionBaseHandler>: BaseModel<H>()
{
	/**
	 * This getter has no backing field, so every read calls
	 * RetrofitManager.getInstance().setCreate again.
	 */
	val distributionService:DistributionApiService
		get() = RetrofitManager.getInstance().setCreate(DistributionApiService::class.java)
		
	/***添加商户
	 * */
	fun merchantAddBase(
		context:Context,
		equipment:AddMerchantHttpBeen,
		distributionH:(issuccess:Boolean) -> Unit
	)
	{
		val been=AddMerchantHttpPostBeen(equipment)
		var observableTemp:Observable<ResponseBody>
		// The default body is built and requested first. The condition below can swap it for an
		// AddMerchantHttpPostBeen2 body before anything is subscribed.
		observableTemp=distributionService.merchantAdd(been = been)
		
		//分润类型为2且未填比例时，改用 AddMerchantHttpPostBeen2 提交
		if(equipment.profitType=="2" && (equipment.relativeRate.isNullOrEmpty() && equipment.relativeValue.isNullOrEmpty()))
		{
			observableTemp=distributionService.merchantAdd(been = AddMerchantHttpPostBeen2(equipment))
		}
		
		
		println("merchantAddBase铺货1  "+JSON.toJSONString(been))
		
		
		callBackRequest(
			observableTemp,
			context,
			object :LoadingCallBack()
			{
				override fun callBackSuccess(responseBeen:ResponseBeen)
				{
					distributionH(true)
				}
				
				// On failure distributionH receives false.
				override fun callBackFail(e:Throwable, msg:String)
				{
					distributionH(false)
					
				}
				
				override fun showToastMsg(msg:String)
				{
					modelHandler.showToast(msg)
				}
			},
			true)
	}
	
	/***添加商户
	 * */
	fun distribution(
		context:Context, mCode:String, snCodes:ArrayList<String>, eqModel:String, distributionH:(issuccess:Boolean, code:String, msg:String) -> Unit
	)
	{
		val been=AddMerchantHttpPostBeen(snCodes, eqModel, mCode)
		
		println("merchantAddBase铺货  "+JSON.toJSONString(been))
		
		callBackRequest(
			distributionService.merchantAdd(been = been),
			context,
			object :LoadingCallBack()
			{
				override fun callBackSuccess(responseBeen:ResponseBeen)
				{
					// Success always reports "0000" with an empty message. A thrown failure
					// reports "1000", also with an empty message.
					distributionH(true, "0000", "")
				}
				
				override fun callBackFail(e:Throwable, msg:String)
				{
					distributionH(false, "1000", "")
				}
				
				override fun failCodeHandle(code:String, msg:String)
				{
					// A server failure code and its message are passed through unchanged, which
					// lets the caller show the server's own text.
					distributionH(false, code, msg)
				}
				
				
			},
			true)
	}
	
	
}
