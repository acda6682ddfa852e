// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what the layout hands its header
// when the header is attached (the layout it belongs to).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
