/*
 * Shows a dialog_vip dialog with one text line and a button that dismisses it.
 */
package com.selmera.client.ui.dialog

import android.content.Context

import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ui.dialog.BaseDialog

import com.selmera.client.R
import kotlinx.android.synthetic.main.dialog_vip.*

class VipDialog(context: Context) : BaseDialog(context,R.style.custom_dialog2) {
    private var vipText = ""
    override fun initView() {
       onClick(tvVipKnow){
           dismiss()
       }
        tvVipText.text = vipText
    }

    override fun initDialogLayout(): Int = R.layout.dialog_vip

    // Only stores the text; it reaches tvVipText when initView runs.
    fun setVipTextContent(text:String){
        vipText = text
    }


}
