// Stand-in for ezy.ui.layout.LoadingLayout: a FrameLayout that shows either its own children (the
// content) or the empty view, inflated from the layout given to setEmpty the first time it is
// shown (a plain text built in code if none was given). No caller shows the loading state.
package ezy.ui.layout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoadingLayout extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(View inflated);
    }

    private final List<View> contentViews = new ArrayList<>();
    private int emptyLayout;
    private View emptyView;
    private OnInflateListener onEmptyInflateListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) contentViews.add(getChildAt(i));
    }

    /** The loading state is never shown (see above), so its layout is not kept. */
    public void setLoading(@LayoutRes int layoutId) {
    }

    /** A layout given after the empty view was inflated replaces that view (at once, if it is shown). */
    public void setEmpty(@LayoutRes int layoutId) {
        emptyLayout = layoutId;
        if (emptyView == null) return;
        boolean shown = emptyView.getVisibility() == VISIBLE;
        removeView(emptyView);
        emptyView = null;
        if (shown) showEmpty();
    }

    /** Called with the empty view when it is inflated, or at once if it already is. */
    public void setOnEmptyInflateListener(OnInflateListener listener) {
        onEmptyInflateListener = listener;
        if (emptyView != null && listener != null) listener.onInflate(emptyView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        boolean inflated = false;
        if (emptyView == null) {
            if (emptyLayout != 0) {
                emptyView = LayoutInflater.from(getContext()).inflate(emptyLayout, this, false);
            } else {
                TextView text = new TextView(getContext());
                text.setText("暂无数据");
                text.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                emptyView = text;
            }
            addView(emptyView);
            inflated = true;
        }
        show(emptyView);
        if (inflated && onEmptyInflateListener != null) onEmptyInflateListener.onInflate(emptyView);
    }

    /** Shows the given state view, or the content when it is null, and hides the rest. */
    private void show(View state) {
        for (View view : contentViews) view.setVisibility(state == null ? VISIBLE : GONE);
        if (emptyView != null) emptyView.setVisibility(emptyView == state ? VISIBLE : GONE);
    }
}
