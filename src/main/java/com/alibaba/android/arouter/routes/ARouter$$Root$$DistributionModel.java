/*
 * Maps the group name "distribution" to its group class, so the router can defer loading those
 * five routes until a "/distribution/..." path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$DistributionModel implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("distribution", ARouter$$Group$$distribution.class);
  }
}
