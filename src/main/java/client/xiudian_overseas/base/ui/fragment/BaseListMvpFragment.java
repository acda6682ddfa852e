package client.xiudian_overseas.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import client.xiudian_overseas.base.R;
import client.xiudian_overseas.base.common.ConstantUtil;
import client.xiudian_overseas.base.mvp.presenter.BasePresenter;
import client.xiudian_overseas.base.mvp.view.IBaseView;
import client.xiudian_overseas.base.ui.BaseFragment;
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate;
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate;
import client.xiudian_overseas.base.ui.delegete.MvpCallBack;
import client.xiudian_overseas.base.util.LoadingDialogUtils;
import client.xiudian_overseas.base.util.ToastUtil;
import client.xiudian_overseas.base.widget.LoadingRefreshHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ezy.ui.layout.LoadingLayout;

/**
 * MVP模式的列表Fragment：刷新布局、RecyclerView和Presenter
 * <p>
 * The layout must hold a SmartRefreshLayout with id refresh around a RecyclerView with id
 * recyclerView; a LoadingLayout with id frame_loading is optional and shows the empty state.
 * Subclasses set pageIndex themselves; the base only tracks whether the pending result comes from
 * a refresh (replace) or a load-more (append).
 */
public abstract class BaseListMvpFragment<V extends IBaseView, P extends BasePresenter<V>, D, H extends BaseViewHolder>
        extends BaseFragment implements IBaseView, MvpCallBack<V, P> {

    private IActivityDelegate<V, P> mvpDelegate;
    private P presenter;

    protected SmartRefreshLayout mRefresh;
    protected RecyclerView mRecyclerView;
    private BaseQuickAdapter<D, H> adapter;
    private LoadingLayout loading;

    //页面索引
    private int pageIndex = 1;
    //每页条数
    private int pageSize = ConstantUtil.ROWS;
    //下一次setListData是否替换已有数据
    private boolean isRefresh = false;

    @Override
    protected void initViewInstanceState(@Nullable Bundle savedInstanceState) {
        getMVPDelegate().onCreate(savedInstanceState);
    }

    private IActivityDelegate<V, P> getMVPDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new BaseMvpDelegate<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public void initView(@NotNull View view) {
        mRefresh = view.findViewById(R.id.refresh);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        loading = view.findViewById(R.id.frame_loading);
        if (loading != null) {
            loading.setLoading(R.layout.item_loading);
            loading.setEmpty(R.layout.common_empty_content);
        }
        mRefresh.setRefreshHeader(new LoadingRefreshHeader(requireContext()));
        mRefresh.setRefreshFooter(new ClassicsFooter(requireContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = initAdapter();
        mRecyclerView.setAdapter(adapter);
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
        if (adapter == null) {
            return;
        }
        if (isRefresh) {
            isRefresh = false;
            adapter.setNewData(list == null ? new ArrayList<D>() : new ArrayList<>(list));
        } else if (list != null && !list.isEmpty()) {
            adapter.addData(list);
        }
        enableLoadMore(list != null && !list.isEmpty());
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        if (loading != null) {
            if (adapter.getData().isEmpty()) {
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
        if (mRefresh != null) {
            mRefresh.autoRefresh();
        }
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
    public LoadingLayout getLoading() {
        return loading;
    }

    /**
     * 列表适配器，initView之前为null
     */
    public BaseQuickAdapter<D, H> getAdapter() {
        return adapter;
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
     * true：下一次setListData替换已有数据（如新的查询）
     */
    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /* Presenter相关 */
    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Subclasses return a new presenter here; this default gives the stored one.
     */
    @Override
    public P createPresenter() {
        return presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // The fragment itself is the view, so a subclass must also implement V.
        return (V) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V createView() {
        return (V) this;
    }

    /* View相关 */
    @Override
    public void showToast(@NotNull String msg) {
        Context context = getContext();
        if (context != null) {
            ToastUtil.INSTANCE.Toast_ShortUtil(context, msg);
        }
    }

    @Override
    public void showLoading() {
        Context context = getContext();
        if (context != null) {
            LoadingDialogUtils.Companion.getInstance().showLoading(context);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.Companion.getInstance().dismissLoading();
    }

    @Override
    public void onError() {
    }

    @Override
    public void singleView(@NotNull String msg, boolean single) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMVPDelegate().onDestroy();
    }
}
