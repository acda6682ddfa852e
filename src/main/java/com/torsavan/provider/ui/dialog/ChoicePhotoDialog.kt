/*
 * Presents a bottom-anchored choice between camera and photo library, plus a cancel entry. Callers
 * register handlers through the chainable cameraOnClick and photoOnClick, each returning the
 * dialog itself. initView wires the text views so that a tap passes the tapped view to its
 * handler, if one is set, and then dismisses the dialog.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.torsavan.provider.R

class ChoicePhotoDialog(context: Context) : BaseDialog(context, R.style.CustomDialogAndAnim) {

    private lateinit var tvCamera: TextView
    private lateinit var tvPhoto: TextView
    private var onclickCamera: ((View) -> Unit)? = null
    private var onclickPhoto: ((View) -> Unit)? = null

    override fun initDialogLayout(): Int {
        return R.layout.dialog_choice_photo
    }

    override fun initView() {
        initLocation(Gravity.BOTTOM, 1, 0)
        findViewById<TextView>(R.id.tvCancel).findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        tvCamera = findViewById(R.id.tvCamera)
        tvCamera.setOnClickListener {
            // The handler runs before dismiss, so the dialog is still showing while it runs; with
            // no handler registered, the tap only closes the dialog.
            onclickCamera?.invoke(tvCamera)
            dismiss()
        }
        tvPhoto = findViewById(R.id.tvPhoto)
        tvPhoto.setOnClickListener {
            onclickPhoto?.invoke(tvPhoto)
            dismiss()
        }
    }

    public fun cameraOnClick(onclick: ((View) -> Unit)): ChoicePhotoDialog {
        onclickCamera = onclick
        return this
    }

    public fun photoOnClick(onclick: ((View) -> Unit)): ChoicePhotoDialog {
        onclickPhoto = onclick
        return this
    }

}
