/*
 * Declares the device-distribution and merchant-management HTTP calls as a Retrofit interface. A
 * Retrofit instance generates the implementation, and each path resolves against that instance's
 * base URL. Every method returns Observable<ResponseBody>, so the raw response body is handed to
 * the subscriber unparsed, and nothing is sent until the Observable is subscribed. Most calls
 * declare a JSON content type and an authorization header, and the Retrofit instance's converter
 * serializes the request objects from the been packages.
 */
package com.alnerex.distribution.net

import client.xiudian_overseas.base.ext.getParamDao

import com.alnerex.distribution.been.EquipmentModelHttpBeen
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen
import com.alnerex.distribution.been.http.AddMerchantHttpPostBeen2
import com.alnerex.distribution.been.http.AddMerchantRateHttpBeen
import com.alnerex.distribution.been.http.ChargerModelTypeHttp
import com.alnerex.distribution.been.http.ChoiceMerchantHttpBeen
import com.alnerex.distribution.been.http.DistributionHttpBeen
import com.alnerex.distribution.been.http.EqSNFragmentHttpBeen
import com.alnerex.distribution.been.http.FindMerchantRateHttpBeen
import com.alnerex.distribution.been.http.LineOfPowerbankHttpBeen
import com.alnerex.distribution.been.http.MerchantComboUpdateHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantHttpBeen
import com.alnerex.distribution.been.http.ModifyMerchantProfitHttpBeen
import com.alnerex.distribution.been.http.QueryFillingEqListHttpBeen
import com.alnerex.merchant.been.http.QueryPwsByEqHttpBeen
import com.alnerex.distribution.been.http.ScanDistributionHttpBeen

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface DistributionApiService {
    //获取设备类型列表
    @POST("device/type/has/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun equipmentModel(@Header("authorization") head: String = getParamDao().getValue("Token"),): Observable<ResponseBody>

    //获取异常插槽
    @POST("equipment/queryFillingEqList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun queryFillingEqList(@Header("authorization") head: String = getParamDao().getValue("Token"),
                           @Body equipment: QueryFillingEqListHttpBeen
    ): Observable<ResponseBody>

    //分配设备
    @POST("equipment/distribution")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun distribution(@Header("authorization") head: String = getParamDao().getValue("Token"),
                     @Body equipment: DistributionHttpBeen
    ): Observable<ResponseBody>

    //模糊查询设备
    @POST("equipment/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findEqs(@Header("authorization") head: String = getParamDao().getValue("Token"),
                @Body equipment: EqSNFragmentHttpBeen
    ): Observable<ResponseBody>

    //模糊查询异常串口
    @POST("equipment/queryLineFillingList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listOfLineOfPowerbank(@Header("authorization") head: String = getParamDao().getValue("Token"),
                              @Body equipment: LineOfPowerbankHttpBeen
    ): Observable<ResponseBody>




    //上传图片
    @Multipart
    @POST("oss/single")
    fun singleUpLoadImage(@Part image: MultipartBody.Part): Observable<ResponseBody>

    //添加商家
    @POST("merchant/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun merchantAdd(@Header("authorization") head: String = getParamDao().getValue("Token"),
                    @Body been: AddMerchantHttpPostBeen
    ): Observable<ResponseBody>

    //添加商家
    @POST("merchant/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun merchantAdd(@Header("authorization") head: String = getParamDao().getValue("Token"),
                    @Body been: AddMerchantHttpPostBeen2
    ): Observable<ResponseBody>

    //添加商家
    @POST("merchant/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun merchantAdd(@Header("authorization") head: String = getParamDao().getValue("Token"),
                    @Body map: HashMap<String, String>
    ): Observable<ResponseBody>

    //添加商家
    @POST("merchant/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addMerchant(@Header("authorization") head: String = getParamDao().getValue("Token"),
                    @Body equipment: AddMerchantHttpBeen
    ): Observable<ResponseBody>

    //查询商家列表
    @POST("merchant/by-agent/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun queryMerchantList(@Header("authorization") head: String = getParamDao().getValue("Token"),
                          @Body equipment: ChoiceMerchantHttpBeen
    ): Observable<ResponseBody>


    //可用优惠套餐电池数
    @POST("chargeModel/listChargeModelTimes")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listChargeModelTimes(@Header("authorization") head: String = getParamDao().getValue("Token"),
    ): Observable<ResponseBody>

    //扫码分配订单
    @POST("equipment/scan")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun distributionScanCode(@Header("authorization") head: String = getParamDao().getValue("Token"),
                     @Body equipment: ScanDistributionHttpBeen
    ): Observable<ResponseBody>


    //获取代理实际分成比例
    @POST("agent/getAgentActualOwnerRatio")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAgentActualOwnerRatio(@Header("authorization") head: String = getParamDao().getValue("Token"),
    ): Observable<ResponseBody>


    //添加商家比例
    @POST("merchant/addMerchantRate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addMerchantRate(@Header("authorization") head: String = getParamDao().getValue("Token"),
                        @Body equipment: AddMerchantRateHttpBeen
    ): Observable<ResponseBody>

    //获取平台费用
    @POST("merchant/getPlatFormFee")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getPlatFormFee(@Header("authorization") head: String = getParamDao().getValue("Token"),
    ): Observable<ResponseBody>

    //查找商家比例
    @POST("merchant/findMerchantRate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findMerchantRate(@Header("authorization") head: String = getParamDao().getValue("Token"),
                         @Body equipment: FindMerchantRateHttpBeen
    ): Observable<ResponseBody>

    //更新商家套餐
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchantCombo/update")
    fun merchantComboUpdate(@Header("authorization") head: String = getParamDao().getValue("Token"),
                            @Body equipment: MerchantComboUpdateHttpBeen
    ): Observable<ResponseBody>

    // 查询该设备绑定的权限列表
    @POST("agent/popPw/queryPwsByEq")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun queryPwsByEq(@Header("authorization") head: String = getParamDao().getValue("Token"),
                                   @Body mainBeen: QueryPwsByEqHttpBeen): Observable<ResponseBody>

    // 修改商家分成比例
    @POST("merchant/profit/modified")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun modifyMerchantProfit(@Header("authorization") head: String = getParamDao().getValue("Token"),
                           @Body equipment: ModifyMerchantProfitHttpBeen): Observable<ResponseBody>

    // 修改商家详情
    @POST("merchant/detail/modified")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun modifyMerchant(@Header("authorization") head: String = getParamDao().getValue("Token"),
                             @Body equipment: ModifyMerchantHttpBeen): Observable<ResponseBody>


    // 查询代理下职业
    @POST("profession/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun professionList(@Header("authorization") head: String = getParamDao().getValue("Token"),
                       @Body equipment: EquipmentModelHttpBeen): Observable<ResponseBody>

    // 查询设备型号对应的收费模式
    @POST("chargeModel/getChargeModels/{eqModel}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun selectLineCombo(@Path("eqModel") eqModel: String,
                        @Header("authorization") head: String =  getParamDao().getValue("Token"),
                        @Body equipment: ChargerModelTypeHttp = ChargerModelTypeHttp()): Observable<ResponseBody>

    //校验价格
    @POST("merchant/getMerchantPriceOrTop")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun verificationprice(@Header("authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>
}
