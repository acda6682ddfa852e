/*
 * Adds nothing to IBaseView, so implementers only need to provide IBaseView's members.
 */
package com.xd.liemoneylife.mvp.system.msg

import client.xiudian_overseas.base.mvp.view.IBaseView

interface MsgView:IBaseView {

}
