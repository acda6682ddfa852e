package com.torsavan.provider.been.http

//分页参数新版本，可用于更改单页请求条数
class PageNewBeen(var page: Int, var type: Int, var rows: Int = 20) {
}
