/*
 * Lists common questions that expand or collapse on tap, and offers a button that dials customer
 * service. A refresh asks QuestionPresenter for the list, which comes back through
 * questionListView into setListData. Load-more never fetches anything: it passes null and switches
 * paging off, so the whole list comes from the single refresh request.
 */
package com.selmera.usemodule.ui.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selmera.usemodule.R
import com.selmera.usemodule.been.json.QuestionBeen
import com.selmera.usemodule.ui.adapter.QuestionAdapter
import com.torsavan.provider.ui.DialogManagerUtils
import com.alnerex.use_center.mvp.person_qusetion.QuestionPresenter
import com.alnerex.use_center.mvp.person_qusetion.QuestionView
import kotlinx.android.synthetic.main.activity_question.*

class QuestionActivity : BaseListMvpActivity<QuestionView, QuestionPresenter, QuestionBeen, BaseViewHolder>(), QuestionView {
    override fun initAdapter(): BaseQuickAdapter<QuestionBeen, BaseViewHolder> {
        return QuestionAdapter()
    }

    override fun getRefreshData() {
        presenter.getQuestionListP(this)
    }

    override fun getLoadMoreData() {
        // Every question arrives with the refresh, so a load-more request only ends paging.
        setListData(null)
        enableLoadMore(false)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_question
    }

    override fun initView() {
        super.initView()

        autoRefresh()

        // Flips isShowContent on the tapped item and redraws every row, so the adapter picks up
        // the new state of that question.
        mAdapter?.setOnItemClickListener { adapter, view, i ->
            mAdapter?.data!![i].isShowContent = !mAdapter?.data!![i].isShowContent
            mAdapter?.notifyDataSetChanged()
        }

        nav.modifyTitle(resStr(R.string.common_problems))
        val tvCallKf : TextView = findViewById(R.id.tvCallKf)
        tvCallKf.onClick {
            // Taken from the call_num string resource and passed both to the confirmation dialog
            // and to the tel: URI below.
            val phoneNumber = resStr(R.string.call_num)
            DialogManagerUtils.getInstance().showTelPhonePop(this, phoneNumber) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call itself.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$phoneNumber")
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun createPresenter(): QuestionPresenter = QuestionPresenter()

    // Passes the presenter's result straight to the base list handling.
    override fun questionListView(questionListBeen: List<QuestionBeen>) {
        setListData(questionListBeen)
    }
}
