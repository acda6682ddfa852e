// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the app only uses BridgeWebView as a plain
// WebView (its own settings, clients and JavaScript interface are set by the caller), so this is a
// real WebView with the constructor that layout inflation uses.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
