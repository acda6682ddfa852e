/*
 * Checked-change listener that stores a helper and an item when built, then passes them with the
 * button and its new state to the abstract four-argument onCheckedChanged on every change.
 */
package client.xiudian_overseas.base.listeners;

import android.widget.CompoundButton;

public abstract class MyOnCheckedChangeListener<V, T> implements CompoundButton.OnCheckedChangeListener {


    V helper = null;
    T item = null;

    public MyOnCheckedChangeListener(V helper, T item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onCheckedChanged(buttonView, isChecked, helper, item);
    }

    public abstract void onCheckedChanged(CompoundButton buttonView, boolean isChecked, V helper, T item);


}
