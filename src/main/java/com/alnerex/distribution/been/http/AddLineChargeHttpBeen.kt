package com.alnerex.distribution.been.http

import client.xiudian_overseas.base.ext.getParamDao

/**
 * 添加线路收费的请求参数体
 */
class AddLineChargeHttpBeen(
	var country: String = getParamDao().getValue("country"),// 参照国家
	var language: String = getParamDao().getValue("language"),// 参照语言
	var mCode: String,// 商家唯一码
	var lineCode: String,// 线路按钮编码
	var eqModel: String,// 设备型号
	var eqModelCode: String,// 设备型号编码
)
