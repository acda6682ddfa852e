/*
 * Runs an activity that shows a paged, pull-to-refresh grid and ties it to a presenter through an
 * MVP delegate. initViewInstanceState starts the delegate, and initView finds the refresh layout,
 * grid and loading layout, then attaches the subclass adapter and the refresh listeners. A
 * pull-down resets pageIndex and calls getRefreshData, while a pull-up advances pageIndex and
 * calls getLoadMoreData. Subclasses pass each fetched page to setNewData, which replaces or
 * appends mDatas, switches the loading layout and ends the animations. The isRefresh flag is
 * shared between the listeners and setNewData/setRvStatus to decide whether old rows are
 * discarded.
 */
package client.xiudian_overseas.base.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.common.IPageManager
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.LineGridView
import client.xiudian_overseas.base.widget.LoadingRefreshHeader

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

import ezy.ui.layout.LoadingLayout

/**
 * 封装刷新布局GridView Mvp形式的BeseActivity
 * @param V View
 * @param P Presenter
 * @param D 数据类
 * @property grid LineGridView
 * @property mRefresh SmartRefreshLayout
 * @property adapter BaseAdapter?
 * @property mDatas ArrayList<D>
 * @property pageIndex Int
 * @property pageSize Int
 * @property isRefresh Boolean
 * @property mvpDelegate IActivityDelegate<V, P>?
 * @property presenter P?
 * @property frame_loading LoadingLayout?
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseGridMvpActivity<V : IBaseView, P : BasePresenter<V>, D> : BaseActivity(),
    IBaseView, MvpCallBack<V, P>, IPageManager {

    //<editor-fold defaultstate="collapsed" desc="布局控件">
    protected var grid: LineGridView? = null
    protected var mRefresh: SmartRefreshLayout? = null
    protected var adapter: BaseAdapter? = null
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="数据">
    protected var mDatas: ArrayList<D> = ArrayList()
    /**
     * Page number sent by subclasses: 1 after a pull-down, then 2, 3 and so on for each pull-up.
     */
    override var pageIndex = 1
    override var pageSize = 20

    /**
     * Set true only by the pull-down listener and reset to false once setNewData or setRvStatus
     * has cleared the old rows, so the next result replaces the list instead of appending.
     */
    private var isRefresh = false
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Mvp模式初始化">
    private var mvpDelegate: IActivityDelegate<V, P>? = null
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        // The delegate is created on first use and reused, so onCreate and onDestroy reach the
        // same instance.
        getMVPDelegate().onCreate(savedInstanceState)
    }
    private var presenter: P? = null

    override fun setPresenter(presenter: P) {
        this.presenter=presenter
    }
    override fun createPresenter(): P  {
        // Throws if setPresenter has not already stored a presenter.
        return presenter!!
    }

    override fun getPresenter(): P = presenter!!

    /**
     * Unchecked cast: the subclass must itself implement V, or a ClassCastException follows when
     * the view is used.
     */
    override fun getMvpView(): V = this as V

    override fun createView(): V = this as V

    private fun getMVPDelegate(): IActivityDelegate<V, P> {
        if (mvpDelegate == null) {
            mvpDelegate = BaseMvpDelegate(this)
        }
        return mvpDelegate!!
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="初始化控件">
    override fun initView() {
        initRefreshView()
    }

    private fun initRefreshView() {
        //初始化上下拉刷新样式
        mRefresh = findViewById<View>(R.id.refresh) as SmartRefreshLayout
        mRefresh?.setRefreshHeader(LoadingRefreshHeader(this))
        mRefresh?.setRefreshFooter(ClassicsFooter(this))
        grid=findViewById<View>(R.id.grid) as LineGridView
        frame_loading=findViewById<View>(R.id.frame_loading) as LoadingLayout
        frame_loading?.setLoading(R.layout.item_loading)
        frame_loading?.setEmpty(R.layout.common_empty_content)

        //加载布局
        setAdapter()
        // Runs after the adapter is attached, so a refresh started from a listener always finds an
        // adapter to notify.
        initRefreshListener()
    }

    /**
     * 设置Adapter
     */
    private fun setAdapter() {
        adapter = initAdapter()
        grid?.adapter = adapter
    }

    /**
     *初始化Adapter
     */
    abstract fun initAdapter():BaseAdapter
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="刷新加载">
    //刷新
    protected fun autoRefresh() {
        mRefresh?.autoRefresh()
    }

    private fun initRefreshListener() {
        //下拉刷新
        mRefresh?.apply {
            setOnRefreshListener {
                pageIndex=1
                isRefresh = true
                getRefreshData()
            }
            //加在更多
            setOnLoadMoreListener {
                // Each pull-up moves to the next page, e.g. pageIndex 1 becomes 2; a pull-down
                // sets it back to 1.
                pageIndex++
                isRefresh = false
                getLoadMoreData()
            }
        }

    }

    /**
     * 子类需重写获取刷新数据
     */
    abstract fun getRefreshData()

    /**
     * 获取加载更多
     */
    abstract fun getLoadMoreData()

    /**
     * 设置控件状态
     */
    protected fun setRvStatus() {
        // Still true only when a refresh returned no rows, so the stale list is emptied here.
        if (isRefresh) {
            mDatas.clear()
            adapter?.notifyDataSetChanged()
            isRefresh = false
        }
       grid?.visibility = View.VISIBLE //显示列表
        //结束刷新和加载动画
        mRefresh?.finishRefresh()
        mRefresh?.finishLoadMore()

        // An empty list hides the grid, leaving the loading layout's empty view visible.
        if (mDatas.size == 0) grid!!.visibility = View.GONE
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="数据操作">
    /**
     * 显示数据
     * @param newList List<D>
     */
    protected fun setNewData(newList: List<D>?) {
        if (newList == null || newList.isEmpty()) {//数据源为空
            // On a refresh the empty view is shown even when old rows exist, since setRvStatus
            // then clears them; on a load more with existing rows the list stays.
            if (isRefresh || mDatas.isEmpty()) frame_loading?.showEmpty()
            // No more pages are requested once a page comes back empty.
            enableLoadMore(false)
            setRvStatus()
        }else {
            enableLoadMore(true)
            if (isRefresh) {
                mDatas.clear()
                adapter !!. notifyDataSetChanged()
                isRefresh = false
            }
            // Rows are appended, e.g. a refresh of 20 rows gives 20 and a following load more of 5
            // gives 25.
            mDatas.addAll(newList)
            adapter ?.notifyDataSetChanged()
            //状态的更改
            frame_loading?.showContent()
            setRvStatus()
        }
    }

    /**
     * Assigned in initRefreshView; setNewData uses it to switch between the empty view and
     * content.
     */
    private var frame_loading:LoadingLayout?=null

    /**
     * 设置下拉刷新
     * @param isRefresh Boolean
     */
    protected fun enableRefresh(isRefresh: Boolean) {
        mRefresh?.setEnableRefresh(isRefresh)
    }

    /**
     * 设置上拉加载
     * @param isLoadMore Boolean
     */
    protected fun enableLoadMore(isLoadMore: Boolean) {
        mRefresh?.setEnableLoadMore(isLoadMore)
    }

    /**
     * 同时设置下拉刷新和上拉加载
     * @param enable Boolean
     */
    protected fun enableRefreshAndLoadMore(enable: Boolean) {
        enableRefresh(enable)
        enableLoadMore(enable)
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Toast加载">
    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this,msg)
    }
    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun onError() {
        super.onError()
    }

    override fun singleView(msg: String, isShowLoading: Boolean) {
        super.singleView(msg, isShowLoading)
    }
    //</editor-fold>

    override fun onDestroy() {
        super.onDestroy()
        // Releases the delegate after the base activity's own teardown.
        getMVPDelegate().onDestroy()
    }

}
