// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a plain text footer that says
// what pulling up does and that more rows are loading.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a text title is shown here; the library's ClassicsFooter also shows an arrow and a
        // progress icon beside it.
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(50));
        title = new TextView(context);
        title.setTextColor(0xff666666);
        title.setText("上拉加载更多");
        addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullUpToLoad:
                title.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                title.setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                title.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        title.setText(success ? "加载完成" : "加载失败");
        // This stub always returns 300 ms, while the library's footer returns its finish duration,
        // which setFinishDuration changes.
        return 300;
    }
}
