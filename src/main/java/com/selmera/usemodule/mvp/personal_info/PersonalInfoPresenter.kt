/*
 * Bridges the personal-info screen and PersonalInfoModel by forwarding fetch and rename requests
 * to the model. It relays parsed info and messages back to the view while one is attached. The
 * handler is wired into the model during construction.
 */
package com.selmera.usemodule.mvp.personal_info

import android.content.Context

import com.selmera.usemodule.been.PersonalInfoBeen
import com.selmera.usemodule.mvp.BaseUsePresenter

class PersonalInfoPresenter : BaseUsePresenter<PersonalInfoView>() {

    private val personalInfoHandler = object : PersonalInfoHandler {
        override fun getPersonalInfoBeenH(infoBeen: PersonalInfoBeen) {
            view?.getPersonalInfoBeenView(infoBeen)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

    }
    private val personalInfoModel = createModel(PersonalInfoModel())

    init {
        personalInfoModel.modelHandler = personalInfoHandler
    }

    fun getAgentInfoP(context: Context) {
        personalInfoModel.getAgentInfo(context)
    }

    /**
     * agentName is passed through without any checks, so an empty name is still sent.
     */
    fun updateAgentName(context: Context, agentName: String) {
        personalInfoModel.updateAgentInfo(context, agentName)
    }
}
