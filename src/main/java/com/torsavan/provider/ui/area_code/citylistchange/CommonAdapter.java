/*
 * Binds a list of items to RecyclerView rows that share one layout, and leaves per-row binding to
 * a subclass's convert. Each holder records the data index of its last bind. The click handlers
 * attached at creation read that index to pass the listener the matching item. The index is a data
 * position, not a list position, so clicks still match the right item when
 * HeaderRecyclerAndFooterWrapperAdapter adds headers in front.
 */
package com.torsavan.provider.ui.area_code.citylistchange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用RecyclerView适配器，子类在convert中绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty one, so getItemCount never sees null.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        final ViewGroup listParent = parent;
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set later still gets called; before the
                // first bind the index is NO_POSITION and the tap is dropped.
                int position = holder.mDataPosition;
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(listParent, v, mDatas.get(position), position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.mDataPosition;
                // Without a listener the long press is reported as not consumed.
                return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemClickListener.onItemLongClick(listParent, v, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mDataPosition = position;
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 替换数据并刷新
     */
    public CommonAdapter<T> setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
