package client.xiudian_overseas.base.common

/**
 * 分页列表页面的页码和每页条数
 */
interface IPageManager {

    //页面索引
    var pageIndex: Int

    //每页条数
    var pageSize: Int
}
