/*
 * Caps the height of a ScrollView that sits inside a LinearLayout according to how much text its
 * content holds. Every constructor first reads the default display's pixel size and density, so
 * the screen height is known before any measure pass. On each measure, onMeasure finds the
 * TextView at the fixed position given by textView(). It compares that TextView's line count and
 * pixel height with the screen height and writes a new height into the LinearLayout params.
 */
package com.torsavan.provider.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import client.xiudian_overseas.base.util.CommonUtil;

public class DialogCheckScrollView extends ScrollView {
    /**
     * 屏幕尺寸与密度
     */
    private int width;
    private int height;
    private float density;
    public DialogCheckScrollView(Context context) {
        super(context);
        getAndroiodScreenProperty(context);
    }

    public DialogCheckScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAndroiodScreenProperty(context);
    }

    public DialogCheckScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAndroiodScreenProperty(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DialogCheckScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAndroiodScreenProperty(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        ViewGroup.LayoutParams lp = getLayoutParams();
        // The cast requires the parent to be a LinearLayout; params from any other parent throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lp;
        int totalH = textH();
        Log.e("textH", "textH = " + textH());
        // Short text, under a third of the screen tall, gets a fixed height: dip2px of 160 for up
        // to five lines, otherwise a quarter of the screen. Example: on a 1920 px screen a third
        // is 640; 4 lines at 50 px give 200, so 160 is used; 8 lines at 50 px give 400, still
        // under 640, so the height becomes 480.
        if (textPx() < (height / 3)) {
            if (totalH <= 5) {
                layoutParams.height = CommonUtil.INSTANCE.dip2px(getContext(), 160);
            } else {
                layoutParams.height = height / 4;
            }
        } else {
            // Taller text is capped at a third of the screen only when the offered height is at
            // least half the screen; otherwise the params keep their earlier height.
            if (heightSize >= height / 2) {
                layoutParams.height = height / 3;
            }
        }
        // The height goes in through the layout params, which requests a new layout, so it takes
        // effect on a later pass rather than in this measure.
        setLayoutParams(layoutParams);
    }

    /**
     * 获取文字总行数
     */
    private int textH() {
        // Before the TextView has a layout its line count is 0, so an early measure sees no text
        // and takes the short, five-lines-or-fewer branch.
        int totalH = 0;
        TextView textView = textView();
        if (textView != null) {
            totalH = textView.getLineCount(); // 获得行数
            Log.e("totalH", "totalH = " + totalH);
        }
        return totalH;
    }

    /**
     * Pixel height of the text: line count times line height, 0 when the TextView is not found.
     */
    private int textPx() {
        TextView textView = textView();
        return textView == null ? 0 : textView.getLineCount() * textView.getLineHeight();
    }

    /**
     * The text: the second child of the LinearLayout child, or null when the layout differs.
     */
    private TextView textView() {
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
            LinearLayout childAt = (LinearLayout) getChildAt(0);
            if (childAt.getChildCount() >= 2 && (childAt.getChildAt(1) instanceof TextView)) {
                return (TextView) childAt.getChildAt(1);
            }
        }
        return null;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * 获取屏幕尺寸与密度.
     * context：上下文
     */
    public void getAndroiodScreenProperty(Context context)
    {
        // Reads the default display's metrics; only width, height and density are kept in fields,
        // and the dp values below stay local.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm); // 获取分辨率
        width = dm.widthPixels; // 屏幕宽度（像素）
        height = dm.heightPixels; // 屏幕高度（像素）
        density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density); // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
    }
}
