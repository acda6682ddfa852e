/*
 * Offers two share targets at the bottom of the screen plus a cancel entry, following the same
 * pattern as the photo chooser. friendsOnClick and goodFriendOnClick store optional handlers and
 * return the dialog for chaining. initView attaches listeners that forward the tapped view to the
 * stored handler and then dismiss the dialog.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.torsavan.provider.R

class ChoiceShareDialog(context: Context) : BaseDialog(context, R.style.CustomDialogAndAnim) {

    private lateinit var tvFriends: TextView
    private lateinit var tvGoodFriend: TextView
    private var onclickFriends: ((View) -> Unit)? = null
    private var onclickGoodFriend: ((View) -> Unit)? = null

    override fun initDialogLayout(): Int {
        return R.layout.dialog_choice_share
    }

    override fun initView() {
        initLocation(Gravity.BOTTOM, 1, 0)
        findViewById<TextView>(R.id.tvCancel).findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        tvFriends = findViewById(R.id.tvFriends)
        // The lambda reads onclickFriends at tap time, so a handler registered after initView
        // still takes effect.
        tvFriends.setOnClickListener {
            onclickFriends?.invoke(tvFriends)
            dismiss()
        }
        tvGoodFriend = findViewById(R.id.tvGoodFriend)
        tvGoodFriend.setOnClickListener {
            onclickGoodFriend?.invoke(tvGoodFriend)
            dismiss()
        }
    }

    public fun friendsOnClick(onclick: ((View) -> Unit)): ChoiceShareDialog {
        onclickFriends = onclick
        return this
    }

    public fun goodFriendOnClick(onclick: ((View) -> Unit)): ChoiceShareDialog {
        onclickGoodFriend = onclick
        return this
    }

}
