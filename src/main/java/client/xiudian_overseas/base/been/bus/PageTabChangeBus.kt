/*
 * Event carrying a bottom-tab index; set returns the event itself for chaining.
 */
package client.xiudian_overseas.base.been.bus

//切换首页底部Tab，index默认0（首页）
class PageTabChangeBus {

    var index: Int = 0

    fun set(index: Int): PageTabChangeBus {
        this.index = index
        return this
    }
}
