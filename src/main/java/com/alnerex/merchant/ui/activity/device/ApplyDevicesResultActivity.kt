/*
 * Shows the outcome of a device purchase application. The launching intent supplies the item
 * lists, a result flag, a purchase type and a message, and setUI draws a success or failure screen
 * from the flag. setUI runs once from initView and again when the presenter reports through
 * setApplyEquipment, which sets the flag from an error code first. The home button posts a
 * PageFinishBus event, and the handler here finishes this screen whenever that event arrives.
 * getType_2 and getDevices turn the purchase type and the device list into text.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.graphics.Color
import android.view.View

import client.xiudian_overseas.base.been.bus.PageFinishBus
import client.xiudian_overseas.base.ext.click
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import com.alnerex.merchant.R
import com.alnerex.merchant.been.ApplyDevicesBean
import com.alnerex.merchant.been.http.ApplyEquipmentItemBean
import com.alnerex.merchant.been.json.ApplyDevicesTipBean
import com.alnerex.merchant.mvp.applyrecord.ApplyDevicesPresenter
import com.alnerex.merchant.mvp.applyrecord.ApplyDevicesView

import kotlinx.android.synthetic.main.activity_applydevicesresult.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyDevicesResultActivity : BaseMvpActivity<ApplyDevicesView, ApplyDevicesPresenter>(), ApplyDevicesView {
    override fun setTip(string: ApplyDevicesTipBean) {
    }

    var list: MutableList<ApplyDevicesBean>? = null
    var pair: MutableList<ApplyEquipmentItemBean>? = null
    var type = 1//type为 1，为一般购买，2，为分期购
    /**
     * Stays null when the intent lacks the extra; setUI then leaves the image and texts alone and
     * only wires the home button.
     */
    var isSucess: Int? = null//1，成功，2失败
    var msg: String = ""

    override fun createPresenter(): ApplyDevicesPresenter {
        return ApplyDevicesPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_applydevicesresult
    }

    override fun initView() {
        setUI()
    }

    /**
     * Each extra is read only when present, so missing ones leave the field defaults above
     * unchanged.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("list")) {
            list = intent.getParcelableArrayListExtra("list")
        }

        if (intent.hasExtra("Pair")) {
            pair = intent.getParcelableArrayListExtra("Pair")
        }

        if (intent.hasExtra("isSucess")) {
            isSucess = intent.getIntExtra("isSucess", 0)
        }

        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 1)
        }
        if (intent.hasExtra("msg")) {
            msg = intent.getStringExtra("msg")
        }
    }

    fun setUI() {

        // With 1, the retry button is hidden and the home button gets the filled style. With 2,
        // the home button gets the outlined blue style and a visible button just finishes this
        // screen, returning to the previous one.
        when (isSucess) {

            1 -> {
                PictureUtil.loadImg(imgResult, R.drawable.pop_sure, this)
                tvResult.text = "申请成功"
                tvInfo.text = msg
                btCommon.visibility = View.GONE

                btCommonToHome.setBackgroundResource(R.drawable.shape_btn_state)
                btCommonToHome.setTextColor(Color.parseColor("#ffffff"))
            }

            2 -> {
                PictureUtil.loadImg(imgResult, R.drawable.png_error, this)
                tvResult.text = "申请失败"
                tvInfo.text = msg

                btCommonToHome.setBackgroundResource(R.drawable.shape_btn_blue_empty)
                btCommonToHome.setTextColor(Color.parseColor("#108EEC"))

                btCommon.visibility = View.VISIBLE
                btCommon.click { finish() }
            }
        }

        // Wired on every call, whatever the flag. The posted event also reaches message below, so
        // this screen closes along with any other subscriber.
        btCommonToHome.click {
            EventBus.getDefault().post(PageFinishBus())
        }
    }

    /**
     * Delivered on the main thread, so finish() here is a UI-thread call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: PageFinishBus) {
        finish()
    }

    /**
     * Only 2 maps to the installment label; 1 or any other value gives the regular purchase label.
     */
    fun getType_2(): String {
        return if (type == 2) {
            "分期购"
        } else {
            "一般购买"
        }
    }

    /**
     * Requires list to be set. Appends model, a space, the count, the unit and a separator per
     * item, then cuts the last character; items A×2 and B×1 give "A 2台、B 1台".
     */
    fun getDevices(): String {
        var s = ""
        list!!.forEach { t ->
            s += t.model + " " + t.num + "台、"
        }
        return s.substring(0, s.length - 1)
    }


    /**
     * "7777" only shows a one-button tip dialog with this msg and keeps the screen as it is. "0"
     * sets the flag to success and any other code to failure, then setUI redraws on the UI thread.
     * tvInfo still shows the intent's msg field, not this parameter.
     */
    override fun setApplyEquipment(errorCode: String, msg: String) {

        if ("7777" == errorCode) {
            DialogManagerUtils.getInstance().showTipOneResultPop(this, "确定", msg) {}
        } else {

            if ("0" == errorCode) {
                isSucess = 1
            } else {
                isSucess = 2
            }
            runOnUiThread {
                setUI()
            }
        }
    }

    override fun getShopListH(string: List<ApplyDevicesBean>) {

    }

}
