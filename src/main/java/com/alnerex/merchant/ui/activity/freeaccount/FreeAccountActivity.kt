/*
 * Shows a paged list of free accounts and lets each row be deleted or edited. A refresh resets
 * pageIndex to 1 and a load-more increments it, and both ask the presenter for that page. The
 * presenter answers through getFreeAccountList, which hands the rows to the base list and sets the
 * toolbar's right title. A row's button either asks the presenter to delete the account, whose
 * success callback calls autoRefresh, or opens FreeTimeActivity with request code 100, whose
 * RESULT_OK return also refreshes. The toolbar's right action and the empty-state click both open
 * FreeRuleActivity.
 */
package com.alnerex.merchant.ui.activity.freeaccount

import android.content.Intent
import android.view.View
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.FreeAccoutBean
import com.alnerex.merchant.mvp.free_account.FreeAccountPresenter
import com.alnerex.merchant.mvp.free_account.FreeAccountView
import com.alnerex.merchant.ui.activity.freetime.FreeTimeActivity
import com.alnerex.merchant.ui.adapter.FreeAccoutAdapter
import kotlinx.android.synthetic.main.activity_free_account.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 免费账户列表
 */
class FreeAccountActivity:
        BaseListMvpActivity<FreeAccountView, FreeAccountPresenter, FreeAccoutBean, BaseViewHolder>(),
        FreeAccountView {

    /**
     * 获取免费账户 List 回调
     */
    override fun getFreeAccountList(mlist: List<FreeAccoutBean>) {
        setListData(mlist)
        // 判断是否加载出免费信息 出了就出现右侧说明 反之..则否
        if (mAdapter?.data!!.size == 0) {
            navFree.modifyRightTitle("")
        } else {
            navFree.modifyRightTitle("说明")
        }
    }

    /**
     * 账户删除后回调
     */
    override fun toAccountDelSuccess() {
        autoRefresh()
    }

    override fun getRefreshData() {
        // Paging restarts at 1 on refresh, and load-more advances pageIndex before requesting, so
        // the value sent is always the page wanted next.
        pageIndex = 1
        getListData()
    }

    override fun getLoadMoreData() {
        pageIndex++
        getListData()
    }

    /**
     * 获取免费列表信息
     */
    private fun getListData() {
        presenter.getfreeAccountlist(context = this, page = pageIndex)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_free_account
    }

    override fun initView() {
        super.initView()
        // 设置数据为空时适配器上显示的布局
        setEmpty(R.layout.freeaunot_empty_content)
        autoRefresh()
        // 删除 或 修改免费时间
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            if (view?.id == R.id.btn) {
                val mList = mAdapter?.data ?: throw NullPointerException()
                val bean = mList[i]  // item
                // Rows marked "无效" are deleted and any other row is edited; isUpdate is false only
                // while the row's status is "待审核".
                if ("无效" == bean.isInvalid) {
                    // 删除免费账户
                    presenter.toAccountDel(context = this, id = bean.id)
                } else {
                    // 编辑账户
                    val isUpdate = "待审核" != bean.status
                    startActivityForResult<FreeTimeActivity>(100,
                            "item" to bean, "isUpdate" to isUpdate)
                }
            }
        }
        // 免费时间规则
        navFree.setINavRightOnClick { startActivity<FreeRuleActivity>() }
    }

    override fun initAdapter(): BaseQuickAdapter<FreeAccoutBean, BaseViewHolder> {
        return FreeAccoutAdapter(this)
    }

    override fun initIntentData(intent: Intent) {}

    override fun createPresenter(): FreeAccountPresenter {
        return FreeAccountPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed so that only the edit screen launched with code 100 and returning
        // RESULT_OK reloads the list.
        if ((resultCode == RESULT_OK) && (requestCode == 100)) {
            // 编辑免费时间成功后返回到这里 自动刷新
            autoRefresh()
        }
    }

    /**
     * 如果没有数据，点击没有数据的布局进入规则界面
     */
    fun onClickFreeAtEmpty(view: View) {
        startActivity<FreeRuleActivity>()
    }
}
