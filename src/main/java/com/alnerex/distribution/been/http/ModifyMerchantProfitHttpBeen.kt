package com.alnerex.distribution.been.http

/**
 * 修改商家分成比例的请求参数体
 */
class ModifyMerchantProfitHttpBeen(
	var mCode: String,// 商家唯一码
	var contactsName: String,// 联系人名称
	var phone: String,// 电话号码
	var relativeRate: String,// 波动比例
	var absoluteRate: String,// 定额收益
	var mPlatformRate: String,// 平台抽成
	var agentWithDrawRate: String,// 上级提成
	var profitType: String,// 分佣类型
	var relativeValue: String = "",// 波动比例输入值
	var isSeeOrder: String = ""// 查看本机所有订单
)
