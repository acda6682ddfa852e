// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a vertical layout of
// [header][content][footer]. Pulling the content down at its top (or autoRefresh) shows the header
// and calls the OnRefreshListener; pulling it up at its end, or scrolling a RecyclerView in it to
// its last row, shows the footer and calls the OnLoadMoreListener. finishRefresh/finishLoadMore
// end them. Header and footer views may also be given as children in the layout XML.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Runs pull-to-refresh and load-more as a state machine over a vertical LinearLayout, resizing the
 * header or footer in place, whereas the library translates the content with animations. Listeners
 * run on the next main-loop turn, and the finish calls hide the view after the onFinish delay.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int trigger = DensityUtil.dp2px(60);
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 not dragging
    private final RefreshKernel kernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View h = null, f = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first header, the first footer and the first other child are taken, and any
            // further children stay laid out as they are; the library throws when there are more
            // than three children.
            if (child instanceof RefreshHeader && h == null) h = child;
            else if (child instanceof RefreshFooter && f == null) f = child;
            else if (content == null) content = child;
        }
        if (h != null) {
            removeView(h);
            setRefreshHeader((RefreshHeader) h);
        }
        if (f != null) {
            removeView(f);
            setRefreshFooter((RefreshFooter) f);
        }
        if (content != null) {
            // The content takes the room that a shown header or footer leaves.
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
            RecyclerView list = findRecyclerView(content);
            if (list != null) list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && enableLoadMore && idle()
                            && loadMoreListener != null) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether some shown view in the content can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private boolean idle() {
        return state == RefreshState.None || state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
        if (footer != null) footer.onStateChanged(this, old, newState);
    }

    private static void show(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
        view.setVisibility(height == 0 ? GONE : VISIBLE);
    }

    @Override
    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.getView().setVisibility(GONE);
        // Passes a fixed 60dp as the height and three times that as the maximum drag; the library
        // passes the header's measured height and its max-drag rate.
        header.onInitialized(kernel, trigger, trigger * 3);
    }

    @Override
    public void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        // Unlike the header here, and unlike the library, the footer's onInitialized is never
        // called.
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.getView().setVisibility(GONE);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Shows the header and calls the refresh listener (on the next main-loop turn). */
    @Override
    public void autoRefresh() {
        if (!enableRefresh || !idle()) return;
        startRefresh();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (header != null) {
            show(header.getView(), LayoutParams.WRAP_CONTENT);
            header.onStartAnimator(this, trigger, trigger * 3);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Here the listener runs on the next main-loop turn; the library calls it once the
                // header's opening animation ends.
                if (state == RefreshState.Refreshing && refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        // The footer gets no onStartAnimator call here, and no onReleased or onMoving call
        // elsewhere, though the library calls these as it does for the header.
        if (footer != null) show(footer.getView(), LayoutParams.WRAP_CONTENT);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading && loadMoreListener != null) loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public void finishRefresh() {
        if (state != RefreshState.Refreshing) return;
        // Only the header's onFinish delay is waited out; the header then disappears at once
        // instead of scrolling back as in the library.
        int delay = header != null ? header.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.RefreshFinish) return;
                if (header != null) show(header.getView(), 0);
                setState(RefreshState.None);
            }
        }, delay);
    }

    @Override
    public void finishLoadMore() {
        if (state != RefreshState.Loading) return;
        int delay = footer != null ? footer.onFinish(this, true) : 0;
        setState(RefreshState.LoadFinish);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.LoadFinish) return;
                if (footer != null) show(footer.getView(), 0);
                setState(RefreshState.None);
            }
        }, delay);
    }

    // Pull gestures: taken over from the content only when it can't scroll further that way.

    private boolean startDrag(float dy) {
        if (!idle()) return false;
        if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) dragging = 1;
        else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !canScroll(content, 1)) dragging = -1;
        return dragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) startDrag(event.getY() - downY);
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = 0;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !startDrag(dy)) return true;
                // The offset is the raw finger distance, capped at three times the trigger; the
                // library damps it by its drag rate.
                int offset = (int) Math.min(Math.abs(dy), trigger * 3);
                if (dragging > 0) {
                    if (header != null) {
                        show(header.getView(), Math.max(offset, 1));
                        header.onMoving(true, offset / (float) trigger, offset, trigger, trigger * 3);
                    }
                    RefreshState next = offset >= trigger ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                    if (state != next) setState(next);
                } else {
                    if (footer != null) show(footer.getView(), Math.max(offset, 1));
                    RefreshState next = offset >= trigger ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
                    if (state != next) setState(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (release && state == RefreshState.ReleaseToRefresh) {
                    if (header != null) header.onReleased(this, trigger, trigger * 3);
                    startRefresh();
                } else if (release && state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.LoadReleased);
                    startLoadMore();
                } else if (dragging != 0) {
                    if (header != null) show(header.getView(), 0);
                    if (footer != null) show(footer.getView(), 0);
                    setState(RefreshState.None);
                }
                dragging = 0;
                return true;
            default:
                return true;
        }
    }
}
