/*
 * A full-width popup inflates a layout the caller supplies and covers the screen below an anchor
 * view with a translucent dark background. The constructor stores the activity, callback and
 * layout before calling initPop, because initPop reads all three. Dismissing the popup reports
 * result(false, empty ArrListBean) to the callback when one is set. The optional helper receives
 * the inflated view and the popup so it can wire its own controls.
 */
package com.alnerex.merchant.widget.orderselection;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torsavan.provider.widget.timepicker.AppCallBackResult;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.ArrListBean;

public class AppBasePopWindow extends PopupWindow {
    public interface AppInitViewHelper {
        void init(View view, PopupWindow popupWindow);
    }

    int layout;

    void initUI(View view) {

    }

    /**
     * Assignment order matters: initPop runs last and needs layout, context and callBackResultT
     * already set.
     */
    public AppBasePopWindow(final Activity context, View dependanceView, int layout, AppInitViewHelper helper, AppCallBackResult<ArrListBean> callBackResultT) {
        this.context = context;
        this.callBackResultT = callBackResultT;
        this.layout = layout;
        initPop(helper, dependanceView);
    }

    @Override
    public void dismiss() {
        // Any dismissal routed through this method, including a tap on popBg, tells the callback
        // that nothing was chosen.
        super.dismiss();
        if (callBackResultT != null) {
            callBackResultT.result(false, new ArrListBean());
        }
    }

    private final Activity context;


    AppCallBackResult<ArrListBean> callBackResultT;

    void initPop(AppInitViewHelper helper, View dependanceView) {
        View contentView = View.inflate(context, layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int[] location = {0, 0};
        // The anchor must already be laid out, or its height and position read as zero.
        dependanceView.getLocationInWindow(location);
        int H = location[1];
        // Fill the screen below the anchor view
        setHeight(getScreenH(context) - dependanceView.getHeight() - H);

        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        // Alpha 0x50 over black dims whatever shows through the popup.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        setBackgroundDrawable(dw);


        // The inflated layout must contain a view with id popBg, or findViewById returns null and
        // this call throws.
        contentView.findViewById(R.id.popBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackResultT != null) {
                    callBackResultT.result(false, new ArrListBean());
                }
                dismiss();
            }
        });
        // The helper runs last, so it sees the popup fully configured.
        if (helper != null) {
            helper.init(contentView, this);
        }
    }

    public static int getScreenH(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


}
