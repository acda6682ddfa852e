/*
 * Shows one of two bundled HTML agreement pages in a WebView under a navigation bar. The integer
 * extra "type" picks the page: 1, or a missing extra, loads the user agreement, and any other
 * value loads the privacy statement. initWebView sets up the view and installs a chrome client
 * that replaces the bar title with each page's own title once it arrives.
 */
package client.xiudian_overseas.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import client.xiudian_overseas.base.R;
import client.xiudian_overseas.base.widget.NavigationBarView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AgreeMentActivity extends BaseActivity {

    NavigationBarView mTitleBar;
    WebView mWebView;
    /**
     * Defaults to 1, so a missing or unread extra shows the user agreement.
     */
    int type = 1;

    @Override
    public int initLayoutView() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initIntentData(@NotNull Intent intent) {
        // The extra is read only when present, which keeps the default of 1 otherwise.
        if(intent.hasExtra("type")){
            type = intent.getIntExtra("type",1);
        }
    }

    @Override
    public void initViewInstanceState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.mWebView);
        mTitleBar = findViewById(R.id.navBankTitle);
        // Both views must be found first, because initWebView dereferences mWebView and its chrome
        // client writes to mTitleBar.
        initWebView();
        // The title set here stays only until onReceivedTitle overwrites it with the loaded page's
        // title.
        if(type == 1){
            mTitleBar.modifyTitle("示例应用用户协议");
            mWebView.loadUrl("file:///android_asset/用户协议.html");
        }else{
            mTitleBar.modifyTitle("示例应用隐私声明");
            mWebView.loadUrl("file:///android_asset/隐私协议.html");
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // A wide viewport with overview mode fits the page width to the screen, and SINGLE_COLUMN
        // narrows the content to the view width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        mWebView.getSettings().setTextZoom(100);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleBar.modifyTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


        });
    }
}
