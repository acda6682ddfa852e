/*
 * Maps "merchant" to ARouter$$Group$$merchant. The key must match the first segment of the
 * merchant paths, because the router finds the group by that segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$MerchantModule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("merchant", ARouter$$Group$$merchant.class);
  }
}
