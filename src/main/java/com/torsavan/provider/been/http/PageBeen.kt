package com.torsavan.provider.been.http

//分页参数
class PageBeen(var page: Int, var rows: Int = 20) {
}
