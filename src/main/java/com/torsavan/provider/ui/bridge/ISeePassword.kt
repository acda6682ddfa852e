/*
 * Toggles an EditText between masked and visible text on taps of an ImageView, starting masked
 * with the icon_see_no_pass image.
 */
package com.torsavan.provider.ui.bridge

import android.text.InputType
import android.widget.EditText
import android.widget.ImageView

import client.xiudian_overseas.base.ext.onClick

import com.torsavan.provider.R

interface ISeePassword  {
  fun seePassword(edit: EditText, iv: ImageView) {
        iv.setImageResource(R.drawable.icon_see_no_pass)
        edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        iv.onClick {
            // Only the exact combined class-and-password value counts as masked; any other
            // inputType is treated as visible, so the next tap masks it.
            if (edit.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                edit.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv.setImageResource(R.drawable.icon_see_pass)
            } else {
                edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv.setImageResource(R.drawable.icon_see_no_pass)
            }
        }
    }
}
