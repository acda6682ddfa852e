/*
 * Shows the details of a single notice or system message passed in as a serializable intent extra.
 * initIntentData reads the optional "item" and "item_msg" extras into the fields, and setBean then
 * fills the title, time and body views. If both extras are present, the system message's values
 * overwrite the notice's. Only a system message is marked as read, through the presenter, using
 * its code.
 */
package com.selmera.client.ui.activity

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.selmera.client.R
import com.selmera.client.been.NoticeBean
import com.selmera.client.been.SysMsgBean
import com.selmera.client.mvp.notic.NoticePresenter
import com.selmera.client.mvp.notic.NoticeView

import kotlinx.android.synthetic.main.activity_noticedetail.*

class NoticeDetailActivity : BaseMvpActivity<NoticeView, NoticePresenter<NoticeBean>>(), NoticeView {
    /*获取详情消息*/
    var item: NoticeBean? = null
    var itemMsg: SysMsgBean? = null

    override fun createPresenter(): NoticePresenter<NoticeBean> {
        return NoticePresenter()
    }

    override fun initView() {

        setBean()
    }

    override fun initIntentData(intent: Intent) {
        // Each extra is optional, and a missing one leaves its field null, so setBean skips that
        // object.
        if(intent.hasExtra("item")){
            item = intent.getSerializableExtra("item") as NoticeBean?
        }
        if(intent.hasExtra("item_msg")){
            itemMsg = intent.getSerializableExtra("item_msg") as SysMsgBean?
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_noticedetail
    }

    override fun getList(list: List<NoticeBean>?) {}

    private fun setBean() {
        item?.let {
            tvDetailTitle.text = it.subject
            tvDetailTime.text = it.gmtCreate
            tvDetailContext.text = it.body
        }

        itemMsg?.let {
            tvDetailTitle.text = it.title
            tvDetailTime.text = it.gmtCreate
            tvDetailContext.text = it.content
            // The code is turned into a string for the read request, so a null code is sent as
            // "null".
            presenter.setReadM(this,"${it.code}")
        }
    }
}
