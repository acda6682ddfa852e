/*
 * Declares optional handler callbacks for a merchant rate lookup: one receives the parsed result,
 * the other signals failure.
 */
package com.alnerex.distribution.mvp

import client.xiudian_overseas.base.mvp.handler.BaseHandler
import com.alnerex.distribution.been.json.MerchantRateBeen

interface DistributionBaseHandler: BaseHandler
{
	//商户-查看比例（返回类型为{@link MerchantRateBeen}）
	fun merchantRateResultH(result:MerchantRateBeen){}
	fun merchantRateResultFailH(){}
	
	
}
