/*
 * Lists merchants, filters them locally by name and assigns one or more devices to the merchant
 * the user taps. The launch extras carry comma-joined serial numbers, the model and the model
 * code, and a tap only calls the presenter's distribution when serials are present. Presenter
 * callbacks drive what follows. Success shows a dialog that clears the child activity stack. A
 * billing prompt leads to LineSetMealActivity or to the charging screen depending on isLineC, and
 * a rate result opens RateModifyActivity. mCode is set on tap and reused by all these navigations.
 */
package com.alnerex.distribution.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.ui.pop.ShowPopup
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.distribution.R
import com.alnerex.distribution.been.json.MerchantListBeen
import com.alnerex.distribution.mvp.choice_merchant.ChoiceMerchantPresenter
import com.alnerex.distribution.mvp.choice_merchant.ChoiceMerchantView
import com.alnerex.distribution.ui.adapter.ChoiceMerchantAdapter

import kotlinx.android.synthetic.main.activity_choice_merchant.*
import org.jetbrains.anko.startActivity

class ChoiceMerchantListActivity :
    BaseListMvpActivity<ChoiceMerchantView, ChoiceMerchantPresenter, MerchantListBeen, BaseViewHolder>(),
    ChoiceMerchantView {

    override fun initAdapter(): BaseQuickAdapter<MerchantListBeen, BaseViewHolder> {
        return ChoiceMerchantAdapter()
    }

    /**
     * Full unfiltered list kept for the name search; choicMerchantListView replaces it wholesale
     * on each load.
     */
    private var merchantList: MutableList<MerchantListBeen> = mutableListOf()
    private var SnCodes: String = ""
    private var eqModel: String = ""
    private var eqModelCode: String = ""
    private var freTime: String = ""
    private var timeCode: String = ""
    private var mCode: String = ""

    override fun getRefreshData() {
        // Clearing the search text fires afterTextChanged, which resets the adapter to the current
        // merchantList before the new data arrives.
        etMerchantName.setText("")
        presenter.queryMerchantListM(this)
    }

    /**
     * Left empty, so only refresh fetches merchants.
     */
    override fun getLoadMoreData() {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_choice_merchant
    }

    override fun createPresenter(): ChoiceMerchantPresenter {
        return ChoiceMerchantPresenter()
    }

    /**
     * Extras are read only when SnCodes is present; eqModel and eqModelCode must then also be
     * present, since the non-null assertions throw otherwise.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("SnCodes")) {
            SnCodes = intent.getStringExtra("SnCodes")!!
            eqModel = intent.getStringExtra("eqModel")!!
            eqModelCode = intent.getStringExtra("eqModelCode")!!
            isLineC = intent.getBooleanExtra("isLineC", false)
        }
    }

    override fun initView() {
        super.initView()
        // Registering as a child lets cleanChildStackActivity close this screen after a successful
        // distribution.
        ActivityManager.getInstance().addChildActivity(this)
        autoRefresh()
        // 单选服务商信息
        (mAdapter)?.setOnItemClickListener { _, _, position ->
            if (!SnCodes.isNotNullOrEmpty()) return@setOnItemClickListener
            val item: MerchantListBeen? = mAdapter?.data?.get(position)
            mCode = item!!.code!!
            var datas: ArrayList<String>
            // For example, "A1,B2" becomes ["A1", "B2"], while "A1" goes through the else branch
            // as ["A1"].
            if (SnCodes.contains(",")) {
                datas = SnCodes.split(",") as ArrayList<String>
            } else {
                datas = ArrayList()
                datas.add(SnCodes)
            }
            presenter.distributionP(this, mCode, datas, eqModel)
        }

        etMerchantName.setEditTextInputSpaceAndSpeChatAndLength(100)

        // 根据名字搜索
        etMerchantName.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                // Blank or empty input restores the full list. Otherwise the match is a
                // case-sensitive substring test, so "ab" matches "Cab Co" but not "AB Co".
                val trim = etMerchantName.text.toString().trim()
                if (!trim.isNotNullOrEmpty()) {
                    mAdapter?.setNewData(merchantList)
                    return
                }
                val dataS: MutableList<MerchantListBeen> = mutableListOf()
                // 列表名字转为字符串，防止name为null
                for (data in merchantList) {
                    if (data.merchantName.charReturnStr().contains(trim)) {
                        dataS.add(data)
                    }
                }
                // The filtered copy replaces the adapter data; merchantList itself stays whole for
                // the next search.
                mAdapter?.setNewData(dataS)
            }
        })
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    /**
     * Keeps the reference for later filtering, then hands the same list to the list base for
     * display.
     */
    override fun choicMerchantListView(merchantList: List<MerchantListBeen>) {
        this.merchantList.clear()
        this.merchantList = merchantList as MutableList<MerchantListBeen>
        setListData(merchantList)
    }

    private var isLineC = false

    /**
     * Only a true result reacts here; the dialog's callback closes the child activities once it is
     * confirmed.
     */
    override fun merchantDistributionView(result: Boolean) {
        if (result) {
            DialogManagerUtils.getInstance().showSuccessOneResultPop(
                this@ChoiceMerchantListActivity,
                this@ChoiceMerchantListActivity.resStr(R.string.eq_distrbution_success)
            ) {
                ActivityManager.getInstance().cleanChildStackActivity()
            }
        }
    }

    override fun modifyChargeView(msg: String) {
        val popup = ShowPopup(this)
        // The prompt text comes from a fixed string resource.
        popup.setContentModify(this@ChoiceMerchantListActivity.resStr(R.string.merchant_no_set_billing))
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onCancelClick(view: View) {
            }

            override fun onConfirmClick(view: View) {
                // Line-type devices go to the meal-setup screen in add mode; the others go to the
                // charging screen.
                if (isLineC) {
                    startActivity<LineSetMealActivity>(
                        "mCode" to mCode,
                        "eqModel" to eqModel,
                        "eqModelCode" to eqModelCode,
                        "isAddMeal" to true,
                        "SnCodes" to SnCodes
                    )
                } else {
                    // Calls this activity's own callback with true so that the ARouter navigation
                    // below is reused.
                    setMerchantChargingeView(true)
                }
            }
        })
        popup.showPopupWindow()
    }

    override fun setMerchantRate(result: Boolean) {
        // The serials are passed under the key "snCodes" here, while LineSetMealActivity receives
        // them as "SnCodes".
        if (result)
            startActivity<RateModifyActivity>(
                "mCode" to mCode,
                "eqModel" to eqModel,
                "eqModelCode" to eqModelCode,
                "isLineC" to isLineC,
                "snCodes" to SnCodes
            )
    }

    override fun setMerchantExtView(result: Boolean) {
        if (result) {
            // A successful extension setting leads straight to the billing prompt.
            modifyChargeView("")
        }
    }

    override fun setMerchantChargingeView(result: Boolean) {
        if (result)
            // Opens the charging screen by route path with isAddMerchantCharge set to false,
            // passing the chosen merchant and device details.
            ARouter.getInstance().build("/merchant/ModifyChargingActivity")
                .withBoolean("isAddMerchantCharge", false).withString("mCode", mCode)
                .withString("eqModel", eqModel).withString("eqModelCode", eqModelCode)
                .withString("snCodes", SnCodes).navigation()
    }
}
