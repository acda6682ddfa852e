/*
 * Collects a payee name, card number, bank name and branch for a withdrawal account and submits
 * them through the presenter. Four text watchers apply the same rule: the submit button is enabled
 * only while all four trimmed fields are non-empty. The bank name is filled from a presenter
 * lookup on a partial card number or from a GetBankNameBus event. The result callbacks either
 * confirm success and post the account on EventBus before finishing, or show a mismatch prompt
 * whose confirm resubmits with isConBind set to true.
 */
package com.alnerex.merchant.ui.activity.withdrawal

import android.content.Intent
import android.text.Editable
import android.widget.Button
import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import com.torsavan.provider.been.bus.GetBankNameBus
import com.torsavan.provider.been.bus.WithdrawalChoiceBankBus
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndNumAndLength
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.GetWithdrawalBankInfoBeen
import com.alnerex.merchant.mvp.add_bank.AddBankPersenter
import com.alnerex.merchant.mvp.add_bank.AddBankView
import kotlinx.android.synthetic.main.activity_add_bank.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class AddBankActivity : BaseMvpActivity<AddBankView, AddBankPersenter>(), AddBankView {

    /**
     * Set by initIntentData from the "BankInfoBeen" extra. When non-null, initView prefills the
     * fields and switches the title; when null, the screen starts empty.
     */
    private var bankInfoBeen: GetWithdrawalBankInfoBeen? = null

    /**
     * Both layouts are read through the same synthetic ids, so each must define every view used
     * here.
     */
    override fun initLayoutView(): Int =
        if (isVisiableEnLayout()) {
            R.layout.activity_add_bank_en
        } else {
            R.layout.activity_add_bank
        }

    /**
     * Assigned only after the watchers are registered. It must stay assigned before the prefill
     * block, because setText there fires the watchers that use it.
     */
    private lateinit var btCommon: Button

    override fun initView() {
        tvPayee.setEditTextInputSpaceAndSpeChatAndNumAndLength(100)
        tvSubordinateBank.setEditTextInputSpaceAndSpeChatAndNumAndLength(100)

        // Unlike the other fields, this uses onTextChanged, so it runs once per edit, before
        // afterTextChanged.
        tvBankNum.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val bankNum = s.toString().trim()
                // Clearing the bank name here also fires the bank name watcher, which then
                // disables the button.
                if (!bankNum.isNotNullOrEmpty()) {
                    tvBankName.text = ""
                }
                // Look up the bank name from the card number prefix
                if (bankNum.length in 6..10) {
                    // Each keystroke that leaves a length of 6 to 10 sends a new lookup. Typing
                    // "6222021" (length 7) sends one, and reaching 11 characters stops further
                    // lookups.
                    presenter.getBankList(this@AddBankActivity, bankNum)
                }
                val realName = tvPayee.text.toString().trim()
                val bankName = tvBankName.text.toString().trim()
                val bankBranchName = tvSubordinateBank.text.toString().trim()
                // Same enable rule as the other three watchers, so editing any field updates the
                // button state.
                if (realName.isNotEmpty() && bankNum.isNotEmpty() && bankName.isNotEmpty() && bankBranchName.isNotEmpty()) {
                    btCommon.isEnabled = true
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_state)
                } else {
                    btCommon.isEnabled = false
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_no_clickable)
                }
            }
        })

        // The edited field's value comes from s, untrimmed, so a name of only spaces counts as
        // non-empty here. The card number watcher trims, so it would treat such a name as empty.
        tvPayee.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val realName = s.toString()
                val bankNum = tvBankNum.text.toString().trim()
                val bankName = tvBankName.text.toString().trim()
                val bankBranchName = tvSubordinateBank.text.toString().trim()
                if (realName.isNotEmpty() && bankNum.isNotEmpty() && bankName.isNotEmpty() && bankBranchName.isNotEmpty()) {
                    btCommon.isEnabled = true
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_state)
                } else {
                    btCommon.isEnabled = false
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_no_clickable)
                }
            }
        })

        tvBankName.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val bankName = s.toString()
                val realName = tvPayee.text.toString().trim()
                val bankNum = tvBankNum.text.toString().trim()
                val bankBranchName = tvSubordinateBank.text.toString().trim()
                if (realName.isNotEmpty() && bankNum.isNotEmpty() && bankName.isNotEmpty() && bankBranchName.isNotEmpty()) {
                    btCommon.isEnabled = true
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_state)
                } else {
                    btCommon.isEnabled = false
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_no_clickable)
                }
            }
        })

        tvSubordinateBank.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                val bankBranchName = s.toString()
                val realName = tvPayee.text.toString().trim()
                val bankNum = tvBankNum.text.toString().trim()
                val bankName = tvBankName.text.toString().trim()
                if (realName.isNotEmpty() && bankNum.isNotEmpty() && bankName.isNotEmpty() && bankBranchName.isNotEmpty()) {
                    btCommon.isEnabled = true
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_state)
                } else {
                    btCommon.isEnabled = false
                    btCommon.setBackgroundResource(client.alnerex.base.R.drawable.shape_btn_no_clickable)
                }
            }
        })

        // The selection screen opens only for a card number of 12 to 20 characters. For example,
        // 11 digits shows enter_correct_bank, while 16 digits opens BankNameSelectActivity.
        tvBankName.onClick {
            val bankName = tvBankName.text.toString().trim()
            val bankNumber = tvBankNum.text.toString().trim()
            when {
                !bankNumber.isNotNullOrEmpty() -> {
                    showToast(resStr(R.string.edit_bank_num))
                }
                bankNumber.length < 12 || bankNumber.length > 20 -> {
                    showToast(resStr(R.string.enter_correct_bank))
                }
                else -> {
                    startActivity<BankNameSelectActivity>()
                }
            }
        }

        btCommon = find(R.id.btCommon)
        btCommon.enable()
        btCommon.onClick {
            // false marks a first attempt; only the mismatch prompt resubmits with true.
            addBank(false)
        }

        // Each setText fires its watcher, so the button state reflects the prefilled values. A
        // stored account number of 6 to 10 characters would also start a lookup, whose first
        // result replaces orgName.
        bankInfoBeen?.let {
            tvPayee.setText(it.ownerName ?: "")
            tvBankNum.setText(it.account ?: "")
            tvBankName.text = it.orgName ?: ""
            tvSubordinateBank.setText(it.orgSubName ?: "")
            navBankTitle.modifyTitle(resStr(R.string.switch_bank))
        }
    }

    /**
     * Sends the current trimmed field values. The outcome comes back through addBankResultView or
     * addBankMismatchView.
     */
    private fun addBank(isConBind: Boolean) {
        val realName = tvPayee.text.toString().trim()
        val bankNum = tvBankNum.text.toString().trim()
        val bankName = tvBankName.text.toString().trim()
        val bankBranchName = tvSubordinateBank.text.toString().trim()
        presenter.withdrawAddAgentAccount(
            this,
            bankNum,
            realName,
            bankName,
            bankBranchName,
            isConBind
        )
    }

    override fun initIntentData(intent: Intent) {
        // The extra must be a GetWithdrawalBankInfoBeen; any other Serializable would fail the
        // cast.
        if (intent.hasExtra("BankInfoBeen") && intent.getSerializableExtra("BankInfoBeen") != null) {
            bankInfoBeen = intent.getSerializableExtra("BankInfoBeen") as GetWithdrawalBankInfoBeen
        }
    }

    override fun createPresenter(): AddBankPersenter {
        return AddBankPersenter()
    }

    /**
     * Only the first name is used. An empty list leaves the current bank name unchanged.
     */
    override fun getBankListView(bankList: List<String>) {
        if (bankList.size > 0) {
            tvBankName.text = bankList[0]
        }
    }

    /**
     * A false result does nothing on this screen.
     */
    override fun addBankResultView(result: Boolean) {
        if (result) {
            DialogManagerUtils.getInstance()
                .toastDialogSuccess(this, resStr(R.string.bank_bind_succeed)) {
                    // The fields are read when the dialog callback runs, not when the result
                    // arrived.
                    val realName = tvPayee.text.toString().trim()
                    val bankNum = tvBankNum.text.toString().trim()
                    val bankName = tvBankName.text.toString().trim()
                    val bankBranchName = tvSubordinateBank.text.toString().trim()
                    EventBus.getDefault()
                        .post(
                            WithdrawalChoiceBankBus(
                                realName,
                                bankName,
                                bankNum,
                                bankBranchName
                            )
                        )
                    // Finishes only after posting, so the event carries the values still shown in
                    // the fields.
                    finish()
                }
        }
    }

    /**
     * An empty message is ignored. Confirming resubmits the same fields with isConBind = true, and
     * the second callback does nothing.
     */
    override fun addBankMismatchView(msg: String) {
        if (msg.isNotNullOrEmpty()) {
            DialogManagerUtils.getInstance().showTipContentPop(this, msg, {
                addBank(true)
            }, {

            })
        }
    }

    /**
     * Runs on the main thread because it writes to a view. Setting the text also fires the bank
     * name watcher, which updates the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(even: GetBankNameBus) {
        tvBankName.text = even.bankName
    }

}
