// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): called when a load-more starts
// (pulled up at the end of the content, or the list scrolled to its end).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
