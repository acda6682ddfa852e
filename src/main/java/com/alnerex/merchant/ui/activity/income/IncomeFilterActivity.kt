/*
 * Collects a serial number and a shop name and opens IncomeActivity with them as filter extras.
 * The two edit fields are linked to the shared button through butOrCanOnClic, and each is given
 * the other field. The button is labeled with the screening string. On click, both inputs are
 * trimmed and sent with "isIncome" set to true, which is the extra IncomeActivity checks before
 * reading the other two.
 */
package com.alnerex.merchant.ui.activity.income

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import client.xiudian_overseas.base.ext.butOrCanOnClic
import client.xiudian_overseas.base.ext.enable
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.BaseActivity
import com.alnerex.merchant.R
import kotlinx.android.synthetic.main.activity_income_filter.*
import org.jetbrains.anko.startActivity

/**
 * 主营业务收入过滤界面
 */
class IncomeFilterActivity : BaseActivity() {

    private lateinit var btCommon: Button

    override fun initLayoutView(): Int {
        return R.layout.activity_income_filter
    }

    override fun initView() {
        btCommon = findViewById(R.id.btCommon)
        btCommon.enable()
        etSn.butOrCanOnClic(etShopName, btCommon)
        etShopName.butOrCanOnClic(etSn, btCommon)
        btCommon.text = resStr(R.string.screening)
        btCommon.onClick {
            val sn = etSn.text.toString().trim()
            val shopName = etShopName.text.toString().trim()
            startActivity<IncomeActivity>("isIncome" to true,
                    "snCode" to sn, "shopName" to shopName)
        }
    }

    override fun initIntentData(intent: Intent) {}
    override fun initViewInstanceState(savedInstanceState: Bundle?) {}
}
