/*
 * Fills the route table for the "distribution" group with five activity routes. Each route is
 * keyed by a mixed-case path and described by a RouteMeta. The RouteMeta carries the activity
 * class, a lowercased copy of the path, the group name, a null parameter map, priority -1 and an
 * extra of Integer.MIN_VALUE. The router calls loadInto after the "distribution" root entry points
 * it at this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alnerex.distribution.ui.activity.AddMerchantActivity;
import com.alnerex.distribution.ui.activity.EquipmentListActivity;
import com.alnerex.distribution.ui.activity.LineSetMealActivity;
import com.alnerex.distribution.ui.activity.ShopDistributionActivity;
import com.alnerex.distribution.ui.activity.ShopDistributionNewActivity;

import java.util.Map;

public class ARouter$$Group$$distribution implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the case used by callers while the stored path is lowercased. A lookup in
    // this map must therefore use "/distribution/AddMerchantActivity" exactly, even though
    // RouteMeta holds "/distribution/addmerchantactivity".
    atlas.put("/distribution/AddMerchantActivity", RouteMeta.build(RouteType.ACTIVITY, AddMerchantActivity.class, "/distribution/addmerchantactivity", "distribution", null, -1, Integer.MIN_VALUE));
    atlas.put("/distribution/EquipmentListActivity", RouteMeta.build(RouteType.ACTIVITY, EquipmentListActivity.class, "/distribution/equipmentlistactivity", "distribution", null, -1, Integer.MIN_VALUE));
    atlas.put("/distribution/LineSetMealActivity", RouteMeta.build(RouteType.ACTIVITY, LineSetMealActivity.class, "/distribution/linesetmealactivity", "distribution", null, -1, Integer.MIN_VALUE));
    atlas.put("/distribution/ShopDistribution", RouteMeta.build(RouteType.ACTIVITY, ShopDistributionNewActivity.class, "/distribution/shopdistribution", "distribution", null, -1, Integer.MIN_VALUE));
    atlas.put("/distribution/ShopDistributionNewActivity", RouteMeta.build(RouteType.ACTIVITY, ShopDistributionActivity.class, "/distribution/shopdistributionnewactivity", "distribution", null, -1, Integer.MIN_VALUE));
  }
}
