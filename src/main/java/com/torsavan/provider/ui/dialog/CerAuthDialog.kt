/*
 * Shows a web page inside a centered dialog that the user can only close with its cancel icon,
 * since outside taps are ignored. The caller sets the address with setCerAuthUrl, and initView
 * then builds the WebView and loads the stored address once, so the setter must run before
 * initView for the page to appear.
 */
package com.torsavan.provider.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.torsavan.provider.R

class CerAuthDialog(context: Context, activity: Activity) : BaseDialog(context, R.style.CustomDialog) {
    var activity = activity
    private var web: WebView? = null
    private var ivCancel: ImageView? = null
    private var urlCerAuth: String = ""

    override fun initDialogLayout(): Int {
        return R.layout.dialog_cer_auth
    }

    override fun initView() {
        initLocation(Gravity.CENTER, 1, 400f, 2, 50f)
        setCanceledOnTouchOutside(false)
        web = findViewById(R.id.web)
        var mWebSettings = web?.settings
        mWebSettings?.javaScriptEnabled = true
        // 设置支持缩放
        mWebSettings?.setSupportZoom(false)
        // 设置适应屏幕
        mWebSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // Reads urlCerAuth only here, so a later call to setCerAuthUrl does not reload the page.
        web?.loadUrl(urlCerAuth)

        ivCancel = findViewById(R.id.ivCancel)
        ivCancel?.onClick {
            dismiss()
        }
    }

    public fun setCerAuthUrl(cerUrl: String) {
        urlCerAuth = cerUrl
    }
}
