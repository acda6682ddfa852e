/*
 * Lets an implementing class scroll a horizontal RecyclerView so that an item sits at its left
 * edge. moveToPosition jumps there at once. smoothMoveToPosition animates the scroll and stores
 * mToPosition and mShouldScroll when the target lies past the visible range.
 */
package com.torsavan.provider.ui.rv

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

interface IRecycleViewMove {

    var mToPosition:Int

    var mShouldScroll:Boolean

    /**
     * 移动置顶
     */
    fun moveToPosition(manager: LinearLayoutManager, mRecyclerView: RecyclerView,n:Int){
        val firstItem=manager.findFirstVisibleItemPosition()
        val lastItem=manager.findLastVisibleItemPosition()
        if(n<=firstItem){
            mRecyclerView.scrollToPosition(n)
        }
        else if(n<=lastItem){
            // Turns the adapter position into a child index. For example, if the first visible
            // item is 5 and n is 7, child 2 is used, and scrolling by its left offset moves it to
            // the edge.
            val left=mRecyclerView.getChildAt(n-firstItem).left
            mRecyclerView.scrollBy(left,0)
        }
        else{
            mRecyclerView.scrollToPosition(n)
        }
    }


    /**
     * 平滑移动置顶；目标在可见范围之后时记录位置，等待滚动结束后再处理
     */
    fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {

        // The visible range comes from the layout positions of the first and last attached
        // children, not from a layout manager.
        val firstItem=mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem=mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        if (position < firstItem){
            mRecyclerView.smoothScrollToPosition(position)
        }
        else if (position <= lastItem){
            val moveIndex = position - firstItem
            // Makes sure the index refers to an attached child before getChildAt is called.
            if (moveIndex >= 0 && moveIndex < mRecyclerView.childCount) {
                val left = mRecyclerView.getChildAt(moveIndex).left
                mRecyclerView.smoothScrollBy(left, 0)
            }
        }
        else{
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }


}
