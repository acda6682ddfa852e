/*
 * Connects a SmartRefreshLayout, a RecyclerView and an optional LoadingLayout to a Page that
 * supplies the adapter and fetches data. Pull-down and pull-up set a flag and call the page. The
 * page later passes the result to setListData, where the flag decides whether the rows replace or
 * extend the adapter's data, both indicators are ended, and the empty or content view is chosen.
 */
package client.xiudian_overseas.base.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import client.xiudian_overseas.base.R;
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
 * 刷新布局和RecyclerView列表，BaseListActivity和BaseListMvpFragment共用
 * <p>
 * The layout must hold a SmartRefreshLayout with id refresh around a RecyclerView with id
 * recyclerView; a LoadingLayout with id frame_loading is optional and shows the empty state.
 * The page sets pageIndex itself; this only tracks whether the pending result comes from a
 * refresh (replace) or a load-more (append).
 *
 * @param <D> 数据类
 * @param <H> ViewHolder
 */
public class RefreshList<D, H extends BaseViewHolder> {

    /**
     * 列表页面：给出Adapter，取第一页和下一页数据
     */
    public interface Page<D, H extends BaseViewHolder> {
        /**
         * 初始化Adapter
         */
        BaseQuickAdapter<D, H> initAdapter();

        /**
         * 下拉刷新，获取第一页数据
         */
        void getRefreshData();

        /**
         * 上拉加载，获取下一页数据
         */
        void getLoadMoreData();
    }

    public final SmartRefreshLayout refresh;
    //多状态布局（frame_loading），布局中没有时为null
    public final LoadingLayout loading;
    public final BaseQuickAdapter<D, H> adapter;
    //下一次setListData是否替换已有数据
    private boolean isRefresh = false;

    /**
     * 在root中找到各View，设好刷新头、加载尾、LayoutManager和page的Adapter；
     * 下拉刷新调用page.getRefreshData，上拉加载调用page.getLoadMoreData
     */
    public RefreshList(Context context, View root, final Page<D, H> page) {
        // refresh and recyclerView must exist in root; if either is missing, a
        // NullPointerException follows a few lines below.
        refresh = root.findViewById(R.id.refresh);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        loading = root.findViewById(R.id.frame_loading);
        if (loading != null) {
            loading.setLoading(R.layout.item_loading);
            loading.setEmpty(R.layout.common_empty_content);
        }
        refresh.setRefreshHeader(new LoadingRefreshHeader(context));
        refresh.setRefreshFooter(new ClassicsFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // initAdapter is called only once, here, and the same adapter serves for the life of this
        // object.
        adapter = page.initAdapter();
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page.getRefreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                page.getLoadMoreData();
            }
        });
    }

    /**
     * 显示一页数据：刷新时替换列表，加载更多时追加；空页（或null）关闭加载更多。
     * 列表为空时显示空布局。
     */
    public void setListData(List<D> list) {
        if (isRefresh) {
            isRefresh = false;
            // Copying into a new ArrayList keeps later changes to the caller's list out of the
            // adapter, and null becomes an empty list. The flag is already back to false, so the
            // following results append.
            adapter.setNewData(list == null ? new ArrayList<D>() : new ArrayList<>(list));
        } else if (list != null && !list.isEmpty()) {
            // An empty or null load-more page leaves the existing rows as they are.
            adapter.addData(list);
        }
        // Only an empty page turns load-more off. A short page of 3 rows leaves it on, any
        // non-empty page turns it back on, and the next empty reply closes it.
        refresh.setEnableLoadMore(list != null && !list.isEmpty());
        // Both indicators are ended, whichever request this result answers.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (loading != null) {
            // Emptiness is judged on every row in the adapter, not just this page: a load-more
            // that returns nothing after 20 rows keeps the content view.
            if (adapter.getData().isEmpty()) {
                loading.showEmpty();
            } else {
                loading.showContent();
            }
        }
    }

    /**
     * true：下一次setListData替换已有数据（如新的搜索）
     */
    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * 设置空数据布局
     */
    public void setEmpty(int layoutId) {
        if (loading != null) {
            loading.setEmpty(layoutId);
        }
    }
}
