/*
 * Changes the merchant's phone number. It shows the phone passed in the intent, requests a
 * verification code for that number, and submits the old number, the new number and the code
 * through the presenter. Text watchers enable the submit button only while both inputs have text.
 * After a code is sent successfully, getCodeBack locks the code button for two minutes.
 * updatePhone returns the new number to the caller with RESULT_OK. The countdown is cancelled in
 * onDestroy.
 */
package com.alnerex.merchant.ui.activity.editphone

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import client.xiudian_overseas.base.ext.click
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.merchant.R
import com.alnerex.merchant.mvp.editphone.EditPhonePersenter
import com.alnerex.merchant.mvp.editphone.EditPhoneView

import kotlinx.android.synthetic.main.activity_editphone.*

class EditPhoneActivity : BaseMvpActivity<EditPhoneView, EditPhonePersenter>(), EditPhoneView {

    var phone = ""
    var mCode = ""
    // Kept so onDestroy can cancel it; each successful code request replaces it with a new
    // countdown.
    private var timer: CountDownTimer? = null
    override fun initLayoutView() = R.layout.activity_editphone

    // All wiring is done in initIntentData, because it needs phone and mCode from the intent.
    override fun initView() {

    }

    override fun createPresenter() = EditPhonePersenter()

    override fun initIntentData(intent: Intent) {
        phone = intent.getStringExtra("phone")
        mCode = intent.getStringExtra("mCode")

        tvPhone.text = "手机号：$phone"
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The code is requested for the original phone from the intent, not for the number being
        // typed.
        tvGetCode.click {
            presenter.getcode(this, phone)
        }
        btn_submit.click {
            // The button is already disabled while either field is empty, so these checks act as a
            // second guard; a new number equal to the old one is rejected here.
            if (etCode.text.toString().isEmpty()) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
                return@click
            }
            if (etPhone.text.toString().isEmpty()) {
                Toast.makeText(this, "新手机号不能为空", Toast.LENGTH_SHORT).show()
                return@click
            }
            if (etPhone.text.toString() == phone) {
                Toast.makeText(this, "新手机号和旧手机号码不能一致", Toast.LENGTH_SHORT).show()
                return@click
            }
            // Argument order is mCode, old phone, new phone, then code.
            presenter.updateMerchantPhone(
                this,
                mCode,
                phone,
                etPhone.text.toString(),
                etCode.text.toString()
            )
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing to the views of a finished screen.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    // Runs on every edit of either field, so the button state always reflects the current text.
    fun checkData() {
        if (etCode.text.toString().isNotEmpty() && etPhone.text.toString().isNotEmpty()) {
            btn_submit.isEnabled = true
        } else {
            btn_submit.isEnabled = false
        }
    }

    override fun getCodeBack(result: Boolean, msg: String) {
        // On failure nothing changes and the button stays enabled for another try.
        if (result) {
            tvGetCode.isEnabled = false
            tvGetCode.setTextColor(Color.parseColor("#aaaaaa"))
            // 2 * 60 * 1000 = 120000 ms with a tick each 1000 ms; with 45000 ms left the label
            // reads 45s.
            timer = object : CountDownTimer(2 * 60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvGetCode.text = "${millisUntilFinished / 1000}s后重新获取"
                }

                // Re-enables the button and restores its blue color once the two minutes end.
                override fun onFinish() {
                    tvGetCode.isEnabled = true
                    tvGetCode.text = "重新获取"
                    tvGetCode.setTextColor(Color.parseColor("#0C82E2"))
                }
            }.start()
        }
    }

    override fun updatePhone(result: Boolean, msg: String) {
        if (result) {
            // The new number is read from the field when the dialog callback runs and returned
            // under "newPhone".
            DialogManagerUtils.getInstance().showSuccessOneResultPop(this, "修改成功") {
                val intent = Intent()
                intent.putExtra("newPhone", etPhone.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            // On failure the dialog callback does nothing, so the user stays on this screen.
            DialogManagerUtils.getInstance().showErrorOneResultPop(this, "修改失败", "") {
            }
        }
    }
}
