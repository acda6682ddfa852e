/*
 * Declares no members of its own; all of its behavior comes from BaseMainModel typed with
 * MsgHandler.
 */
package com.xd.liemoneylife.mvp.system.msg

import com.selmera.client.mvp.BaseMainModel
import com.selmera.client.mvp.msg.MsgHandler

class MsgModel: BaseMainModel<MsgHandler>() {

}
