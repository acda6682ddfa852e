/*
 * Displays a recommendation code with a share action and a close icon. setRecommendCode and
 * friendsOnClick store state that initView uses: the code text is copied into the view once, while
 * the share handler is looked up only when share is tapped.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.torsavan.provider.R

class RecommendCodeDialog(context: Context) : BaseDialog(context, R.style.CustomDialog) {

    private lateinit var ivCancel: ImageView
    private lateinit var tvRecommendShare: TextView
    private lateinit var tvRecommendCode: TextView
    private var textCode: String = ""
    private var butShare: ((View) -> Unit)? = null

    override fun initDialogLayout(): Int {
        return R.layout.dialog_recommender_code
    }

    override fun initView() {
        tvRecommendShare = findViewById(R.id.tvRecommendShare)
        tvRecommendCode = findViewById(R.id.tvRecommendCode)
        ivCancel = findViewById(R.id.ivCancel)
        // The code is shown in upper case, so a stored "ab12c" appears as "AB12C"; setting the
        // code after this line has no visible effect.
        tvRecommendCode.text = textCode.toUpperCase()

        ivCancel.onClick {
            dismiss()
        }

        tvRecommendShare.onClick {
            // Share also closes the dialog after the handler returns.
            butShare?.invoke(tvRecommendShare);
            dismiss()
        }
    }

    public fun setRecommendCode(code: String) {
        textCode = code
    }

    public fun friendsOnClick(onclick: ((View) -> Unit)): RecommendCodeDialog {
        butShare = onclick
        return this
    }
}
