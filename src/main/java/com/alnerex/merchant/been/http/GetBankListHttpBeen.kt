/*
 * Adds required account and orgName strings to whatever CommonHttpBeen itself provides.
 */
package com.alnerex.merchant.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

class GetBankListHttpBeen(
    var account: String,
    var orgName: String,
) : CommonHttpBeen()
