package com.alnerex.merchant.been.json

/**
 * The first-visit tip of the device apply screen (agentBuyOrder/firstTips): isFirst tells whether
 * the tip is still to be shown, title and content are its text.
 */
class ApplyDevicesTipBean {
    var isFirst: Boolean = false
    var title: String? = null
    var content: String? = null
}
