/*
 * Fragment base that joins BaseFragment's lifecycle, an MVP delegate that handles the presenter,
 * and a RefreshList for the list. BaseFragment.onCreate calls initViewInstanceState, which hands
 * presenter setup to the delegate. onViewCreated then calls initView, which builds the RefreshList
 * on the fragment's root view, and onDestroy ends with the delegate's onDestroy. Because the list
 * exists only after initView, the list helpers check for null and do nothing before then.
 */
package client.xiudian_overseas.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import client.xiudian_overseas.base.mvp.presenter.BasePresenter;
import client.xiudian_overseas.base.mvp.view.IBaseView;
import client.xiudian_overseas.base.ui.BaseFragment;
import client.xiudian_overseas.base.ui.RefreshList;
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate;
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate;
import client.xiudian_overseas.base.ui.delegete.MvpCallBack;
import client.xiudian_overseas.base.util.LoadingDialogUtils;
import client.xiudian_overseas.base.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ezy.ui.layout.LoadingLayout;

/**
 * MVP模式的列表Fragment：刷新布局、RecyclerView（布局要求和子类要实现的方法见RefreshList）和Presenter
 * <p>
 * Subclasses set pageIndex themselves.
 */
public abstract class BaseListMvpFragment<V extends IBaseView, P extends BasePresenter<V>, D, H extends BaseViewHolder>
        extends BaseFragment implements IBaseView, MvpCallBack<V, P>, RefreshList.Page<D, H> {

    private IActivityDelegate<V, P> mvpDelegate;
    private P presenter;

    private RefreshList<D, H> list;

    //页面索引
    private int pageIndex = 1;

    @Override
    protected void initViewInstanceState(@Nullable Bundle savedInstanceState) {
        getMVPDelegate().onCreate(savedInstanceState);
    }

    /**
     * Built lazily, so the delegate torn down in onDestroy is the same one created in
     * initViewInstanceState.
     */
    private IActivityDelegate<V, P> getMVPDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new BaseMvpDelegate<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public void initView(@NotNull View view) {
        // requireContext throws when the fragment is detached, but initView is reached from
        // onViewCreated, when it is attached. A recreated view gets a new RefreshList on its new
        // root.
        list = new RefreshList<>(requireContext(), view, this);
    }

    /**
     * 显示一页数据，见RefreshList.setListData（initView之前不做事）
     */
    protected void setListData(List<D> data) {
        // Results that arrive before the view exists are dropped, not queued.
        if (list != null) {
            list.setListData(data);
        }
    }

    /**
     * 自动刷新（显示刷新头并调用getRefreshData）
     */
    protected void autoRefresh() {
        if (list != null) {
            list.refresh.autoRefresh();
        }
    }

    /**
     * 设置空数据布局
     */
    protected void setEmpty(int layoutId) {
        if (list != null) {
            list.setEmpty(layoutId);
        }
    }

    /**
     * 多状态布局（frame_loading），布局中没有时为null
     */
    public LoadingLayout getLoading() {
        return list == null ? null : list.loading;
    }

    /**
     * 列表适配器，initView之前为null
     */
    public BaseQuickAdapter<D, H> getAdapter() {
        return list == null ? null : list.adapter;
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
        // The stored presenter is null until setPresenter has run, so a subclass that does not
        // override this gets no presenter.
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
        // getContext is null once the fragment is detached, so a late result shows no toast
        // instead of failing.
        Context context = getContext();
        if (context != null) {
            ToastUtil.INSTANCE.Toast_ShortUtil(context, msg);
        }
    }

    @Override
    public void showLoading() {
        Context context = getContext();
        if (context != null) {
            // The same guard stops a dialog from opening for a detached fragment.
            LoadingDialogUtils.Companion.getInstance().showLoading(context);
        }
    }

    @Override
    public void hideLoading() {
        // Dismissing needs no context, so this still runs after detach.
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
        // The delegate is torn down after BaseFragment has already unregistered from EventBus.
        getMVPDelegate().onDestroy();
    }
}
