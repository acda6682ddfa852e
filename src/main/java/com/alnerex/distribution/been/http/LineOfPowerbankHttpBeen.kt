package com.alnerex.distribution.been.http

/**
 * 每台设备分成
 */
class LineOfPowerbankHttpBeen(var beginSnid: String,
                              var endSnid: String
)
