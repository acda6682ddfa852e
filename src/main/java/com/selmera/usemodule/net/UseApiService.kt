/*
 * Declares the Retrofit endpoints for the account screens: image upload, registration, login,
 * verification-code requests, password reset and change, logout, certification, agent info, FAQ
 * and name editing. Every call is a POST to a path relative to the base URL of whatever Retrofit
 * instance creates this interface. Each returns an RxJava Observable of the raw ResponseBody, so
 * callers parse the payload themselves. Endpoints that need a session default their authorization
 * header to the stored "Token" value.
 */
package com.selmera.usemodule.net

import com.selmera.usemodule.been.RegisterSendSmsHttpBeen
import com.selmera.usemodule.been.http.CertificationHttpBeen
import com.selmera.usemodule.been.http.ChangePasswordHttpBeen
import com.selmera.usemodule.been.http.LoginHttpBeen
import com.selmera.usemodule.been.http.RegisterHttpBeen
import com.selmera.usemodule.been.http.UserInfoEditHttpBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UseApiService {

    /**
     * The part carries its own form name and content type, so the caller must build it with
     * MultipartBody.Part.createFormData before calling.
     */
    @Multipart
    @POST("oss/single")
    fun singleUpLoadImage(@Part image: MultipartBody.Part): Observable<ResponseBody>


    @POST("agent/register")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun register(@Body register: RegisterHttpBeen): Observable<ResponseBody>

    @POST("login")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun login(@Body useBeen: LoginHttpBeen): Observable<ResponseBody>


    /**
     * Same body type as sendAuthCode; only the path differs, so one request object serves both
     * flows.
     */
    @POST("authcode/retrieve/password")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun retrievePassword(@Body sendAuthCode: RegisterSendSmsHttpBeen): Observable<ResponseBody>

    /**
     * Needs no session header, unlike changePassword, which takes the same body but must carry the
     * token.
     */
    @POST("agent/forget/password")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun forgetPassword(@Body changePassword: ChangePasswordHttpBeen): Observable<ResponseBody>

    /**
     * The default header is evaluated on each call that omits it, so it reflects the token stored
     * at that moment; passing a string overrides it.
     */
    @POST("agent/change/password")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun changePassword(@Header("authorization") authorization: String = client.xiudian_overseas.base.ext.getParamDao().getValue("Token"),  @Body changePassword: ChangePasswordHttpBeen): Observable<ResponseBody>


    /**
     * Sends no body, so the server works from the token alone.
     */
    @POST("authcode/modify/password")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun modifyPassword(@Header("authorization") authorization: String = client.xiudian_overseas.base.ext.getParamDao().getValue("Token")): Observable<ResponseBody>


    @POST("logout")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun logout(@Header("authorization") authorization: String = client.xiudian_overseas.base.ext.getParamDao().getValue("Token")): Observable<ResponseBody>


    @POST("agent/certification")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun certification(@Header("authorization") authorization: String = client.xiudian_overseas.base.ext.getParamDao().getValue("Token"), @Body useBeen:CertificationHttpBeen): Observable<ResponseBody>

    @POST("agent/getAgentInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAgentInfo(@Header("authorization") authorization: String = client.xiudian_overseas.base.ext.getParamDao().getValue("Token")): Observable<ResponseBody>

    @POST("authcode/regist")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun sendAuthCode(@Body sendAuthCode: RegisterSendSmsHttpBeen): Observable<ResponseBody>

    @POST("faq/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun faqList(@Header("authorization") authorization: String = client.xiudian_overseas.base.ext.getParamDao().getValue("Token")): Observable<ResponseBody>

    /**
     * Reuses the profile-edit body type and sends it with the stored token.
     */
    @POST("agent/agentName")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun agentName(@Header("authorization") authorization: String = client.xiudian_overseas.base.ext.getParamDao().getValue("Token"), @Body useBeen: UserInfoEditHttpBean): Observable<ResponseBody>

}
