package com.alnerex.merchant.been

import android.view.View

/**
 * One button of ChoiceLayout: its label and its click action. inItColor 0 keeps the button's own
 * text colour.
 */
class ChoiceInfoBean(var title: String, var listener: View.OnClickListener) {
    var inItColor: Int = 0
}
