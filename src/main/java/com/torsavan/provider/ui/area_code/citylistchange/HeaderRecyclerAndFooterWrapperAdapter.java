/*
 * Puts header rows in front of another adapter's rows. List positions below the header count
 * belong to headers, and each later position is passed to the inner adapter after subtracting that
 * count. Each header's layout id also serves as its view type, which is how onCreateViewHolder
 * tells header holders from inner ones. Headers are bound through the abstract onBindHeaderHolder.
 * For example, with 2 headers and 30 inner items the list has 32 rows, and position 5 is inner
 * item 3.
 */
package com.torsavan.provider.ui.area_code.citylistchange;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给已有适配器加上头部的包装适配器：头部排在内层数据之前，每个头部用自己的布局和数据
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //头部的序号 -> 布局和数据
    private final SparseArray<HeaderItem> mHeaderDatas = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;

    private static class HeaderItem {
        final int layoutId;
        final Object data;

        HeaderItem(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        // Changes in the inner list refresh this wrapper too.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Header positions shift the inner rows, so the whole wrapped list is redrawn.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置第headerPos个头部的布局和数据（已有则替换）
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderDatas.put(headerPos, new HeaderItem(layoutId, data));
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    /**
     * 绑定头部
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // A header's layout id doubles as its view type.
            return mHeaderDatas.valueAt(position).layoutId;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < mHeaderDatas.size(); i++) {
            // A header layout id wins even if the inner adapter uses the same number as a view
            // type.
            if (mHeaderDatas.valueAt(i).layoutId == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return new ViewHolder(view);
            }
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // valueAt follows ascending key order, so list positions match header keys only when
            // the keys run 0, 1, 2 without gaps.
            HeaderItem item = mHeaderDatas.valueAt(position);
            // The cast holds because every header holder is this package's ViewHolder, created
            // above; the headerPos passed on is the list position.
            onBindHeaderHolder((ViewHolder) holder, position, item.layoutId, item.data);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
