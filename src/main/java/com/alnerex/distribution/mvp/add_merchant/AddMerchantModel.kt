/*
 * Issues the add-merchant screen's network requests and turns each reply into a call on
 * modelHandler, which the presenter sets during its own construction. Most requests go through
 * distributionService, but the image upload builds its own Retrofit service for the upload URL.
 * Replies carry JSON text in ResponseBeen.data, which is parsed with fastjson. The upload is the
 * exception: it reads ResponseBeen.url instead.
 */
package com.alnerex.distribution.mvp.add_merchant

import android.content.Context
import android.graphics.Bitmap

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.json.MealPriceBeen
import com.torsavan.provider.util.ImageUtil
import com.alnerex.distribution.R
import com.alnerex.distribution.been.EquipmentModelHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantHttpBeen
import com.alnerex.distribution.been.json.ProBeen
import com.alnerex.distribution.mvp.DistributionBaseModel
import com.alnerex.distribution.net.DistributionApiService

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddMerchantModel : DistributionBaseModel<AddMerchantHandler>() {
    fun getProfessionList(context: Context) {
        val http = EquipmentModelHttpBeen()
        // Sends an empty EquipmentModelHttpBeen. A non-empty data string is parsed as a JSON array
        // of ProBeen, while empty data produces no callback at all.
        distributionService.professionList(equipment = http).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                var result = responseBeen.data
                if (result.isNotNullOrEmpty()) {
                    var date: MutableList<ProBeen> = JSON.parseArray(result, ProBeen::class.java)
                    modelHandler.professionH(date)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }
        }, true)
    }


    fun verificationpriceM(context: Context) {
        distributionService.verificationprice().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                if (data.isNotNullOrEmpty()) {
                    // cap, lowest and highest must all be non-null here, because the !! makes a
                    // missing one throw NullPointerException before the handler is called.
                    // Example: a cap of "1250" becomes 12.5 and is stored back as "12.5", and
                    // "100" becomes "1.0".
                    val mealPriceBeen = JSON.parseObject(data, MealPriceBeen::class.java)
                    // the server sends these amounts scaled by 100
                    mealPriceBeen.cap = ((mealPriceBeen.cap!!.toDouble() / 100).toString())
                    mealPriceBeen.lowest = ((mealPriceBeen.lowest!!.toDouble() / 100).toString())
                    mealPriceBeen.highest = ((mealPriceBeen.highest!!.toDouble() / 100).toString())
                    modelHandler.merchantMealPriceBeen(mealPriceBeen)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
            }

        })
    }


    /**
     * The outcome is split three ways. Success reports true with the localized success text, a
     * thrown failure reports false with an empty message, and a server error code goes to
     * failCodeHandle.
     */
    fun modifyMerchantM(context: Context, modifyBeen: ModifyMerchantHttpBeen) {
        distributionService.modifyMerchant(equipment = modifyBeen).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.modifyMerchantResultH(true, resStr(context, R.string.successful_motify))
            }

            override fun callBackFail(e: Throwable, msg: String) {

                modelHandler.modifyMerchantResultH(false, "")
            }

            override fun failCodeHandle(code: String, msg: String) {

                // "9033" is the only code routed to the phone-result callback, with true and the
                // server's message. Any other code is only shown as a toast.
                if (code == "9033") {
                    modelHandler.modifyMerchantPhoneResultH(true, msg)
                } else {
                    modelHandler.showToast(msg)
                }

            }
        }, true)

    }

    fun upLoadImage(context: Context, bitmap: Bitmap) {

        // The bitmap is first written to a file whose name carries the current time in
        // milliseconds, and that file becomes the multipart body.
        var path: String = ImageUtil.saveMyBitmap("appeal_" + System.currentTimeMillis() + ".jpg", bitmap)
        val file = File(path)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The form field name embeds its own timestamp, read separately from the file name's, so
        // the two numbers can differ.
        val body = MultipartBody.Part.createFormData("parameterName_" + System.currentTimeMillis(), file.name, requestBody)
        // A fresh Retrofit instance is built for UrlUtil.upLoadImage instead of using
        // distributionService, so this request goes to the upload address.
        RetrofitManager.getNewInstance(UrlUtil.upLoadImage).setCreate(DistributionApiService::class.java)
                .singleUpLoadImage(body).callBackRequest(context, object : LoadingCallBack() {

                    override fun callBackSuccess(responseBeen: ResponseBeen) {

                        // The upload reply carries its result in url rather than data. A null or
                        // empty url produces no callback.
                        val url = responseBeen.url
                        if (url.isNotNullOrEmpty()) {
                            modelHandler.upLoadImageResultUrlH(url!!)
                        }
                    }

                    // Messages this callback would toast are routed through the handler so the
                    // presenter shows them on the view.
                    override fun showToastMsg(msg: String) {
                        modelHandler.showToast(msg)
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                    }

                }, true)


    }

    fun getChargeModelTime(context: Context) {

        distributionService.listChargeModelTimes().callBackRequest(context, object : LoadingCallBack() {

            override fun callBackSuccess(responseBeen: ResponseBeen) {

                // Unlike the other requests here, this one always answers the handler. Empty data
                // is reported as false with a new empty ResponseBeen, never the server's reply.
                if (responseBeen.data.isNotNullOrEmpty()) {
                    modelHandler.listChargeModelTimes(true, responseBeen)
                } else {
                    modelHandler.listChargeModelTimes(false, ResponseBeen())
                }
            }

            // A failure shows the message first and then reports false, so the view receives both
            // calls.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
                modelHandler.listChargeModelTimes(false, ResponseBeen())
            }

        })
    }


}
