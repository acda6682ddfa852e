/*
 * Renders each SysMsgBean into an item_notice row with time, title, text and an unread marker, and
 * makes the whole row open NoticeDetailActivity with the message as the "item_msg" extra. The
 * click listener is replaced on each bind, so a recycled row opens the item it currently shows.
 */
package com.selmera.client.ui.adapter

import android.content.Context
import android.view.View

import client.xiudian_overseas.base.listeners.MyClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.SysMsgBean
import com.selmera.client.ui.activity.NoticeDetailActivity
import kotlinx.android.synthetic.main.item_notice.view.*

import org.jetbrains.anko.startActivity

class SysMsgListAdapter(var content:Context, var res:Int = R.layout.item_notice) : BaseQuickAdapter<SysMsgBean,BaseViewHolder>(res){

    override fun convert(helper: BaseViewHolder?, item: SysMsgBean?) {
        // A null holder or item leaves the row unbound rather than throwing.
        if (helper == null || item == null){
            return
        }

        helper.itemView.tvItemTime.text = item.gmtCreate
        helper.itemView.tvItemTitle.text = item.title
        helper.itemView.tvItemContext.text = item.content

        // Unread messages show the status marker
        if (item.read == 0){
            helper.itemView.vMsgStatus.visibility  = View.VISIBLE
        }else{
            // GONE rather than INVISIBLE, so read rows take no space for the marker; any read
            // value other than 0, e.g. 1, counts as read.
            helper.itemView.vMsgStatus.visibility = View.GONE
        }

        helper.itemView.setOnClickListener(object :MyClickListener<BaseViewHolder, SysMsgBean>(helper,item,0){
            override fun onClickItem(view: View?, holder: BaseViewHolder?, bean: SysMsgBean?, i: Int) {
                val it = content
                it.startActivity<NoticeDetailActivity>("item_msg" to bean )

            }
        })

    }

}
