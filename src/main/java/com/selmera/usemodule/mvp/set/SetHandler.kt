/*
 * Handler through which SetModle reports the logout outcome to SetPresenter.
 */
package com.selmera.usemodule.mvp.set

import com.selmera.usemodule.mvp.BaseUseHandler

interface SetHandler: BaseUseHandler {
    fun loginOutResultH(result :Boolean)
}
