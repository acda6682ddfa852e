/*
 * Builds a new SetModle on each logigOutP call, wires it to a handler that forwards to the view,
 * then starts the logout.
 */
package com.selmera.usemodule.mvp.set

import android.content.Context

import com.selmera.usemodule.mvp.BaseUsePresenter

class SetPresenter :BaseUsePresenter<SetView>(){


    private val setHandler = object :SetHandler{
        override fun loginOutResultH(result: Boolean) {
            view?.loginOutResultView(result)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

    }


    fun logigOutP(context :Context){
        val modle = createModel(SetModle())
        // The handler must be set before logigOut, because the model's callbacks call
        // modelHandler.
        modle.setModelHandler(setHandler)

        modle.logigOut(context)
    }
}
