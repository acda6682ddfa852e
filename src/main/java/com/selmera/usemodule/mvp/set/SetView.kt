/*
 * View callback for the logout result, with toast support inherited from BaseUseView.
 */
package com.selmera.usemodule.mvp.set

import com.selmera.usemodule.mvp.BaseUseView

interface SetView :BaseUseView{
    fun loginOutResultView(result : Boolean)
}
