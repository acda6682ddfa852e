/*
 * Binds one AgentListBeen into a row: name, phone, order count, a label chosen by orderStatus, and
 * a grid listing the agent's equipment models. Each bind puts a fresh AgentModelAdapter on the
 * nested grid, so the grid always shows the current item's models and never those of a recycled
 * row.
 */
package com.alnerex.merchant.ui.adapter

import android.content.Context
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.widget.NoGridView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.AgentListBeen

import me.grantland.widget.AutofitTextView

class AgentOrderAdapter(var context : Context, res : Int) : BaseQuickAdapter<AgentListBeen, BaseViewHolder>(res) {
 override fun convert(helper: BaseViewHolder?, item: AgentListBeen?) {
  helper!!.itemView.findViewById<TextView>(R.id.tvName).text = item!!.name
  helper.itemView.findViewById<TextView>(R.id.tvPhone).text = item.tel
  helper.itemView.findViewById<AutofitTextView>(R.id.tvOrderSum).text = item.num.toString()
  // Status 3 shows the all-orders label, 2 today's orders and 1 being lent. Any other value leaves
  // tvType with whatever text it already holds.
  when (item.orderStatus) {
   3 -> helper.itemView.findViewById<TextView>(R.id.tvType).text = "${resStr(context, R.string.all_orders)}"
   2 -> helper.itemView.findViewById<TextView>(R.id.tvType).text = "${resStr(context, R.string.today_order)}"
   1 -> helper.itemView.findViewById<TextView>(R.id.tvType).text = "${resStr(context, R.string.being_lent)}"
  }
  helper.itemView.findViewById<TextView>(R.id.tvOwnDevice).text = resStr(context, R.string.equipments_owned) + "："
  // The grid gets an adapter with the models when models holds text; otherwise it gets an empty
  // adapter.
  if (item.models != null && isNotNullOrEmpty(item.models)){

      // Splitting on commas turns "A,B" into ["A","B"]. Empty pieces are kept, so "A,,B" gives an
      // empty middle entry.
      val eqModelList = item.models?.split(",")

      // The pieces are copied into a mutable list, which is then handed to the grid's adapter.
      var list:MutableList<String> = mutableListOf()
      eqModelList?.forEach {
          list.add(it)
      }
      helper.itemView.findViewById<NoGridView>(R.id.gvEq).adapter = AgentModelAdapter(mContext,list)
  } else {
      // With no models the grid still gets an adapter, an empty one, so it shows no rows instead
      // of keeping an older list.
      helper.itemView.findViewById<NoGridView>(R.id.gvEq).adapter = AgentModelAdapter(mContext, mutableListOf())
  }

 }

}
