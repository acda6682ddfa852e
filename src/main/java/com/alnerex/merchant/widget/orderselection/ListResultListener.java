/*
 * Hands one fetched list of ArrListBean rows back to a popup.
 */
package com.alnerex.merchant.widget.orderselection;

import com.alnerex.merchant.been.ArrListBean;

import java.util.List;

public interface ListResultListener {
    public void setData(List<ArrListBean> list);
}
