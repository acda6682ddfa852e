/*
 * Default methods let an implementer wire a large back arrow and title. The implementer supplies
 * the two view properties, and initBigView must run before setBigText because it looks the views
 * up and makes the arrow finish the activity.
 */
package com.torsavan.provider.ui.bridge

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ext.onClick

import com.torsavan.provider.R

interface IBigBackLayout {
    var ivBigBack: ImageView
    var tvBigTitle: TextView
    fun initBigView(activity: Activity) {
        ivBigBack = activity.findViewById(R.id.ivBigBack)
        tvBigTitle = activity.findViewById(R.id.tvBigTitle)
        ivBigBack.onClick {
            activity.finish()
        }
    }

    fun setBigText(title: String) {
        tvBigTitle?.text = title
    }
}
