package com.alnerex.distribution.been.http

/**
 * 扫码铺货：扫到的设备二维码内容
 */
class ScanDistributionHttpBeen(var qrCode: String)
