/*
 * Three merchant counts, each a non-null Int starting at zero.
 */
package com.alnerex.merchant.been.json

class MyMerchantCountBean {

    var offlineEqNum = 0
    var totalMerchantNum: Int = 0
    var withoutEqMerchantNum: Int = 0

}
