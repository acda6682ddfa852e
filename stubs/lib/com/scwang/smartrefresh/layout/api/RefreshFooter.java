// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the footer view shown below the
// content while pulling up and loading more; it follows the state changes, and onFinish returns
// how long, in ms, it stays before it hides.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    int onFinish(RefreshLayout refreshLayout, boolean success);
}
