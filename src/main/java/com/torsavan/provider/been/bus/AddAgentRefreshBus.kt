package com.torsavan.provider.been.bus

//注册渠道下级成功，刷新列表
class AddAgentRefreshBus{

}
