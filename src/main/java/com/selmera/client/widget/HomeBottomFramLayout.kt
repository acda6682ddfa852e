/*
 * Builds a home-screen bottom section by inflating include_home_bottom into itself, looking up its
 * rows and sending taps to activities. The view itself is the single listener for every wired
 * child, and onClick picks the target activity by view id, adding an Int or Boolean extra for
 * some. The agent banner's height is set after layout from its measured width. The recommend-code
 * row is handed out through recommendCodeView rather than wired here.
 */
package com.selmera.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.selmera.client.R
import com.selmera.client.ui.activity.AgentActivity
import com.alnerex.distribution.ScanActivity
import com.alnerex.merchant.ui.activity.MyMerchantActivity
import com.alnerex.merchant.ui.activity.device.ApplyDevicesActivity
import com.alnerex.merchant.ui.activity.device.EquipmentActivity
import com.alnerex.merchant.ui.activity.device.PoolEquipmentActivity
import com.alnerex.merchant.ui.activity.freeaccount.FreeAccountActivity
import com.alnerex.merchant.ui.activity.incomenew2.IncomeNewActivity
import com.alnerex.merchant.ui.activity.withdrawal.WithdrawalsRecordActivity

import org.jetbrains.anko.startActivity

class HomeBottomFramLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),View.OnClickListener {

    /**
     * This must stay above the property declarations because Kotlin runs initializers and init
     * blocks in source order. That way the lookups below run only after inflation has added the
     * children; moved down, findViewById would return null for the non-null properties.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_bottom, this)
    }

    private var llMyDevice: LinearLayout = findViewById(R.id.llMyDevice)
    private var llMerchant: LinearLayout = findViewById(R.id.llMerchant)
    private var llAgent: LinearLayout = findViewById(R.id.llAgent)
    private var llWithdrawalRecord: LinearLayout = findViewById(R.id.llWithdrawalRecord)
    private var llIncome: LinearLayout = findViewById(R.id.llIncome)
    private var llRecommendCode: LinearLayout = findViewById(R.id.llRecommendCode)
    private var llFreeAccount: LinearLayout = findViewById(R.id.llfree_account)
    private var llSpecifyDevicePopUp: LinearLayout = findViewById(R.id.llSpecifyDevicePopUp)
    private var llPoolDevices: LinearLayout = findViewById(R.id.llPoolDevices)
    private var llStagesBuy: LinearLayout = findViewById(R.id.llStagesBuy)
    private var llFq: LinearLayout = findViewById(R.id.llFq)
    private var llPool: LinearLayout = findViewById(R.id.llPool)
    private var llZs: LinearLayout = findViewById(R.id.llZs)
    private var imgAgent: ImageView = findViewById(R.id.imgAgent)

    init {
        // keep the banner at a 1424:444 width-to-height ratio
        imgAgent.post {
            // Posted so it runs after layout, when width is measured; read earlier, the width
            // would be 0. Multiplying before dividing keeps integer precision: a 1424-pixel width
            // gives 444, and 1080 gives 479520 / 1424 = 336 after truncation.
            val lp = imgAgent.layoutParams
            lp.height = (imgAgent.width * 444 / 1424)
            imgAgent.layoutParams = lp
        }

        imgAgent.setOnClickListener(this)
        llFq.setOnClickListener(this)
        llPool.setOnClickListener(this)
        llZs.setOnClickListener(this)
        llMyDevice.setOnClickListener(this)
        llMerchant.setOnClickListener(this)
        llAgent.setOnClickListener(this)
        llWithdrawalRecord.setOnClickListener(this)
        llIncome.setOnClickListener(this)
        llFreeAccount.setOnClickListener(this)
        llSpecifyDevicePopUp.setOnClickListener(this)
        llPoolDevices.setOnClickListener(this)
        llStagesBuy.setOnClickListener(this)
    }

    /**
     * This is the only inflated row given no click listener here, so its behaviour is up to the
     * caller.
     */
    fun recommendCodeView() =  llRecommendCode

    /**
     * Dispatches on view id, and a null view or an unlisted id does nothing. llPoolDevices and
     * llPool open the same screen, as do llAgent and imgAgent. llMyDevice, llFq and llZs open
     * EquipmentActivity with no extra, type 2 and type 1.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llMyDevice -> context.startActivity<EquipmentActivity>()
            R.id.llMerchant -> context.startActivity<MyMerchantActivity>()
            R.id.llAgent -> context.startActivity<AgentActivity>()
            R.id.llWithdrawalRecord -> context.startActivity<WithdrawalsRecordActivity>()
            R.id.llfree_account -> context.startActivity<FreeAccountActivity>()
            R.id.llIncome -> context.startActivity<IncomeNewActivity>()
            // Anko turns each pair into an intent extra, here the Boolean false.
            R.id.llSpecifyDevicePopUp -> context.startActivity<ScanActivity>("isDistribution" to false)
            R.id.llStagesBuy -> context.startActivity<ApplyDevicesActivity>(
                "type" to 2
            )
            R.id.llPoolDevices -> context.startActivity<PoolEquipmentActivity>()
            R.id.llFq -> context.startActivity<EquipmentActivity>("type" to 2)
            R.id.llPool -> context.startActivity<PoolEquipmentActivity>()
            R.id.llZs -> context.startActivity<EquipmentActivity>("type" to 1)
            R.id.imgAgent -> context.startActivity<AgentActivity>()
        }
    }
}
