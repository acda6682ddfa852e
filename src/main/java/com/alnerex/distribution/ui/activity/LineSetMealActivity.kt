/*
 * Lets the user pick line-charging tariffs for one device model and submits the chosen charge
 * modes in one of three modes: updating a merchant's tariffs, an add-on distribution, or adding a
 * merchant from a bean passed in. The selection lives only in the isChoice flags of two lists.
 * setMealMultiList allows many choices and shows in a grid. setMealStatusList allows at most one
 * choice and is drawn as inflated rows. initIntentData sets the mode flags, ids and eqModel, which
 * must be in place before initView asks the presenter for tariffs. The presenter fills both lists
 * through the two ListBeenView callbacks, and each submit reports back through one of the three
 * result callbacks.
 */
package com.alnerex.distribution.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.widget.NoGridView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.bus.EqDetailRefreshBus
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.distribution.R
import com.alnerex.distribution.been.http.AddMerchantHttpBeen
import com.alnerex.distribution.been.json.SetMealListBeen
import com.alnerex.distribution.mvp.line_set_meal.SetMealPresenter
import com.alnerex.distribution.mvp.line_set_meal.SetMealView
import com.alnerex.distribution.ui.adapter.LineSetMealMultiAdapter

import me.grantland.widget.AutofitTextView

import org.greenrobot.eventbus.EventBus

/**
 * 线充铺货
 */
