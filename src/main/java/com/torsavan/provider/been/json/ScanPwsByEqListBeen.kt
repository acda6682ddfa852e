/*
 * One slot entry of a scan result; isChoice and isEmpty are non-null and default to false, while
 * every other field starts null.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class ScanPwsByEqListBeen : Serializable {
    var agentCode: String? = null
    var powerBankCode: String? = null
    var position: String? = null
    var snEq: String? = null
    var status: String? = null
    var isChoice: Boolean = false
    var isEmpty:Boolean = false
}
