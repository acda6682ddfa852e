// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): how a header moves with the
// content (Translate: it slides in above the content, which moves down with it).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
