/*
 * Declares the HTTP calls for shopping-agent addresses and orders as Retrofit endpoints that
 * return RxJava Observables. Every method POSTs a JSON body to a relative path and sends an
 * "authorization" header. When the caller omits that header, its value is read from getParamDao()
 * under the key "Token". Callers receive the raw ResponseBody and must subscribe and parse the
 * response themselves. The address methods cover add, modify, delete, set-default and a paged
 * list, and the order methods cover a paged list and a single detail.
 */
package com.selmera.shop.net

import client.xiudian_overseas.base.ext.getParamDao
import com.selmera.shop.been.http.AddressSetDefaultHttpBeen
import com.selmera.shop.been.http.AgentBuyAddressHttpBeen
import com.selmera.shop.been.http.OrderDetailHttpBeen
import com.selmera.shop.been.http.ShopAddressDelHttpBeen
import com.torsavan.provider.been.http.PageBeen
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The authorization default is a Kotlin default argument, so it is evaluated again on each call
 * rather than once. A token saved after this service is built is therefore used by later requests.
 * Passing an explicit value overrides it, for example to make a request with a different token.
 * The Content-Type header is fixed per method, and the paths resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
interface ShopService {


    /**
     * 删除代购地址
     *
     * @param authorization 授权token，默认取本地保存的Token
     * @param buyAddressBeen 待删除的地址参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyAddress/multiDel")
    fun agentBuyAddressDel(
        @Header("authorization") authorization: String = getParamDao().getValue("Token"),
        @Body buyAddressBeen: ShopAddressDelHttpBeen
    ): Observable<ResponseBody>

    /**
     * 设置默认代购地址
     *
     * @param authorization 授权token，默认取本地保存的Token
     * @param addressCode 地址编号参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyAddress/setDefault")
    fun agentBuyAddressSetDefault(
        @Header("authorization") authorization: String = getParamDao().getValue("Token"),
        @Body addressCode: AddressSetDefaultHttpBeen
    ): Observable<ResponseBody>


    /**
     * 修改代购地址
     *
     * @param authorization 授权token，默认取本地保存的Token
     * @param buyAddress 地址参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyAddress/modify")
    fun agentBuyAddressModify(
        @Header("authorization") authorization: String = getParamDao().getValue("Token"),
        @Body buyAddress: AgentBuyAddressHttpBeen
    ): Observable<ResponseBody>

    /**
     * 新增代购地址
     *
     * @param authorization 授权token，默认取本地保存的Token
     * @param buyAddress 地址参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyAddress/add")
    fun agentBuyAddressAdd(
        @Header("authorization") authorization: String = getParamDao().getValue("Token"),
        @Body buyAddress: AgentBuyAddressHttpBeen
    ): Observable<ResponseBody>

    /**
     * 获取代购地址列表
     *
     * @param authorization 授权token，默认取本地保存的Token
     * @param pageBeen 列表分页参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyAddress/list")
    fun agentBuyAddressList(
        @Header("authorization") authorization: String = getParamDao().getValue("Token"),
        @Body pageBeen: PageBeen
    ): Observable<ResponseBody>


    /**
     * 获取代购订单列表
     *
     * @param authorization 授权token，默认取本地保存的Token
     * @param pageBeen 列表分页参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyOrder/list")
    fun agentBuyOrderList(
        @Header("authorization") authorization: String = getParamDao().getValue("Token"),
        @Body pageBeen: PageBeen
    ): Observable<ResponseBody>

    /**
     * 获取代购订单详情
     *
     * @param authorization 授权token，默认取本地保存的Token
     * @param orderDetail 订单详情参数
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyOrder/detail")
    fun agentBuyOrderDetail(
        @Header("authorization") authorization: String = getParamDao().getValue("Token"),
        @Body orderDetail: OrderDetailHttpBeen
    ): Observable<ResponseBody>


}
