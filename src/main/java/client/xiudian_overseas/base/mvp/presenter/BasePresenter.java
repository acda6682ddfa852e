/*
 * Holds its view through a weak reference that attachView sets and detachView drops, so code
 * handling late results must check getView() for null. It also keeps a page counter starting at 1
 * and an identity helper for assigning models.
 */
package client.xiudian_overseas.base.mvp.presenter;

import java.lang.ref.WeakReference;

import client.xiudian_overseas.base.mvp.model.BaseModel;
import client.xiudian_overseas.base.mvp.view.IBaseView;

/**
 * Presenter基类：持有View（弱引用）
 */
public abstract class BasePresenter<V extends IBaseView> {

    /**
     * Weak, so a view that was never detached can still be collected; getView() then gives null.
     */
    private WeakReference<V> viewReference;

    //页面索引
    private int pageIndex = 1;

    /**
     * 绑定View，由BaseMvpDelegate在页面创建时调用
     */
    public void attachView(V view) {
        this.viewReference = new WeakReference<>(view);
    }

    /**
     * 解绑View，页面销毁时调用；之后返回的结果不再送达页面
     */
    public void detachView() {
        // Calling this twice, or before any attachView, does nothing.
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }

    /**
     * @return 已绑定的View，未绑定或已解绑时为null
     */
    public V getView() {
        return viewReference == null ? null : viewReference.get();
    }

    /**
     * 原样返回Model，供子类在声明处直接赋值
     */
    protected <M extends BaseModel> M createModel(M model) {
        // No copy or setup happens; the argument comes back unchanged.
        return model;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
