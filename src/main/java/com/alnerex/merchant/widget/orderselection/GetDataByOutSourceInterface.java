/*
 * Fetches list data from an outside source by type filters and keyword, or by id, and delivers it
 * to a ListResultListener.
 */
package com.alnerex.merchant.widget.orderselection;

public interface GetDataByOutSourceInterface {
    void getData(String typeid, String referstype, String keyword, ListResultListener listener);

    void getData(String id, ListResultListener listener);
}
