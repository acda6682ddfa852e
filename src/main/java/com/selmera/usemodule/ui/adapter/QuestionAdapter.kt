/*
 * Binds each QuestionBeen row to an expandable item, using the item_question layout unless another
 * is passed. The title always shows. isShowContent decides whether the content text and its
 * divider view appear, and which arrow icon is drawn.
 */
package com.selmera.usemodule.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.usemodule.R
import com.selmera.usemodule.been.json.QuestionBeen

class QuestionAdapter(res : Int = R.layout.item_question) :
    BaseQuickAdapter<QuestionBeen, BaseViewHolder>(res) {

    /**
     * Runs for every bound row and force-unwraps both holder and item, so a null from the base
     * adapter throws here. Each branch sets visibility and icon both ways because recycled holders
     * keep whatever state they last showed.
     */
    override fun convert(holder: BaseViewHolder?, item: QuestionBeen?) {
        val tvTitle = holder!!.itemView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = item!!.title
        val tvContent = holder.itemView.findViewById<TextView>(R.id.tvContent)
        val ivDirection = holder.itemView.findViewById<ImageView>(R.id.ivDirection)
        val vContent = holder.itemView.findViewById<View>(R.id.vContent)
        tvContent.text = item.content
        if (item.isShowContent) {
            tvContent.visibility = View.VISIBLE
            vContent.visibility = View.VISIBLE
            ivDirection.setImageResource(R.drawable.icon_down)
        } else {
            tvContent.visibility = View.GONE
            vContent.visibility = View.GONE
            ivDirection.setImageResource(R.drawable.icon_up)
        }
    }
}
