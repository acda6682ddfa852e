/*
 * Read-only version of the profile screen. initView asks PersonalInfoPresenter for the agent info,
 * and getPersonalInfoBeenView copies each field into text and image views, with no editing, no
 * refresh event and no closing.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.strNoInformation
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.selmera.usemodule.R
import com.selmera.usemodule.been.PersonalInfoBeen
import com.selmera.usemodule.mvp.personal_info.PersonalInfoPresenter
import com.selmera.usemodule.mvp.personal_info.PersonalInfoView
import com.torsavan.provider.util.PictureUtil
import kotlinx.android.synthetic.main.activity_person_info_old.*
import java.math.BigDecimal

class PersonalInfoOldActivity : BaseMvpActivity<PersonalInfoView, PersonalInfoPresenter>(), PersonalInfoView {

    override fun initLayoutView(): Int {
        return R.layout.activity_person_info_old
    }

    override fun initView() {
        presenter.getAgentInfoP(this)
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun createPresenter(): PersonalInfoPresenter = PersonalInfoPresenter()

    /**
     * Name, phone and ID card go through strNoInformation when shown. Level and creation time are
     * shown as given.
     */
    override fun getPersonalInfoBeenView(infoBeen: PersonalInfoBeen) {
        tvName.text = infoBeen.name.strNoInformation()
        tvPhone.text = infoBeen.phone.strNoInformation()
        tvIdCard.text = infoBeen.idCard.strNoInformation()
        tvAgentLevel.text = infoBeen.agentLevel
        tvUpTotal.text = infoBeen.upTotal.toString() + "元"
        // For a rate of 0.05, BigDecimal moves the point two places to 5.00, toInt gives 5, and
        // the label reads "5%". A null rate counts as 0.
        tvRate.text = "${BigDecimal.valueOf(infoBeen.rate ?: 0.0).movePointRight(2).toInt()}%"
        tvCreateTime.text = infoBeen.createTime
        // An ID image is requested only when its path is present.
        if (infoBeen.frontSideIdImg.isNotNullOrEmpty()) {
            PictureUtil.loadRoundImg(ivFrontSideIdImg, infoBeen.frontSideIdImg, R.drawable.icon_loading_empty, this)
        }
        if (infoBeen.backSideIdImg.isNotNullOrEmpty()) {
            PictureUtil.loadRoundImg(ivBackSideIdImg, infoBeen.backSideIdImg, R.drawable.icon_loading_empty, this)
        }
    }

}
