/*
 * Withdrawal entry screen. It picks the English or the default layout according to
 * isVisiableEnLayout, then wires two taps: the consBank row opens AddBankActivity and tvUnderstand
 * opens UnderstandFrozenActivity.
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.BaseActivity

import com.alnerex.merchant.R

import org.jetbrains.anko.startActivity

/**
 * 提现
 */
class WithdrawalActivity : BaseActivity() {


    override fun initLayoutView(): Int {
        // Both layouts must contain consBank and tvUnderstand, because initView looks them up
        // whichever layout is chosen.
        return if (isVisiableEnLayout())R.layout.activity_withdrawal_en else R.layout.activity_withdrawal
    }

    override fun initView() {
        consBank =findViewById(R.id.consBank)
        consBank.onClick {
            startActivity<AddBankActivity>()
        }
        tvUnderstand=findViewById(R.id.tvUnderstand)
        tvUnderstand.onClick {
            startActivity<UnderstandFrozenActivity>()
        }
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    /**
     * These are lateinit and assigned in initView before their click handlers are attached.
     */
    private lateinit var consBank:ConstraintLayout
    private lateinit var tvUnderstand:TextView
}
