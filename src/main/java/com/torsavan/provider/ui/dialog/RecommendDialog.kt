/*
 * Shows a recommender's name and phone number and offers to open the phone dialer for that number.
 * setRecommendData stores both strings, and initView copies them into the text views once, so
 * setRecommendData has to be called before initView.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.torsavan.provider.R
import me.grantland.widget.AutofitTextView

class RecommendDialog(context: Context) : BaseDialog(context, R.style.CustomDialog) {

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvRecommendName: AutofitTextView
    private lateinit var tvRecommendPhone: TextView
    private var name: String = ""
    private var phone: String = ""

    override fun initDialogLayout(): Int {
        return R.layout.dialog_recommender
    }

    override fun initView() {
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)
        tvRecommendName = findViewById(R.id.tvRecommendName)
        tvRecommendPhone = findViewById(R.id.tvRecommendPhone)

        tvRecommendName.text = name
        tvRecommendPhone.text = phone

        tvConfirm.onClick {
            dismiss()
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // a phone of "5550100" becomes the URI "tel:5550100".
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            // NEW_TASK lets startActivity work when the dialog's context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }

        tvCancel.onClick {
            dismiss()
        }
    }

    public fun setRecommendData(name: String, phone: String) {
        this.name = name
        this.phone = phone
    }
}
