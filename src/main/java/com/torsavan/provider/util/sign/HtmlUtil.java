/*
 * Puts HTML-formatted text into a TextView and does nothing for a null view or empty text; from
 * API 24 on, the legacy mode flag is passed explicitly.
 */
package com.torsavan.provider.util.sign;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 以HTML显示文字（支持颜色等简单样式）
 */
public class HtmlUtil {

    public static void setHtml(TextView tv, String html) {
        if (tv == null || TextUtils.isEmpty(html)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv.setText(Html.fromHtml(html));
        }
    }
}
