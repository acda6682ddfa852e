package com.alnerex.merchant.been

/**
 * One device apply record (agentBuyOrder/equipmentApplyRecords). status: 1 under review, 2
 * passed, 3 failed.
 */
class ApplyRecordBean {
    var model: String? = null
    var totalNum: Int? = null
    var intro: String? = null
    var gmtCreate: String? = null
    var status: Int? = null
}
