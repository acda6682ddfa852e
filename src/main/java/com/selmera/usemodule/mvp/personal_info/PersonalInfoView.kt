/*
 * Screen-side contract that receives the agent info parsed by the model.
 */
package com.selmera.usemodule.mvp.personal_info

import com.selmera.usemodule.been.PersonalInfoBeen
import com.selmera.usemodule.mvp.BaseUseView

interface PersonalInfoView : BaseUseView {

    fun getPersonalInfoBeenView(infoBeen: PersonalInfoBeen)

}
