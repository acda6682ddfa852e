/*
 * Shows the agent's profile from PersonalInfoPresenter and lets the user change their name.
 * initView wires the agreement links, the confirm button and a text watcher, then asks the
 * presenter for the info, which comes back through getPersonalInfoBeenView. The isEdit flag, set
 * only when a rename is confirmed, decides what that callback does: fill the views, or post a
 * UserInfoRefreshBus and close the screen.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.strNoInformation
import client.xiudian_overseas.base.ext.strNoInformationToEdText
import client.xiudian_overseas.base.ui.AgreeMentActivity
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.selmera.usemodule.R
import com.selmera.usemodule.been.PersonalInfoBeen
import com.selmera.usemodule.mvp.personal_info.PersonalInfoPresenter
import com.selmera.usemodule.mvp.personal_info.PersonalInfoView
import com.torsavan.provider.been.bus.UserInfoRefreshBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import kotlinx.android.synthetic.main.activity_person_info.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import java.math.BigDecimal

/**
 *@Description 个人信息
 */
class PersonalInfoActivity : BaseMvpActivity<PersonalInfoView, PersonalInfoPresenter>(), PersonalInfoView {

    /**
     * Set to true just before the rename request. From then on getPersonalInfoBeenView no longer
     * touches the views and only posts the refresh event and finishes.
     */
    var isEdit = false

    override fun initLayoutView(): Int {
        return R.layout.activity_person_info
    }

    override fun initView() {

        tvUserAgreement.setOnClickListener {
            startActivity<UserAgreementActivity>()
        }

        tvPrivacyAgreement.setOnClickListener {
            startActivity<AgreeMentActivity>("type" to 2)
        }

        btnConfirm.setOnClickListener {
            confirmDialog()
        }

        edName.addTextChangedListener(object : TextWatcher {
            // Reads edName itself rather than s. The confirm button stays disabled with grey text
            // while the field is empty, and is enabled with white text as soon as it holds any
            // character.
            override fun afterTextChanged(s: Editable?) {
                if (edName.text.isNullOrEmpty()) {
                    btnConfirm.isEnabled = false
                    btnConfirm.setTextColor(Color.parseColor("#aaaaaa"))
                } else {
                    btnConfirm.isEnabled = true
                    btnConfirm.setTextColor(Color.parseColor("#ffffff"))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Requested only after the listeners exist, so the setText in the callback fires the
        // watcher and sets the button state for the loaded name.
        presenter.getAgentInfoP(this)
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun createPresenter(): PersonalInfoPresenter = PersonalInfoPresenter()

    override fun getPersonalInfoBeenView(infoBeen: PersonalInfoBeen) {
        if (isEdit) {
            EventBus.getDefault().post(UserInfoRefreshBus())
            finish()
            return
        }
        val name = "${infoBeen.name}"
        tvName.text = name.strNoInformation()
        edName.setText(name.strNoInformationToEdText())
        // Once data arrives, the editable field and the confirm button take the place of the plain
        // name label.
        edName.visibility = View.VISIBLE
        btnConfirm.visibility = View.VISIBLE
        tvName.visibility = View.GONE
        tvPhone.text = infoBeen.phone.strNoInformation()
        tvIdCard.text = infoBeen.idCard.strNoInformation()
        tvAgentLevel.text = infoBeen.agentLevel
        tvUpTotal.text = infoBeen.upTotal.toString() + "元"
        // Rate is read as a fraction. For 0.125, movePointRight(2) gives 12.5, toInt truncates
        // that to 12, and the label shows "12%". A null rate shows "0%".
        tvRate.text = "${BigDecimal.valueOf(infoBeen.rate ?: 0.0).movePointRight(2).toInt()}%"
        tvCreateTime.text = infoBeen.createTime
        // Each ID photo loads only when its path is present; otherwise the image view keeps what
        // it had.
        if (infoBeen.frontSideIdImg.isNotNullOrEmpty()) {
            PictureUtil.loadRoundImg(ivFrontSideIdImg, infoBeen.frontSideIdImg, R.drawable.icon_loading_empty, this)
        }
        if (infoBeen.backSideIdImg.isNotNullOrEmpty()) {
            PictureUtil.loadRoundImg(ivBackSideIdImg, infoBeen.backSideIdImg, R.drawable.icon_loading_empty, this)
        }
    }

    fun confirmDialog() {
        // An empty field only shows a toast, and no request is sent.
        if (!edName.text.toString().isNotNullOrEmpty()) {
            ToastUtil.Toast_ShortUtil(this, "姓名不能为空")
        } else {
            // isEdit and the update call sit inside the confirm action, so cancelling leaves the
            // screen in view mode with isEdit still false.
            DialogManagerUtils.getInstance().showTipContentPop(this, "是否确认修改？", "确定", "取消", {
                isEdit = true
                presenter.updateAgentName(this, edName.text.toString())
            }, {})
        }
    }
}
