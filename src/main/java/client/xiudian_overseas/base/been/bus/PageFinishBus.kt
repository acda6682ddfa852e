package client.xiudian_overseas.base.been.bus

//关闭页面：订阅了它的页面收到后结束
class PageFinishBus {
}
