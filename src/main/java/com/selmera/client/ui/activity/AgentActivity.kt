/*
 * Shows a paged list of agent child records under a summary header with totals, all loaded through
 * AgentPresenter. A refresh resets to page 1 and asks for the summary only while isTopData is
 * false. Loading more only advances the page. Presenter callbacks fill the header, append list
 * pages, or hide the header when there are no agents. Tapping a row's call icon opens a confirm
 * dialog and then the phone dialer.
 */
package com.selmera.client.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.formatToDoubleRule
import client.xiudian_overseas.base.ext.formatToDoubleRuleNo
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.client.R
import com.selmera.client.been.AgentBeen
import com.selmera.client.been.AgentCountBeen
import com.selmera.client.mvp.agent.AgentPresenter
import com.selmera.client.mvp.agent.AgentView
import com.selmera.client.ui.adapter.AgentAdapter
import com.torsavan.provider.ui.DialogManagerUtils

import kotlinx.android.synthetic.main.activity_agent.*

class AgentActivity : BaseListMvpActivity<AgentView, AgentPresenter, AgentBeen, BaseViewHolder>(), AgentView {

    // Becomes true once the summary arrives and false again on init or when there are no agents,
    // so later refreshes skip the summary request.
    private var isTopData: Boolean = false

    override fun initAdapter(): BaseQuickAdapter<AgentBeen, BaseViewHolder> {
        return AgentAdapter()
    }

    override fun getRefreshData() {

        pageIndex = 1

        if (!isTopData) presenter.getAgentAccountAgentP(this)

        presenter.getAgentChildListP(this, pageIndex)

    }

    override fun getLoadMoreData() {
        // The page is advanced before the request, so the first load-more after a refresh asks for
        // page 2.
        pageIndex++
        presenter.getAgentChildListP(this, pageIndex)
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_agent
    }

    override fun initView() {
        super.initView()

        setEmpty(R.layout.agent_empty_content)

        isTopData = false

        autoRefresh()

        // The child click uses position to find the row in the adapter's current data.
        mAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.ivCall -> {
                    val MenBer = mAdapter?.data!![position]
                    DialogManagerUtils.getInstance().showTelPhonePop(this@AgentActivity, "${MenBer.phone}") {
                        // ACTION_DIAL only fills in the number in the dialer, and the user must
                        // still place the call.
                        var intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MenBer.phone));
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }
            }
        }

    }

    override fun getAgentCountView(acountBenn: AgentCountBeen) {
        tvUpTotal.text = "${acountBenn.upTotal.formatToDoubleRule()}"
        // A null total is turned into 0 before formatting, so the field shows a zero value and not
        // "null".
        tvDirectTotal.text = "${acountBenn.directTotal ?: 0}".formatToDoubleRuleNo()
        tvTotal.text = "${acountBenn.total ?: 0}".formatToDoubleRuleNo()

        isTopData = true
    }

    override fun getAgentListBeenView(agentBeen: MutableList<AgentBeen?>) {
        setListData(agentBeen)
    }

    override fun getNoAgentListBeenView(agentBeen: MutableList<AgentBeen>) {
        // Hides the header and resets the flag, so the next refresh asks for the summary again.
        llAgentTop.visibility =View.GONE
        isTopData = false

    }

    override fun getAgentTopVisibilityView(result: Boolean) {
        llAgentTop.visibility = if (result) View.VISIBLE else View.GONE
    }

    override fun createPresenter(): AgentPresenter {
        return AgentPresenter()
    }
}
