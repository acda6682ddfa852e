package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.been.CommonHttpBeen

/**
 * 修改分成比例
 */
class MerchantRateHttpBeen(var eqModel: String) : CommonHttpBeen()
