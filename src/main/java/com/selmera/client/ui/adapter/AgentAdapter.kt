/*
 * Binds one agent record per list row: name, phone, registration time and several totals, each
 * passed through a formatting extension before it is displayed. The agent level label is shown
 * only when the record has a level. The call icon is registered as a child click target, so taps
 * on it reach the adapter's item child listener.
 */
package com.selmera.client.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ext.formatToDoubleRule
import client.xiudian_overseas.base.ext.formatToDoubleRuleNo
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.strNoDataShortTermLong
import client.xiudian_overseas.base.ext.strNoInformation_

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.AgentBeen

class AgentAdapter(res: Int = R.layout.item_agent) : BaseQuickAdapter<AgentBeen, BaseViewHolder>(res) {

    @SuppressLint("SetTextI18n")
    override fun convert(hollder: BaseViewHolder?, bean: AgentBeen?) {
        // A null holder or bean leaves the row untouched.
        if (bean != null && hollder != null) {
            hollder.let {
                it.itemView.let {
                    it.findViewById<TextView>(R.id.tvName).text = bean.name.strNoInformation_()
                    it.findViewById<TextView>(R.id.tvPhone).text = bean.phone
                    it.findViewById<TextView>(R.id.tvRegisterTime).text = "注册时间：${bean.createTime.strNoDataShortTermLong()}"
                    it.findViewById<TextView>(R.id.tvTotal).text = bean.total.formatToDoubleRuleNo()
                    it.findViewById<TextView>(R.id.tvUnfoldTotal).text = bean.unfoldTotal.formatToDoubleRuleNo()
                    it.findViewById<TextView>(R.id.tvUpTotal).text = bean.upTotal.formatToDoubleRule()
                    it.findViewById<TextView>(R.id.tvAgentProfit).text = bean.totalTurnover.formatToDoubleRule()
                    it.findViewById<TextView>(R.id.tvFlowingWater).text = bean.totalAmount.formatToDoubleRule()
                    // Both branches set the visibility, so a recycled row never keeps the level
                    // label of a previously bound agent.
                    if (bean.agentLevel.isNotNullOrEmpty()) {
                        it.findViewById<TextView>(R.id.tvAgentLevel).text = bean.agentLevel
                        it.findViewById<TextView>(R.id.tvAgentLevel).visibility = View.VISIBLE
                    } else
                        it.findViewById<TextView>(R.id.tvAgentLevel).visibility = View.GONE
                }
            }
            // Clicks on the call icon are reported through the adapter's item child click listener
            // instead of being handled here.
            hollder.addOnClickListener(R.id.ivCall)
        }

    }

}
