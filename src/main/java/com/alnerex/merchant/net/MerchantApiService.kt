package com.alnerex.merchant.net

import client.xiudian_overseas.base.been.CommonHttpBeen
import client.xiudian_overseas.base.ext.paramDao
import com.torsavan.provider.been.http.PageBeen
import com.torsavan.provider.been.http.PageNewBeen
import com.torsavan.provider.been.http.UpdateMerChargingHttpBeen
import com.alnerex.merchant.been.EquipmentApplyTypeHttpBeen
import com.alnerex.merchant.been.EquipmentTypeListFraHttpBeen
import com.alnerex.merchant.been.UnderstandFrozenHttpBeen
import com.alnerex.merchant.been.http.AddBankHttpBeen
import com.alnerex.merchant.been.http.AgentBuyOrderEquipmentApplyRecordsBean
import com.alnerex.merchant.been.http.AgentMerchantDetailHttpBeen
import com.alnerex.merchant.been.http.AgentOrderListHttpBeen
import com.alnerex.merchant.been.http.AgentProfitsListHttpBeen
import com.alnerex.merchant.been.http.AgentWithdrawHttpBeen
import com.alnerex.merchant.been.http.ApplyEquipmentBean
import com.alnerex.merchant.been.http.CloseOrderHttpBeen
import com.alnerex.merchant.been.http.DistributionHttpBeen
import com.alnerex.merchant.been.http.EditPhoneHttpBean
import com.alnerex.merchant.been.http.EditPhoneSumitHttpBean
import com.alnerex.merchant.been.http.EqSNFragmentHttpBeen
import com.alnerex.merchant.been.http.FreeAccountDel
import com.alnerex.merchant.been.http.FreeTimeAuditHttpBean
import com.alnerex.merchant.been.http.FreeTimeComboHttpBean
import com.alnerex.merchant.been.http.GetAmountCloseHttpBeen
import com.alnerex.merchant.been.http.GetBankListHttpBeen
import com.alnerex.merchant.been.http.HaveEqTypeHttpBeen
import com.alnerex.merchant.been.http.MerchantUnbindEqHttpBeen
import com.alnerex.merchant.been.http.MyMerchantEarningsHttpBeen
import com.alnerex.merchant.been.http.OrderDetailsHttpBeen
import com.alnerex.merchant.been.http.OrderDevicesBean
import com.alnerex.merchant.been.http.OrderListHttpBeen
import com.alnerex.merchant.been.http.OrderListNewHttpBeen
import com.alnerex.merchant.been.http.PopPowerHttpBeen
import com.alnerex.merchant.been.http.PowerApplyHttpBean
import com.alnerex.merchant.been.http.PowerIncomeHttpBean
import com.alnerex.merchant.been.http.PowerRecordHttpBean
import com.alnerex.merchant.been.http.QueryPwsByEqHttpBeen
import com.alnerex.merchant.been.http.RefundAmountHttpBeen
import com.alnerex.merchant.been.http.RepaymentDetailsHttpBean
import com.alnerex.merchant.been.http.WithdrawalResultHttpBeen
import com.alnerex.merchant.been.http.WithdrawalUnionidHttpBeen
import com.alnerex.merchant.been.http.orderMerchantsBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 该类处理的业务，只有商户端使用
 * */
interface MerchantApiService {

    //合作商设备申请记录
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyOrder/equipmentApplyRecords")
    fun equipmentApplyRecords(@Header("authorization") head: String = paramDao.getValue("Token"),
                              @Body bean: AgentBuyOrderEquipmentApplyRecordsBean
    ): Observable<ResponseBody>

    //合作商查询余额详情
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/repayment/details")
    fun repaymentDetails(@Header("authorization") head: String = paramDao.getValue("Token"),
                         @Body month: RepaymentDetailsHttpBean
    ): Observable<ResponseBody>

    //合作商获取子订单列表
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/order/selectChildOrderList")
    fun selectChildOrderList(@Header("authorization") head: String = paramDao.getValue("Token"),
                         @Body merchant: AgentOrderListHttpBeen
    ): Observable<ResponseBody>



    /**
     * 合作商-获取提现详情
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentWithdraw/beforeInfo")
    fun agentWithdrawBeforeInfo(@Header("authorization") head: String = paramDao.getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 合作商-获取提现的银行卡列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/withdraw/getBankList")
    fun getBankList(@Header("authorization") head: String = paramDao.getValue("Token"),
                    @Body equipment: GetBankListHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-移除设备
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("equipment/unbundle")
    fun unbindEquipment(@Header("authorization") head: String = paramDao.getValue("Token"),
                        @Body merchant: MerchantUnbindEqHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-获取微信公众号token
     * */
    @GET("sns/oauth2/access_token")
    fun getWeiToken(@QueryMap map: Map<String, String>): Observable<ResponseBody>

