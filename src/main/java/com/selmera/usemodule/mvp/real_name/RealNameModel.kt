/*
 * Sends the real-name certification, registration and ID image upload requests, and reports each
 * outcome through modelHandler, which must be set before any call. Each request goes through
 * callBackRequest with a LoadingCallBack whose success, failure and toast hooks map onto
 * RealNameHandler methods. Certification and registration use the shared useApiService, while the
 * image upload builds its own Retrofit service for UrlUtil.upLoadImage. Successful certification
 * writes the "isAuth" flag into the param store, and successful registration can also write the
 * "Token".
 */
package com.selmera.usemodule.mvp.real_name

import android.content.Context
import android.graphics.Bitmap

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.selmera.usemodule.been.http.CertificationHttpBeen
import com.selmera.usemodule.been.http.RegisterHttpBeen
import com.selmera.usemodule.net.UseApiService
import com.torsavan.provider.util.ImageUtil

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 实名认证
 *
 */

class RealNameModel : com.selmera.usemodule.mvp.BaseUseModel<RealNameHandler>() {


    /**
     * On success the account is marked as authenticated locally before the handler is told, so
     * anything reading "isAuth" sees true by the time certificationResultH(true) runs; failure
     * only reports false.
     */
    fun certificationModel(context: Context, name: String, idCard: String, imageUrlZ: String, imageUrlF: String) {
        val request: CertificationHttpBeen = CertificationHttpBeen(name, idCard, imageUrlZ, imageUrlF)
        useApiService.certification(useBeen = request).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                client.xiudian_overseas.base.ext.getParamDao().setBooleanValue("isAuth", true)
                modelHandler.certificationResultH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.certificationResultH(false)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    fun register(context: Context, registerHttpBeen: RegisterHttpBeen) {
        // The request is bound to baseApplication rather than to the context argument.
        useApiService.register(registerHttpBeen).callBackRequest(baseApplication, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data: String? = responseBeen.data
                // The token and "isAuth" are stored only when data is non-empty, but
                // registerResultH(true) is still sent when data is null or empty.
                if (data.isNotNullOrEmpty()) {
                    client.xiudian_overseas.base.ext.getParamDao().setValue("Token", data ?: "")
                    client.xiudian_overseas.base.ext.getParamDao().setBooleanValue("isAuth", true)
                }
                modelHandler.registerResultH(true)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.registerResultH(false)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    fun upLoadImage(context: Context, bitmap: Bitmap) {
        // The bitmap is first written to disk under a millisecond-timestamp name such as
        // appeal_<millis>.jpg, and that file becomes the multipart body.
        val path = ImageUtil.saveMyBitmap("appeal_${System.currentTimeMillis()}.jpg", bitmap)
        val imageFile: File = File(path);// 取得文件
        val file: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)
        // The form field name also carries a timestamp, so it differs between uploads.
        val file_body: MultipartBody.Part = MultipartBody.Part.createFormData("parameterName_${System.currentTimeMillis()}", imageFile.name, file)
        RetrofitManager.getNewInstance(UrlUtil.upLoadImage)
                .setCreate(UseApiService::class.java).singleUpLoadImage(file_body).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val url: String? = responseBeen.url
                // A null or empty url counts as a failure, the same as a network error, and the !!
                // depends on this check.
                if (url.isNotNullOrEmpty()) {
                    modelHandler.upLoadImageResultUrlH(url!!)
                } else {
                    modelHandler.upLoadImageResultFail(true)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.upLoadImageResultFail(true)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }
}
