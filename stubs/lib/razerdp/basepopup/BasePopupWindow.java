// Stand-in for BasePopup 1.x (razerdp.basepopup.BasePopupWindow): on the first showPopupWindow the
// subclass builds its view (onCreatePopupView); it is then shown full screen over the activity in
// a real PopupWindow, the animated view plays the show animation, a click on the click-to-dismiss
// view (outside the animated view) or the back key (onBackPressed, unless setBackPressEnable(false))
// dismisses it.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private PopupWindow popupWindow;
    private View popupView;
    private View animaView;
    private boolean backPressEnable = true;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    protected abstract View onCreatePopupView();

    protected abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    protected abstract View getClickToDismissView();

    public Context getContext() {
        return context;
    }

    public View createPopupById(@LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View getPopupWindowView() {
        return popupView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return popupView == null ? null : (T) popupView.findViewById(id);
    }

    private void build() {
        popupView = onCreatePopupView();
        animaView = initAnimaView();
        // Clicks on the animated (dialog) view stay there; clicks around it dismiss.
        if (animaView != null) animaView.setClickable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null && dismissView != animaView) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // The window dismisses itself only on the back key; that goes to onBackPressed.
                if (dismissing) super.dismiss();
                else onBackPressed();
            }
        };
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public void showPopupWindow() {
        Activity activity = activity();
        if (activity == null || activity.isFinishing() || isShowing()) return;
        if (popupView == null) build();
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation animation = initShowAnimation();
        if (animaView != null && animation != null) animaView.startAnimation(animation);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (!isShowing()) return;
        dismissing = true;
        try {
            popupWindow.dismiss();
        } finally {
            dismissing = false;
        }
    }

    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    /** The back key: dismisses, unless turned off; returns whether the key was used. */
    public boolean onBackPressed() {
        if (!backPressEnable) return false;
        dismiss();
        return true;
    }
}
