package com.alnerex.distribution.been.http

/**
 * 修改商家详情的请求参数体
 */
class ModifyMerchantHttpBeen(
	var mCode: String,// 商家唯一码
	var merchantName: String,// 商家名稱
	var businessHours: String,// 营业时间
	var profession: String,// 经营性质
	var professionCode: String,// 经营性质编码
	var provincialUrbanArea: String,// 省市区
	var street: String,// 街道门牌号
	var longitude: Double,// 经度
	var latitude: Double,// 纬度
	var img: String// 商家头像
)
