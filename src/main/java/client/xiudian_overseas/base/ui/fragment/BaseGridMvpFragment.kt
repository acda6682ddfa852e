/*
 * Provides an abstract MVP fragment that shows paged data in a grid with pull-to-refresh,
 * load-more and loading/empty states. Subclasses supply the adapter and the two fetch methods. The
 * refresh listener resets pageIndex to 1 and sets a refresh flag, while the load-more listener
 * increments pageIndex. Each fetched page must be passed back through setNewData, which replaces
 * or appends rows and decides whether more pages may load. The MVP delegate is created when
 * instance state is initialised and destroyed in onDestroy, and setPresenter must run before the
 * presenter is read.
 */
package client.xiudian_overseas.base.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.common.IPageManager
import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.BaseFragment
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.LineGridView
import client.xiudian_overseas.base.widget.LoadingRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import ezy.ui.layout.LoadingLayout

/*
 * MVP模式的Fragment
 */
abstract class BaseGridMvpFragment<V : IBaseView, P : BasePresenter<V>, D> : BaseFragment(), IBaseView, MvpCallBack<V, P>,
    IPageManager {
    protected var mRefresh //刷新加载更多
            : SmartRefreshLayout? = null
    protected var grid: LineGridView? = null
    protected var adapter //列表适配器
            : BaseAdapter? = null

    //列表数据
    var mDatas = ArrayList<D>()
        protected set

    //页面索引 下拉刷新重置为1，加载更多+1
    override var pageIndex = 1

    //每页条数
    override var pageSize = 20
    private var mvpDelegate: IActivityDelegate<V, P>? = null
    private var presenter: P? = null
    /**
     * Stays true from a pull-to-refresh until the next result arrives, so old rows are dropped
     * only when new data comes back, not when the refresh starts.
     */
    private var isRefresh = false
    private var frame_loading // 自定义的多状态切换View
            : LoadingLayout? = null

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        getMVPDelegate().onCreate(savedInstanceState)
    }

    /**
     * Creates the delegate lazily and keeps it, so onCreate and onDestroy act on the same
     * instance.
     */
    private fun getMVPDelegate(): IActivityDelegate<V, P> {
        if (mvpDelegate == null) {
            mvpDelegate = BaseMvpDelegate<V, P>(this)
        }
        return mvpDelegate!!
    }


    /**绑定XML*/
    override fun initView(view: View) {
        initRefreshView(view)
    }

    /**
     * The layout must contain refresh, grid and frame_loading views, and the fragment must be
     * attached; otherwise the non-null assertions throw.
     */
    private fun initRefreshView(view: View) = with(view) {
        mRefresh = findViewById(R.id.refresh)
        mRefresh!!.setRefreshHeader(LoadingRefreshHeader(this@BaseGridMvpFragment.context!!))
        mRefresh!!.setRefreshFooter(ClassicsFooter(activity))
        grid = findViewById(R.id.grid)
        frame_loading = findViewById(R.id.frame_loading)
        frame_loading!!.setLoading(R.layout.item_loading)
        frame_loading!!.setEmpty(R.layout.common_empty_content)
        setAdapter()
        initRefreshListener()//刷新监听
    }

    private fun setAdapter() {
        adapter = initAdapter()
        grid?.adapter = adapter
    }

    //初始化 列表adapter
    abstract fun initAdapter(): BaseAdapter

    protected fun autoRefresh() {
        mRefresh?.autoRefresh()
    }

    //初始化刷新监听
    private fun initRefreshListener() {
        mRefresh?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageIndex = 1
                isRefresh = true
                getRefreshData()
            }
        })
        mRefresh?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // getLoadMoreData is expected to read the already incremented pageIndex to pick
                // the next page.
                pageIndex++
                isRefresh = false
                getLoadMoreData()
            }
        })
    }

    /**
     * Ends both the refresh and load-more animations whatever the outcome, clears the list if a
     * refresh is still pending, and hides the grid when no rows remain.
     */
    private fun setRvStatus() {
        if (isRefresh) {
            mDatas.clear()
            adapter!!.notifyDataSetChanged()
            isRefresh = false
        }
        grid!!.visibility = View.VISIBLE
        mRefresh!!.finishRefresh()
        mRefresh!!.finishLoadMore()
        if (mDatas.size == 0) grid!!.visibility = View.GONE
    }

    /**
     * Call this with each fetched page. Null and empty lists are treated the same way.
     */
    protected fun setNewData(newList: List<D>?) {
        if (!newList.isNullOrEmpty()) {
            if (isRefresh) {
                mDatas.clear()
                adapter!!.notifyDataSetChanged()
                isRefresh = false
            }
            mDatas.addAll(newList)
            // This is integer division of the total rows by the page count. For example, 35 rows
            // on page 2 gives 17, which is less than 20, so load-more is disabled; 40 rows on page
            // 2 gives 20, so it stays enabled.
            if (mDatas.size / pageIndex < pageSize) {
                enableLoadMore(false)
            } else {
                enableLoadMore(true)
            }
            adapter!!.notifyDataSetChanged()
            frame_loading?.showContent()//正常
            setRvStatus()
        } else {
            // An empty page means there is nothing further, so load-more turns off. If a refresh
            // was pending, setRvStatus clears the old rows, which leads to the empty view.
            enableLoadMore(false)
            setRvStatus()
            if (mDatas.size > 0 && !mDatas.isEmpty()) {
                //已有数据，只是没有更多了
            } else {
                frame_loading?.showEmpty()//空数据
            }
        }
    }

    //是否允许刷新
    protected fun enableRefresh(isRefresh: Boolean) {
        mRefresh?.setEnableRefresh(isRefresh)//是否启用下拉刷新功能
    }

    //是否允许加载更多
    protected fun enableLoadMore(isLoadMore: Boolean) {
        mRefresh?.setEnableLoadMore(isLoadMore);//是否启用上拉加载功能
    }

    //是否允许加载更多和刷新
    protected fun enableRefreshAndLoadMore(enable: Boolean) {
        enableRefresh(enable)
        enableLoadMore(enable)
    }

    //下拉刷新
    abstract fun getRefreshData()

    //加载更多
    abstract fun getLoadMoreData()


    /**Presenter相关 */
    override fun setPresenter(presenter: P) {
        this.presenter = presenter
    }

    override fun createView(): V {
        // V is erased at runtime, so this cast is unchecked and relies on the subclass
        // implementing V.
        return this as V
    }

    override fun createPresenter(): P {
        // Returns whatever setPresenter stored; it throws if setPresenter has not been called yet.
        return presenter!!
    }

    override fun getPresenter(): P {
        return presenter!!
    }

    override fun getMvpView(): V {
        return this as V
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(context!!, msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the delegate after the base fragment's own teardown.
        getMVPDelegate().onDestroy();
    }
}
