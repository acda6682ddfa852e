/*
 * Registers the single "map" group route. Its key ends in MapListPoiActivity while its target
 * class is MapActivity, so callers navigate by the key, not the class name.
 */
package com.alibaba.android.arouter.routes;

import com.NorlaRex.map.ui.MapActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$map implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/map/MapListPoiActivity", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/map/maplistpoiactivity", "map", null, -1, Integer.MIN_VALUE));
  }
}
