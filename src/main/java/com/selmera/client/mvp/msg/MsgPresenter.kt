/*
 * Presenter for the message view, holding an anonymous MsgHandler with no overrides.
 */
package com.selmera.client.mvp.msg

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.xd.liemoneylife.mvp.system.msg.MsgView

class MsgPresenter : BasePresenter<MsgView>() {
    private val handler = object : MsgHandler {
    }


}
