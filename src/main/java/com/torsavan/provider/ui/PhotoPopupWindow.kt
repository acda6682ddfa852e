package com.torsavan.provider.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.torsavan.provider.R

/**
 * 选择图片来源的底部弹窗：拍照（llTakePhoto）、相册（llPhoto）、取消
 *
 * Both choices go to the given listener, which tells them apart by view id; cancel and a tap
 * outside only close the window.
 */
class PhotoPopupWindow(activity: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(activity) {

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null)
        view.findViewById<View>(R.id.llTakePhoto).setOnClickListener(itemsOnClick)
        view.findViewById<View>(R.id.llPhoto).setOnClickListener(itemsOnClick)
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }
}
