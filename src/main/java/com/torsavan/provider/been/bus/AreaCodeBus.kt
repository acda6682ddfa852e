package com.torsavan.provider.been.bus

//组件化交互，精准查询异常时刷新页面
class AreaCodeBus(var code :String) {
}
