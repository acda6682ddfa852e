/*
 * Exposes BaseListActivity's protected list adapter through a public getter, which returns null
 * until initView has run.
 */
package client.xiudian_overseas.base.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 列表Activity，列表适配器通过adapter取得
 *
 * @param <D> 数据类
 * @param <H> ViewHolder
 */
public abstract class BaseListActivityNew<D, H extends BaseViewHolder> extends BaseListActivity<D, H> {

    /**
     * 列表适配器，initView之前为null
     */
    public BaseQuickAdapter<D, H> getAdapter() {
        return mAdapter;
    }
}
