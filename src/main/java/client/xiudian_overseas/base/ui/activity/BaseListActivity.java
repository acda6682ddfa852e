package client.xiudian_overseas.base.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import client.xiudian_overseas.base.R;
import client.xiudian_overseas.base.common.ConstantUtil;
import client.xiudian_overseas.base.ui.BaseActivity;
import client.xiudian_overseas.base.widget.LoadingRefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

/**
 * 封装刷新布局和RecyclerView列表的Activity
 * <p>
 * The layout must hold a SmartRefreshLayout with id refresh around a RecyclerView with id
 * recyclerView; a LoadingLayout with id frame_loading is optional and shows the empty state.
 * Subclasses set pageIndex themselves in getRefreshData/getLoadMoreData; the base only tracks
 * whether the pending result comes from a refresh (replace) or a load-more (append).
 *
 * @param <D> 数据类
 * @param <H> ViewHolder
 */
public abstract class BaseListActivity<D, H extends BaseViewHolder> extends BaseActivity {

    protected SmartRefreshLayout mRefresh;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<D, H> mAdapter;
    private LoadingLayout loading;

    //页面索引
    private int pageIndex = 1;
    //每页条数
    private int pageSize = ConstantUtil.ROWS;
    //下一次setListData是否替换已有数据
    private boolean isRefresh = false;

    @Override
    public void initView() {
        mRefresh = findViewById(R.id.refresh);
        mRecyclerView = findViewById(R.id.recyclerView);
        loading = findViewById(R.id.frame_loading);
        if (loading != null) {
            loading.setLoading(R.layout.item_loading);
            loading.setEmpty(R.layout.common_empty_content);
        }
        mRefresh.setRefreshHeader(new LoadingRefreshHeader(this));
        mRefresh.setRefreshFooter(new ClassicsFooter(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                getRefreshData();
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getLoadMoreData();
            }
        });
    }

    /**
     * 初始化Adapter
     */
    public abstract BaseQuickAdapter<D, H> initAdapter();

    /**
     * 下拉刷新，子类获取第一页数据
     */
    public abstract void getRefreshData();

    /**
     * 上拉加载，子类获取下一页数据
     */
    public abstract void getLoadMoreData();

    /**
     * 显示一页数据：刷新时替换列表，加载更多时追加；空页（或null）关闭加载更多。
     * 列表为空时显示空布局。
     */
    protected void setListData(List<D> list) {
        if (isRefresh) {
            isRefresh = false;
            mAdapter.setNewData(list == null ? new ArrayList<D>() : new ArrayList<>(list));
        } else if (list != null && !list.isEmpty()) {
            mAdapter.addData(list);
        }
        enableLoadMore(list != null && !list.isEmpty());
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (loading != null) {
            if (mAdapter.getData().isEmpty()) {
                loading.showEmpty();
            } else {
                loading.showContent();
            }
        }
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
        if (loading != null) {
            loading.setEmpty(layoutId);
        }
    }

    /**
     * 多状态布局（frame_loading），布局中没有时为null
     */
    protected LoadingLayout layoutView() {
        return loading;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean getIsRefresh() {
        return isRefresh;
    }

    /**
     * true：下一次setListData替换已有数据（如新的搜索）
     */
    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
