/*
 * Shows one record as two tabs, a merchant fragment and a device fragment, that share a single
 * argument bundle built from the launching intent. The intent flags decide which presenter request
 * getDataDetail makes. A merchant result goes to parseBean, which hands it to both fragments
 * together with navMerDetail. Data is requested again on every resume, on every tab selection and
 * on the two refresh bus events. Success callbacks for removal or unbinding post a bus event so
 * other screens refresh, then close this screen.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.bus.EqDetailRefreshBus
import com.torsavan.provider.been.bus.EqDetailUnBindRefreshBus
import com.torsavan.provider.been.bus.MerchantListRefreshBus
import com.torsavan.provider.been.bus.MyMerchantRefreshBus
import com.torsavan.provider.been.bus.PedestalFragmentRefreshBus
import com.torsavan.provider.been.json.MerchantDetailDataBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.AgentEqDetailBeen
import com.alnerex.merchant.mvp.merchant_detail.MerchantDetailPresenter
import com.alnerex.merchant.mvp.merchant_detail.MerchantDetailView
import com.alnerex.merchant.ui.activity.incomenew.IncomeVPAdapter
import com.alnerex.merchant.ui.fragment.merchant.DevicesDetailFragment
import com.alnerex.merchant.ui.fragment.merchant.MerchantDetailFragment

import kotlinx.android.synthetic.main.activity_equipment_detail_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EquipmentDetailNewActivity : BaseMvpActivity<MerchantDetailView, MerchantDetailPresenter>(),
        MerchantDetailView, TabLayout.OnTabSelectedListener{

    /**
     * Both fragments are assigned only in initPager, so a call to parseBean before initPager
     * throws UninitializedPropertyAccessException.
     */
    lateinit var merchantDetailFragment : MerchantDetailFragment
    lateinit var devicesDetailFragment : DevicesDetailFragment

    override fun initLayoutView(): Int {
        return R.layout.activity_equipment_detail_new
    }

    override fun initView() {

        // The pager is built first, so the fragments exist before any data request can call back
        // into parseBean.
        initPager()


        getDataDetail()

    }

    private fun initPager() {
        merchantDetailFragment = MerchantDetailFragment()
        devicesDetailFragment = DevicesDetailFragment()
        // This is the same navMerDetail view that parseBean later passes to both fragments.
        merchantDetailFragment.setTitle(navMerDetail)

        // One Bundle instance becomes the arguments of both fragments, and it copies the intent
        // fields as they stand at this moment, so initIntentData must already have run.
        var bundle = Bundle()

        bundle.apply {
            putString("mCode", mCode)
            putBoolean("isPedestalDetail", isPedestalDetail)
            putBoolean("isPowerDetail", isPowerDetail)
            putString("EqAndSnId", eqAndSnId)
            putString("eqModel", eqModel)
        }

        merchantDetailFragment.arguments = bundle
        devicesDetailFragment.arguments = bundle

        // The fragments and titles are added in matching order, so index 0 is the merchant tab and
        // index 1 is the device tab.
        mlistfragment.add(merchantDetailFragment)
        mlistfragment.add(devicesDetailFragment)
        mtitles.add("商户信息")
        mtitles.add("设备信息")
        tv_viewpager.setNoScroll(true)
        tv_viewpager.adapter = IncomeVPAdapter(supportFragmentManager, mlistfragment, mtitles)
        tab_layout.setupWithViewPager(tv_viewpager)
        // Registering this activity as listener makes every tab selection trigger a fresh data
        // request.
        tab_layout.addOnTabSelectedListener(this)

    }

    private lateinit var merchantDataBeen: MerchantDetailDataBeen
    fun parseBean(dataBeen: MerchantDetailDataBeen) {
        this.merchantDetailFragment.parseBean(dataBeen,navMerDetail)
        this.devicesDetailFragment.parseBean(dataBeen,navMerDetail)
    }


    override fun onResume() {
        super.onResume()
        // On first display this request follows the one made in initView. Posting to tab_layout
        // defers it until the view's queued work has run.
        tab_layout.post(Runnable { getDataDetail() })
    }

    private var isDeleteMerchant = false
    private var mCode = ""
    private var eqAndSnId: String = ""
    private var isPedestalDetail = false
    private var isPowerDetail = false
    private var eqModel: String = ""
    private var eqModelCode: String = ""

    override fun onTabReselected(p0: TabLayout.Tab?) {
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {
    }

    override fun onTabSelected(p0: TabLayout.Tab?) {
        // The branch on position is empty, so every selection reloads the same data whichever tab
        // is chosen.
        when (p0?.position) {
        }
        getDataDetail()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("mCode")) {
            mCode = intent.getStringExtra("mCode") ?: ""
        }
        // isPowerDetail and EqAndSnId are read only when the isPedestalDetail extra is present;
        // otherwise they keep their defaults of false and empty.
        if (intent.hasExtra("isPedestalDetail")) {
            isPedestalDetail = intent.getBooleanExtra("isPedestalDetail", false)
            isPowerDetail = intent.getBooleanExtra("isPowerDetail", false)
            eqAndSnId = intent.getStringExtra("EqAndSnId")
        }
        if (intent.hasExtra("eqModel")) {
            eqModel = intent.getStringExtra("eqModel")
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)

    }

    override fun createPresenter(): MerchantDetailPresenter {
        return MerchantDetailPresenter()
    }

    override fun merchantDetailDataBeenView(dataBeen: MerchantDetailDataBeen) {
        parseBean(dataBeen)
    }

    override fun agentEqDetailDataBeenView(dataBeen: AgentEqDetailBeen) {

    }

    /**
     * A false result does nothing; a true result refreshes the merchant list screen and closes
     * this one.
     */
    override fun removeMerchantResultView(result: Boolean) {
        if (result) {
            showToast(resStr(this, R.string.merchant_delete_success))
            EventBus.getDefault().post(MyMerchantRefreshBus())
            finish()
        }
    }

    override fun unbindEquipmentResultView(result: Boolean) {
        if (result) {
            showToast(resStr(this, R.string.unbind_success_tip))
            // The Handler is bound to the main looper here, so the refresh event and finish run on
            // the main thread 300 ms after the toast.
            Handler().postDelayed({
                EventBus.getDefault().post(PedestalFragmentRefreshBus())
                finish()
            }, 300)
        }
    }

    override fun delMerchantDialogTipView(msg: String) {
        // A null or empty message shows no dialog, and the dialog's callback does nothing.
        if (isNotNullOrEmpty(msg)) {
            DialogManagerUtils.getInstance().showTipContentOnePop(this, msg, {

            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EqDetailRefreshBus) {
        getDataDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EqDetailUnBindRefreshBus) {
        showToast(resStr(this@EquipmentDetailNewActivity, R.string.unbind_success))
        getDataDetail()
        // Besides reloading this screen, the unbind event is passed on so the merchant list
        // refreshes as well.
        EventBus.getDefault().post(MerchantListRefreshBus())
    }

    // Merchant detail unless opened for a pedestal or power bank device
    private fun getDataDetail() {
        // For example, both flags false requests merchant detail by mCode; pedestal true requests
        // equipment detail; both true makes both device requests and no merchant request.
        if (!isPedestalDetail && !isPowerDetail) {
            getPresenter().getAgentMerchantDetail(this@EquipmentDetailNewActivity, mCode)
        }

        if (isPedestalDetail) {
            getPresenter().agentEquipmentDetailP(this, eqAndSnId)
        }
        if (isPowerDetail) {
            getPresenter().agentPowerbankDetailP(this, eqAndSnId)
        }
    }

    /**
     * These lists are filled once in initPager and are held by the pager adapter.
     */
    private val mlistfragment = ArrayList<Fragment>()
    private val mtitles = ArrayList<String>()
}
