/*
 * Click listener that stores a helper, an item and optionally a position when built, then hands
 * each click, with those stored values, to the abstract onClickItem.
 */
package client.xiudian_overseas.base.listeners;

import android.view.View;

public abstract class MyClickListener<V, T> implements View.OnClickListener {


    V helper = null;
    T item = null;
    int position;

    public MyClickListener(V helper, T item) {
        this.helper = helper;
        this.item = item;
    }

    /**
     * With the two-argument constructor, position stays at its default of 0.
     */
    public MyClickListener(V helper, T item, int position) {
        this.helper = helper;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        onClickItem(v, helper, item, position);
    }

    public abstract void onClickItem(View v, V helper, T item, int pos);


}
