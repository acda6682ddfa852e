package com.torsavan.provider.been.bus

//收款码编辑页面跳转页面刷新收款码列表
class PedestalFragmentRefreshBus {
}
