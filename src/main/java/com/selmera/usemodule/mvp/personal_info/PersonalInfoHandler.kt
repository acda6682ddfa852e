/*
 * Callback contract through which the personal-info model delivers parsed agent details.
 */
package com.selmera.usemodule.mvp.personal_info

import com.selmera.usemodule.been.PersonalInfoBeen
import com.selmera.usemodule.mvp.BaseUseHandler

interface PersonalInfoHandler : BaseUseHandler {

    fun getPersonalInfoBeenH(infoBeen: PersonalInfoBeen)

}
