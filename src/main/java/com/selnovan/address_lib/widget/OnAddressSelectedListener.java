/*
 * Receives the finished choice in one call, as four levels from province down to street.
 */
package com.selnovan.address_lib.widget;

import com.selnovan.address_lib.bean.City;
import com.selnovan.address_lib.bean.County;
import com.selnovan.address_lib.bean.Province;
import com.selnovan.address_lib.bean.Street;

/**
 * 地址选择完成的回调；没有下一级数据的级别传 null
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
