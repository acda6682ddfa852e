/*
 * Bank withdrawal fields, Serializable so the whole object can be stored or passed on; gmtCreate
 * is a nullable Long.
 */
package com.alnerex.merchant.been.json

import java.io.Serializable

class GetWithdrawalBankInfoBeen: Serializable {

    var account: String? = null
    var acode: String? = null
    var code: String? = null
    var gmtCreate: Long? = null
    var orgName: String? = null
    var orgSubName: String? = null
    var ownerName: String? = null
    var terminalCode: String? = null
}
