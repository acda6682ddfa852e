/*
 * Collects the address form from the view, checks it, and sends it to ShopAddAddressModel as an
 * add or edit request, or sends the address code for deletion. Results come back through the
 * anonymous handler, which relays them to the view if one is still attached. The model receives
 * that handler in init, so it is wired once when the presenter is built. A save request is sent
 * only when editTextTip passes; otherwise the user sees one toast and nothing goes out.
 */
package com.selmera.shop.mvp.shop_add_address

import android.content.Context

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.UtilTools

import com.selmera.shop.R
import com.selmera.shop.been.http.AgentBuyAddressHttpBeen
import com.selmera.shop.been.http.ShopAddressDelHttpBeen
import com.selmera.shop.mvp.BaseShopPresenter

/**
 * @Description 添加/编辑收货地址
 */
class ShopAddAddressPresenter: BaseShopPresenter<ShopAddAddressView>() {

    /**
     * Relays each model callback to the matching view method; with a null view the callbacks do
     * nothing.
     */
    private val shopAddAddressHandler by lazy {
        object : ShopAddAddressHandler {
            override fun getAddAddressResultH(result: Boolean) {
                view?.getAddAddressResultView(result)
            }

            override fun addressDelResultBase(result: Boolean) {
                view?.addressDelResultViewBase(result)
            }

            override fun showToast(msg: String) {
                view?.showToast(msg)
            }
        }
    }

    private val shopAddAddressModel: ShopAddAddressModel by lazy { createModel(ShopAddAddressModel()) }

    /**
     * Sits after both lazy properties so their delegates already exist; reading
     * shopAddAddressModel here also builds it through createModel.
     */
    init {
        shopAddAddressModel.modelHandler = shopAddAddressHandler
    }

    fun agentBuyAddressModify(context: Context) {
        if (!editTextTip(context)) return
        // A null view turns every field into an empty string; addressIsDefault is sent as read,
        // since editTextTip never checks it.
        val addressCode = view?.addressCode ?: ""
        val addressName = view?.addressName ?: ""
        val addressPhone = view?.addressPhone ?: ""
        val addressProvince = view?.addressProvince ?: ""
        val addressCity = view?.addressCity ?: ""
        val addressDistrict = view?.addressDistrict ?: ""
        val addressDetail = view?.addressDetail ?: ""
        val addressIsDefault = view?.addressIsDefault ?: ""
        val agentBuyAddress = AgentBuyAddressHttpBeen(addressCode, addressName, addressPhone, addressProvince,
                addressCity, addressDistrict, addressDetail, addressIsDefault)
        shopAddAddressModel.agentBuyAddressModify(context, agentBuyAddress)
    }

    /**
     * Builds the same bean as agentBuyAddressModify, addressCode included, but calls the add
     * request.
     */
    fun agentBuyAddressAddP(context: Context) {
        if (!editTextTip(context)) return
        val addressCode = view?.addressCode ?: ""
        val addressName = view?.addressName ?: ""
        val addressPhone = view?.addressPhone ?: ""
        val addressProvince = view?.addressProvince ?: ""
        val addressCity = view?.addressCity ?: ""
        val addressDistrict = view?.addressDistrict ?: ""
        val addressDetail = view?.addressDetail ?: ""
        val addressIsDefault = view?.addressIsDefault ?: ""
        val agentBuyAddress = AgentBuyAddressHttpBeen(addressCode, addressName, addressPhone, addressProvince,
                addressCity, addressDistrict, addressDetail, addressIsDefault)
        shopAddAddressModel.agentBuyAddressAdd(context, agentBuyAddress)
    }

    /**
     * Checks fields in order and stops at the first failure, e.g. a one-character name passes the
     * empty check but fails limitLength with bounds 2 and 20.
     */
    private fun editTextTip(context: Context): Boolean {
        if (!view?.addressName.isNotNullOrEmpty()) { view?.showToast("请输入收货人姓名"); return false}
        if (!UtilTools.limitLength(view?.addressName ?: "", 2, 20)) { view?.showToast("请输入收货人真实姓名"); return false}
        // This message comes from a string resource, which is why the context is needed.
        if (!UtilTools.isPhoneLegal(view?.addressPhone ?: "")) { view?.showToast(resStr(context, R.string.edit_sure_tel_num)); return false}
        if (!view?.addressProvince.isNotNullOrEmpty()) { view?.showToast("请选择所在地区"); return false}
        if (!view?.addressCity.isNotNullOrEmpty()) { view?.showToast("请选择所在地区"); return false}
        if (!view?.addressDistrict.isNotNullOrEmpty()) { view?.showToast("请选择所在地区"); return false}
        if (!view?.addressDetail.isNotNullOrEmpty()) { view?.showToast("请输入详细地址"); return false}

        return true
    }

    fun agentBuyAddressDelP(context: Context) {
        val addressCodeList = ArrayList<String>()
        // Deletes only the current address as a one-item list; with no view the list holds one
        // empty code.
        addressCodeList.add(view?.addressCode?: "")
        val shopAddressDelHttpBeen = ShopAddressDelHttpBeen(addressCodeList)
        shopAddAddressModel.agentBuyAddressDelM(context, shopAddressDelHttpBeen)
    }
}
