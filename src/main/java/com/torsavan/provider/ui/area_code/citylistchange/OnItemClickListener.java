/*
 * Gets row taps and long presses with the item and its data index; a true long-press result
 * consumes the press.
 */
package com.torsavan.provider.ui.area_code.citylistchange;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击、长按
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View view, Object o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
}
