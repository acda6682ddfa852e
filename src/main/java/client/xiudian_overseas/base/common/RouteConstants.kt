/*
 * Route path strings for pages, each shaped as /group/PageName, where the first segment groups
 * pages by module such as user, home, distribution, map, shop, merchant or subMerchant. A
 * constant's name does not always match the page in its path: searchAddressActivity points to
 * /map/MapListPoiActivity and modifyChargeActivity to /merchant/ModifyChargingActivity, so search
 * by path value.
 */
package client.xiudian_overseas.base.common

/**
 *路由地址
 */
 object  RouteConstants{

    /**
     * 登录页
     */
    const val  loginActivity= "/user/LoginActivity"
    /**
     * 选择区号
     */
    const val  areaCodeSelectActivity= "/user/AreaCodeSelectActivity"
    /**
     * 首页 MainActivity
     */
    const  val mainActivity = "/home/MainActivity"

    /**
     * 分销 ShopDistribution
     */
    const  val shopDistribution = "/distribution/ShopDistribution"
    /**
     * A second distribution route, pointing to a different page from shopDistribution.
     */
    const  val shopDistribution2 = "/distribution/ShopDistributionNewActivity"

    /**
     *新增商户
     */
    const val addMerchantActivity  = "/distribution/AddMerchantActivity"
    /**
     *分销-设备列表
     */
    const val equipmentListActivity  = "/distribution/EquipmentListActivity"



    /**
     *搜索地址
     */

    const val searchAddressActivity: String = "/map/MapListPoiActivity"
    /**
     * 套餐详情
     */
    const val lineSetMealActivity  : String= "/distribution/LineSetMealActivity"
    /**
     *订单
     */
     const val ShopOrderActivity  : String= "/shop/ShopOrderActivity"

    /**
     * 商户-电池修复页面
     */
    const val batteryFixActivity = "/merchant/BatteryFixActivity"
    /**
     * 商户-指定设备型号
     */
    const val specifyDevicePopUp = "/merchant/SpecifyDevicePopUpActivity"
    /**
     * 商户-设备充电方式修改
     */
    const val modifyChargeActivity = "/merchant/ModifyChargingActivity"
    /**
     *新增代理
     */
    const val addAgentActivity = "/subMerchant/AddAgentActivity"

}
