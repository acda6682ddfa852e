/*
 * ListView adapter base that keeps a list of items and inflates rows through the view holder's
 * recycling factory. The subclass only binds one item to one holder.
 */
package client.xiudian_overseas.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * 描述: listView基类adapter
 */
abstract class BaseListAdapter<T>
(
    var mContext: Context, datas: List<T>?,
    var mLayoutId: Int
) : BaseAdapter() {


    var datas: List<T>
        protected set
    protected var mInflater: LayoutInflater

    init {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.datas = datas ?: ArrayList()
        this.mInflater = LayoutInflater.from(mContext)
    }

    /**
     * Swaps in the new list reference rather than copying its items, then redraws every row.
     */
    fun notityAdapter(mLists: ArrayList<T>) {
        this.datas = mLists
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): T {

        return datas[position]
    }

    /**
     * Row ids are just positions, so an item's id changes when it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Reuses the holder tagged on convertView when the list recycles a row; otherwise a fresh
        // row is inflated from mLayoutId.
        val holder = BaseViewHolder.getInstance(mContext, parent, position, mLayoutId, convertView)
        getView(holder, getItem(position), position)
        return holder.convertView
    }

    abstract fun getView(holder: BaseViewHolder, t: T, pos: Int)

}
