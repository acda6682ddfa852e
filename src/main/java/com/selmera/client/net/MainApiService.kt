/*
 * Declares the Retrofit endpoints the client calls, each returning an RxJava Observable of the raw
 * ResponseBody for callers to parse. Every method sends an authorization header whose default is
 * read from paramDao under the key Token when the call is made, so callers usually pass only the
 * body or query values. POST endpoints send a JSON body where one is declared, and the two GET
 * endpoints carry their inputs as query parameters.
 */
package com.selmera.client.net

import client.xiudian_overseas.base.ext.paramDao

import com.selmera.client.been.UpdateVersionHttpBeen
import com.selmera.client.been.json.IncomeTrendHttpBean
import com.selmera.client.been.json.NoticeHttpBean
import com.torsavan.provider.been.http.PageBeen
import com.torsavan.provider.been.http.PageNewBeen

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/***
 * 配置接口请求方式
 *
 */
interface MainApiService {

    /**
     * The body defaults to a newly constructed UpdateVersionHttpBeen, so callers can invoke this
     * with no arguments.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("application/version")
    fun applicationVersion(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Body homeBeen: UpdateVersionHttpBeen = UpdateVersionHttpBeen()): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getAgentShareLink")
    fun getAgentShareLink(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/get/recommendCode")
    fun recommendCode(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getAgentInfo")
    fun getAgentInfo(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    /**
     * By default the stored token is sent twice: once as the authorization header and once as the
     * request body itself.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentNotice/getNewestNotice")
    fun getNewestNotice(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Body token: String = paramDao.getValue("Token")): Observable<ResponseBody>

    /**
     * Takes the same NoticeHttpBean type as getMessageList, so the paging bean built in
     * SysMsgModel fits either method and only the path differs.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentNotice/getNotices")
    fun getlist(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Body bean: NoticeHttpBean): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getAgentAccount")
    fun getAgentAccount(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/parent/info")
    fun getParentInfo(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getHomePageDetails")
    fun getHomePageDetails(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    /**
     * The body has no default, so callers must supply an IncomeTrendHttpBean.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/agentIncomeTrend")
    fun agentIncomeTrend(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Body bean: IncomeTrendHttpBean): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/showTrend")
    fun showTrend(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    /**
     * getChildList and equipmentProductList take different paging types, PageBeen and PageNewBeen,
     * and one cannot be passed in place of the other.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getChildList")
    fun getChildList(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Body pageBeen: PageBeen): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("equipmentProduct/list")
    fun equipmentProductList(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Body pageBeen: PageNewBeen): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentNotice/unreadTotal")
    fun getUnreadTotal(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>


    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/totalAmount")
    fun getHomeTotalAmount(@Header("authorization") authorization: String = paramDao.getValue("Token")): Observable<ResponseBody>

    /**
     * SysMsgModel calls this naming only bean, so the header comes from the default token lookup.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentNotice/messages")
    fun getMessageList(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Body bean: NoticeHttpBean): Observable<ResponseBody>


    /**
     * Sends code as a query parameter, so code=abc is appended to the URL as ?code=abc. code has
     * no default and must be given by the caller.
     */
    @GET("agentNotice/setRead")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun setRead(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Query("code") code: String): Observable<ResponseBody>

    /**
     * By default the token is sent both as the authorization header and as the token query
     * parameter. adCode has no default, so a call must pass at least adCode, by name.
     */
    @GET("agentNotice/readNotice")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun readNotice(@Header("authorization") authorization: String = paramDao.getValue("Token"), @Query("token") restaurant: String = paramDao.getValue("Token"), @Query("adCode") adCode: String): Observable<ResponseBody>


}
