/*
 * Binds notice rows with their time, subject and body. Tapping a row opens NoticeDetailActivity
 * for that notice, passing the NoticeBean under the "item" extra through Anko's startActivity on
 * the given context.
 */
package com.selmera.client.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.NoticeBean
import com.selmera.client.ui.activity.NoticeDetailActivity

import org.jetbrains.anko.startActivity

import client.xiudian_overseas.base.listeners.MyClickListener

class NoticeAdapter(var content: Context, var res: Int = R.layout.item_notice) : BaseQuickAdapter<NoticeBean, BaseViewHolder>(res) {

    override fun convert(helper: BaseViewHolder?, item: NoticeBean?) {
        // Rows with a null holder or item are left unbound and get no click listener.
        if (helper != null) {
            if (item != null) {
                helper.itemView.let {
                    it.findViewById<TextView>(R.id.tvItemTime).text = item.showTime
                    it.findViewById<TextView>(R.id.tvItemTitle).text = item.subject
                    it.findViewById<TextView>(R.id.tvItemContext).text = item.body
                }
                // A new listener is set on every bind and replaces the old one, so a recycled row
                // opens the notice it now shows; the fixed 0 passed here is not used by
                // onClickItem.
                helper.itemView.setOnClickListener(object : MyClickListener<BaseViewHolder, NoticeBean>(helper, item, 0) {
                    override fun onClickItem(view: View?, holder: BaseViewHolder?, bean: NoticeBean?, position: Int) {
                        content.startActivity<NoticeDetailActivity>("item" to bean)
                    }
                })
            }
        }
    }
}