@Route(path = "/distribution/LineSetMealActivity")
class LineSetMealActivity : BaseMvpActivity<SetMealView, SetMealPresenter>(),
    SetMealView {

    /** 确认 */
    private lateinit var btCommon: Button

    //添加商户时需要用到该字段
    var addMerchantHttpBeen: AddMerchantHttpBeen? = null

    /** 是否更新商户资费 */
    var isUpdateMeal = false

    /** 是否是追充铺货 */
    var isAddMeal = false

    /** 商户详情数据 */
    private var merchantDataBeen: MerchantDetailDataBeen? = null

    /** 适配器 */
    private var multiAdapter: LineSetMealMultiAdapter? = null

    /** 设备 id */
    var SnCodes = ""

    /** 商户编号 */
    var mCode = ""

    /** 多选列表数据 */
    var setMealMultiList: MutableList<SetMealListBeen> = mutableListOf()

    /** 独占列表数据 */
    var setMealStatusList: MutableList<SetMealListBeen> = mutableListOf()

    /** 设备类型 */
    var eqModel = ""

    /** 设备类型Code*/
    private var eqModelCode = ""


    override fun initLayoutView() = R.layout.activity_line_meal

    override fun initView() {
        //  将当前Activity加入子栈
        ActivityManager.getInstance().addChildActivity(this)
        btCommon = findViewById(R.id.btCommon)
        // Confirm does nothing unless one mode applies: isUpdateMeal, isAddMeal, or a non-null
        // addMerchantHttpBeen.
        btCommon.onClick {
            if (isUpdateMeal
                || isAddMeal
                || addMerchantHttpBeen != null
            ) {
                val mergeList: MutableList<SetMealListBeen> = mutableListOf()
                mergeList.addAll(setMealMultiList)
                mergeList.addAll(setMealStatusList)
                // The required choice counts across both lists together, so one chosen item in
                // either list is enough.
                val filterList: List<SetMealListBeen> = mergeList.filter { it.isChoice }
                if (filterList.size < 1) {
                    showToast(resStr(this, R.string.select_a_package))
                    return@onClick
                }
                // The charge modes keep merge order, grid items first, and a null chargeMode
                // becomes 0. Example: grid A (1, chosen), grid B (2, not chosen) and exclusive C
                // (5, chosen) give [1, 5].
                val setMealList: ArrayList<Int> = arrayListOf()
                if (filterList.isNotEmpty()) {
                    for (i in filterList.indices) {
                        setMealList.add(filterList[i].chargeMode ?: 0)
                    }
                }
                // Update mode wins over the other two and sends only after the user confirms the
                // dialog. Declining shows a tip and sends nothing.
                if (isUpdateMeal) {
                    //修改设备下，商户计费

                    DialogManagerUtils.getInstance().showTipResultPop(this, "是否修改该商户下设备的套餐？",
                        {
                            presenter.merchantComboUpdateP(this, mCode, setMealList)
                        },
                        {
                            //放弃
                            DialogManagerUtils.getInstance().toastDialogTip(
                                this,
                                "您已放弃修改该商户的资费类型"
                            ) {
                            }
                        })
                } else {
                    if (isAddMeal) {
                        // In add-on mode a new bean replaces any bean from the intent. SnCodes is
                        // split on commas, so "a,b" becomes [a, b] and "a" becomes [a].
                        addMerchantHttpBeen = AddMerchantHttpBeen().apply {
                            mCode = this@LineSetMealActivity.mCode
                            eqModel = this@LineSetMealActivity.eqModel
                            eqSnids = if (SnCodes.contains(",")) {
                                val list: List<String> = SnCodes.split(",")
                                list as ArrayList<String>
                            } else {
                                //只有一个设备ID
                                val list: MutableList<String> = mutableListOf()
                                list.add(SnCodes)
                                list as ArrayList<String>
                            }
                        }
                    }
                    // In new-merchant mode this sets chargeModes on the bean received from the
                    // intent.
                    addMerchantHttpBeen?.chargeModes = setMealList
                    println(
                        "线充铺货  " + JSON.toJSONString(
                            addMerchantHttpBeen
                        )
                    )
                    //添加商户
                    presenter.merchantAddP(this, addMerchantHttpBeen!!)
                }
            }
        }

        // The adapter keeps the list it gets now. setMealMultiListBeenView later hands it the
        // replacement list through its setMealMultiList property.
        multiAdapter = LineSetMealMultiAdapter(this, setMealMultiList)
        val view = findViewById<NoGridView>(R.id.gvMulti)
        view.adapter = multiAdapter
        //查看设备类型对应的资费
        presenter.selectLineSetMealP(this, eqModel)

        // Grid taps toggle each tariff on its own, so several grid tariffs can be chosen at once.
        findViewById<NoGridView>(R.id.gvMulti).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val setMealBeen: SetMealListBeen = setMealMultiList[position]
                setMealBeen.isChoice = !setMealBeen.isChoice

                multiAdapter!!.notifyDataSetChanged()
            }
    }

    override fun initIntentData(intent: Intent) {
        //设置SNCode
        if (intent.hasExtra("SnCodes")) {
            SnCodes = intent.getStringExtra("SnCodes")!!
        }
        if (intent.hasExtra("addMerchantHttpBeen")) {
            addMerchantHttpBeen =
                intent.getParcelableExtra<AddMerchantHttpBeen?>("addMerchantHttpBeen")
        }
        // Update mode also needs merchantDataBeen, whose chargeModel drives the preselection, and
        // mCode for the update call.
        if (intent.hasExtra("isUpdateMeal")) {
            isUpdateMeal = intent.getBooleanExtra("isUpdateMeal", false)
            merchantDataBeen =
                intent.getSerializableExtra("merchantDataBeen") as MerchantDetailDataBeen?
            mCode = intent.getStringExtra("mCode")!!
        }

        if (intent.hasExtra("eqModel")) {
            //被识别的设备类型
            eqModel = intent.getStringExtra("eqModel")!!
            eqModelCode = intent.getStringExtra("eqModelCode") ?: ""
        }

        // mCode is read here as well as in the update branch, so when both extras are present this
        // later value is the one kept.
        if (intent.hasExtra("isAddMeal")) {
            //是否是追充铺货
            mCode = intent.getStringExtra("mCode")!!
            isAddMeal = intent.getBooleanExtra("isAddMeal", false)
        }
    }

    override fun createPresenter() = SetMealPresenter()

    /**
     * 多选资费列表回显
     */
    override fun setMealMultiListBeenView(setMealMultiList: MutableList<SetMealListBeen>) {
        // The list reference is replaced, and preselection then marks the new beans.
        this.setMealMultiList = setMealMultiList
        //修改线充铺货，回显已选资费类型
        if (isUpdateMeal) {
            // Matching uses remark text, not chargeMode. Any tariff whose remark equals a remark
            // in the merchant's chargeModel starts chosen.
            setMealMultiList.forEach { multiBeen ->
                merchantDataBeen?.chargeModel?.let {
                    if (it.isNotEmpty()) {
                        for (i in it.indices) {
                            if (multiBeen.remark == it[i].remark) multiBeen.isChoice = true
                        }
                    }
                }
            }
        }

        multiAdapter?.setMealMultiList = setMealMultiList
        multiAdapter?.notifyDataSetChanged()
    }

    /**
     * 独占资费列表回显
     */
    override fun setMealStatusListBeenView(setMealStatusList: MutableList<SetMealListBeen>) {
        this.setMealStatusList = setMealStatusList
        // The first exclusive tariff is chosen by default only when not updating and the grid list
        // is already filled. This relies on the grid callback arriving first: if the exclusive
        // list arrives first, setMealMultiList is still empty and nothing is preselected.
        if (setMealMultiList.isNotEmpty() &&
            setMealStatusList.isNotEmpty() &&
            !isUpdateMeal
        ) {
            //未修改铺货默认选中独占资费第一个
            setMealStatusList[0].isChoice = true
        }
        //修改线充铺货，回显已选资费类型
        if (isUpdateMeal) {
            // Matching uses remark here too. Unlike a tap, it can mark several exclusive tariffs
            // chosen at once.
            merchantDataBeen?.chargeModel?.let { choices ->
                if (choices.isNotEmpty() && setMealStatusList.isNotEmpty()) {
                    for (i in choices.indices) {
                        for (j in setMealStatusList.indices) {
                            if (setMealStatusList[j].remark == choices[i].remark) {
                                setMealStatusList[j].isChoice = true
                            }
                        }
                    }
                }
            }
        }
        // Rows are drawn only after the flags are set, so they show the preselection.
        addStatusContentView()
    }

    /**
     * 添加独占资费视图
     */
    fun addStatusContentView() {
        // Each call rebuilds every row from the current flags, so one tap inflates all rows again.
        findViewById<LinearLayout>(R.id.llContent).removeAllViews()
        if (setMealStatusList.isNotEmpty()) {
            //动态添加独占资费
            for (index in setMealStatusList) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.item_line_type_single, null)
                view.findViewById<AutofitTextView>(R.id.tvStatusContent).text = index.remark
                // The hot badge shows only when isRecommend is 2. A null or any other value hides
                // it.
                if (index.isRecommend != null &&
                    index.isRecommend == 2
                ) {
                    view.findViewById<ImageView>(R.id.ivHot).visibility = View.VISIBLE
                } else {
                    view.findViewById<ImageView>(R.id.ivHot).visibility = View.GONE
                }
                // A chosen row gets the filled background, white text and the bottom marker. An
                // unchosen row gets the bordered style.
                if (index.isChoice) {
                    view.findViewById<RelativeLayout>(R.id.rlStatus).setBackgroundResource(R.drawable.shape_meal_full_9)
                    view.findViewById<AutofitTextView>(R.id.tvStatusContent)
                        .setTextColor(resources.getColor(R.color.white_ff))
                    view.findViewById<ImageView>(R.id.ivBottom).visibility = View.VISIBLE
                } else {
                    view.findViewById<RelativeLayout>(R.id.rlStatus)
                        .setBackgroundResource(R.drawable.shape_meal_bord_9)
                    view.findViewById<AutofitTextView>(R.id.tvStatusContent)
                        .setTextColor(resources.getColor(R.color.text_color_333333))
                    view.findViewById<ImageView>(R.id.ivBottom).visibility = View.GONE
                }
                view.findViewById<RelativeLayout>(R.id.rlStatus)
                    .setOnClickListener {
                        // Every other item is cleared and then the tapped one toggles. This keeps
                        // at most one chosen, and tapping the chosen row leaves none chosen.
                        for (item in setMealStatusList) {
                            if (index != item) {
                                item.isChoice = false
                            }
                        }
                        index.isChoice = !index.isChoice
                        // Redrawing applies the new flags, because the rows are only built from
                        // the flags.
                        addStatusContentView()
                    }
                findViewById<LinearLayout>(R.id.llContent).addView(view)
            }
        }
    }

    /**
     *显示线充铺货结果
     * @param result 线充铺货结果
     */
    override fun setLineDistributionResultView(result: Boolean) {
        // On success, update mode posts EqDetailRefreshBus after the dialog and closes this
        // screen. Otherwise the child stack is cleared, which includes this activity because
        // initView added it.
        if (result) {
            if (isUpdateMeal) {
                // 提示
                DialogManagerUtils.getInstance().toastDialogSuccess(
                    this,
                    resStr(this, R.string.successful_motify)
                ) {
                    EventBus.getDefault().post(EqDetailRefreshBus())
                    finish()
                }
            } else {
                //弹出铺货成功窗口
                DialogManagerUtils.getInstance().showSuccessOneResultPop(
                    this,
                    resStr(this, R.string.eq_distrbution_success)
                ) {
                    ActivityManager.getInstance().cleanChildStackActivity()
                }
            }

        } else {
            // On failure an error dialog shows and the screen stays open, so the user can submit
            // again with the same selection.
            DialogManagerUtils.getInstance().showErrorOneResultPop(
                this,
                "铺货失败，请重新铺货！",
                resStr(this, R.string.confirm)
            ) {

            }
        }
    }

    /**
     * 修改商户资费
     *
     * @param result    结果
     * @param msg       消息
     */
    override fun updateMerchantChargingResultView(
        result: Boolean,
        msg: String
    ) {
        // Only success is handled here. After the dialog it posts EqDetailRefreshBus and closes
        // the screen.
        if (result) {
            DialogManagerUtils.getInstance().toastDialogSuccess(
                this,
                resStr(this, R.string.successful_motify)
            ) {
                EventBus.getDefault().post(EqDetailRefreshBus())
                finish()
            }
        }
    }

    /**
     * 添加线充计费方式结果(追充铺货)
     */
    override fun addLineChargeResultView(result: Boolean, msg: String) {
        // Add-on success closes the screen after the dialog without posting a refresh event. A
        // failed result shows nothing.
        if (result) {
            DialogManagerUtils.getInstance().toastDialogSuccess(
                this,
                resStr(this, R.string.set_successful)
            ) {
                finish()
            }
        }
    }
}