    /**
     * 合作商-获取微信公众号uinfo
     * */
    @GET("sns/userinfo")
    fun getWeiUseInfo(@QueryMap map: Map<String, String>): Observable<ResponseBody>

    /**
     * 合作商-佣金返还记录
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getProfits")
    fun getAgentProfits(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: AgentProfitsListHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-添加提现账户
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/withdraw/addAgentAccount")
    fun withdrawAddAgentAccount(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body equipment: AddBankHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-余额提现
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentWithdraw/withdraw")
    fun agentWithdraw(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: AgentWithdrawHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-获取提现的结果
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentWithdraw/afterInfo")
    fun agentWithdrawAfterInfo(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: WithdrawalResultHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-查询是否已关注公众号
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("user/isSubscribe")
    fun withdrawalIsSubscribe(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body equipment: WithdrawalUnionidHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-获取在使用中的商户和设备
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getAgentModels")
    fun getAgentModels(@Header("authorization") head: String = paramDao.getValue("Token"),
                       @Body merchant: CommonHttpBeen = CommonHttpBeen()
    ): Observable<ResponseBody>

    /**
     * 合作商-查询设备
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("equipment/list")
    fun findEqs(@Header("authorization") head: String = paramDao.getValue("Token"),
                @Body equipment: EqSNFragmentHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-商户信息
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/detail")
    fun getAgentMerchantDetail(@Header("authorization") head: String = paramDao.getValue("Token"),
                               @Body merchant: AgentMerchantDetailHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-查询设备详情
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("equipment/detail/{equipment}")
    fun agentEquipmentDetail(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Path("equipment") equipment: String
    ): Observable<ResponseBody>

    /**
     * 合作商-查询商户价格或寄存费是否
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/getMerchantPriceOrTop")
    fun verificationprice(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: CommonHttpBeen = CommonHttpBeen()
    ): Observable<ResponseBody>

    /**
     * 合作商-退款
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/refund")
    fun postRefund(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: RefundAmountHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-退款金额获取
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/get/refundAmount")
    fun getRefundAmount(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: RefundAmountHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-充电分成
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/update/charge-model")
    fun updateMerchantCharging(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: UpdateMerChargingHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-充电分成列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("chargeModel/listChargeModelTimes")
    fun listChargeModelTimes(
        @Header("authorization") head: String = paramDao.getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 合作商-合作商停用商户
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/del")
    fun removeMerchant(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: HaveEqTypeHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-获取设备类型列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("device/type/has/list")
    fun equipmentModel(
        @Header("authorization") head: String = paramDao.getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 合作商-进行中的订单
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/getUnderwayTradeList")
    fun getUnderwayTradeList(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: OrderListNewHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-已超时的订单
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/selectOutTimeList")
    fun selectOutTimeList(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: OrderListHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-设备类型列表(分配和设备)
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("device/type/merchant/list")
    fun haveEquipmentType(@Header("authorization") head: String = paramDao.getValue("Token"),
                          @Body merchant: HaveEqTypeHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-常规订单
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/all/list")
    fun orderList(@Header("authorization") head: String = paramDao.getValue("Token"),
                  @Body merchant: OrderListNewHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-今日订单
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/today/list")
    fun todayOrderList(@Header("authorization") head: String = paramDao.getValue("Token"),
                       @Body merchant: OrderListNewHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-解绑
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("equipment/unbind")
    fun merchantDetailUnbindEquipment(@Header("authorization") head: String = paramDao.getValue("Token"),
                                      @Body merchant: MerchantUnbindEqHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-商户列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/list")
    fun merchantList(@Header("authorization") head: String = paramDao.getValue("Token"),
                     @Body merchant: MyMerchantEarningsHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-提现-提现记录列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentWithdraw/list")
    fun agentWithdrawalList(@Header("authorization") head: String = paramDao.getValue("Token"),
                            @Body pageBeen: PageBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-商户数量
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/count")
    fun merchantCount(
        @Header("authorization") authorization: String = paramDao.getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 合作商-获取设备列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("device/list")
    fun deviceList(
        @Header("authorization") authorization: String = paramDao.getValue("Token"),
        @Body equipmentTypeFraHttpBeen: EquipmentTypeListFraHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-设备类型收藏
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("device/type/collect")
    fun deviceCollectType(
        @Header("authorization") authorization: String = paramDao.getValue("Token"),
        @Body bean: EquipmentApplyTypeHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-申请设备
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyOrder/applyEquipment")
    fun applyEquipment(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body bean: ApplyEquipmentBean
    ): Observable<ResponseBody>

    /**
     * 合作商-设备类型列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("equipmentProduct/list")
    fun equipmentProductList(
        @Header("authorization") authorization: String = paramDao.getValue("Token"),
        @Body pageBeen: PageNewBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-分配商户
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/add")
    fun distribution(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body equipment: DistributionHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-我已知晓冻结金额
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("faq/what-are/frozen-money/list")
    fun getFrozenAmountList(@Header("authorization") head: String = paramDao.getValue("Token"),
                            @Body withdrawalList: UnderstandFrozenHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-免费订单免单套餐列表
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("freeAccount/combomeal/list")
    fun freeCombomeallist(@Header("authorization") head: String = paramDao.getValue("Token"),
                          @Body been: FreeTimeComboHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-免费订单免单时间-审核
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("freeAccount/audit")
    fun freeAccountAudit(@Header("authorization") head: String = paramDao.getValue("Token"),
                         @Body been: FreeTimeAuditHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-免费订单免单时间-修改
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("freeAccount/modify")
    fun freeAccountModify(@Header("authorization") head: String = paramDao.getValue("Token"),
                          @Body been: FreeTimeAuditHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-免费订单免单时间-删除
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("freeAccount/del")
    fun freeAccountDel(@Header("authorization") head: String = paramDao.getValue("Token"),
                       @Body been: FreeAccountDel
    ): Observable<ResponseBody>

    /**
     *  合作商-免费订单免单列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("freeAccount/list")
    fun freeAccountlist(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body pageBeen: PageBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-首次提示
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agentBuyOrder/firstTips")
    fun firstTips(
        @Header("authorization") head: String = paramDao.getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 合作商-分配设备
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/merchants")
    fun orderMerchants(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body bean: orderMerchantsBean
    ): Observable<ResponseBody>

    /**
     * 合作商-设备分配选择商户对应的设备种类
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/equipmentApplyTypes")
    fun orderEquipmentApplyTypes(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body bean: OrderDevicesBean
    ): Observable<ResponseBody>

    /**
     *  合作商-查询对应设备品类弹窗权限（和弹窗提示）-合作商指定商户
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/popPw/agentAppointPositionPopPw")
    fun popPower(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: PopPowerHttpBeen
    ): Observable<ResponseBody>

    /**
     *  合作商-查询对应设备品类弹窗权限（和弹窗提示）-合作商为自己
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/popPw/queryPwsByEq")
    fun queryPwsByEq(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body mainBeen: QueryPwsByEqHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-离线设备
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("offlineEquipments")
    fun offlineEquipments(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body withdrawalList: UnderstandFrozenHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-订单详情
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/detail")
    fun selectOrderDetails(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body merchant: OrderDetailsHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-订单关闭金额获取
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/closeOrderCalcMoneyVO")
    fun closeGetAmount(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body equipment: GetAmountCloseHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-订单关闭
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("order/close")
    fun closeOrder(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body equipment: CloseOrderHttpBeen
    ): Observable<ResponseBody>

    /**
     * 合作商-修改手机号-短信验证码
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("authcode/updateMerchantPhone")
    fun authcodeUpdateMerchantPhone(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body phone: EditPhoneHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-修改手机号-提交
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("merchant/updateMerchantPhone")
    fun merchantUpdateMerchantPhone(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body phone: EditPhoneSumitHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-提现-短信验证码
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("authcode/withdraw")
    fun authcodeWithdraw(
        @Header("authorization") head: String = paramDao.getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 合作商-申请充电宝
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("powerbank/powerbankApply")
    fun powerbankApply(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body been: PowerApplyHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-充电宝-收益详情
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("powerbank/queryPowerBankDealInfo")
    fun powerIncomeDel(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body been: PowerIncomeHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-充电宝-申请充电宝记录
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("powerbank/getPbApplyRecord")
    fun powerApplyRecord(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Body been: PowerRecordHttpBean
    ): Observable<ResponseBody>

    /**
     * 合作商-查询充电宝详情
     * */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("powerbank/detail/{powerbank}")
    fun agentPowerbankDetail(
        @Header("authorization") head: String = paramDao.getValue("Token"),
        @Path("powerbank") power: String
    ): Observable<ResponseBody>

}
