/*
 * Activity base that builds a RefreshList over its whole content view in initView and hands the
 * refresh layout, adapter and loading layout to subclasses, which implement RefreshList.Page.
 * Every list helper goes through that RefreshList, so none may be called before initView has run.
 */
package client.xiudian_overseas.base.ui.activity;

import java.util.List;

import client.xiudian_overseas.base.ui.BaseActivity;
import client.xiudian_overseas.base.ui.RefreshList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * 封装刷新布局和RecyclerView列表的Activity（布局要求和子类要实现的方法见RefreshList）
 * <p>
 * Subclasses set pageIndex themselves in getRefreshData/getLoadMoreData.
 *
 * @param <D> 数据类
 * @param <H> ViewHolder
 */
public abstract class BaseListActivity<D, H extends BaseViewHolder> extends BaseActivity implements RefreshList.Page<D, H> {

    protected SmartRefreshLayout mRefresh;
    protected BaseQuickAdapter<D, H> mAdapter;
    private RefreshList<D, H> list;

    //页面索引
    private int pageIndex = 1;

    @Override
    public void initView() {
        // android.R.id.content is used as the root, so the ids are looked up across the whole
        // inflated layout.
        list = new RefreshList<>(this, findViewById(android.R.id.content), this);
        mRefresh = list.refresh;
        mAdapter = list.adapter;
    }

    /**
     * 显示一页数据，见RefreshList.setListData
     */
    protected void setListData(List<D> data) {
        list.setListData(data);
    }

    /**
     * 自动刷新（显示刷新头并调用getRefreshData）
     */
    protected void autoRefresh() {
        mRefresh.autoRefresh();
    }

    protected void enableRefresh(boolean isRefresh) {
        mRefresh.setEnableRefresh(isRefresh);
    }

    protected void enableLoadMore(boolean isLoadMore) {
        // The next setListData sets load-more again from whether its page was empty, so a value
        // set here lasts only until the next result.
        mRefresh.setEnableLoadMore(isLoadMore);
    }

    protected void enableRefreshAndLoadMore(boolean enable) {
        enableRefresh(enable);
        enableLoadMore(enable);
    }

    /**
     * 设置空数据布局
     */
    protected void setEmpty(int layoutId) {
        list.setEmpty(layoutId);
    }

    /**
     * 多状态布局（frame_loading），布局中没有时为null
     */
    protected LoadingLayout layoutView() {
        return list.loading;
    }

    /**
     * Starts at 1 and is changed only by subclasses, through setPageIndex.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * true：下一次setListData替换已有数据（如新的搜索）
     */
    public void setIsRefresh(boolean isRefresh) {
        list.setIsRefresh(isRefresh);
    }
}
