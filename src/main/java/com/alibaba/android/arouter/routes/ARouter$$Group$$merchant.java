/*
 * Fills the "merchant" group with three activity routes, each pairing a mixed-case key with its
 * target activity class and a lowercased path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alnerex.merchant.ui.activity.BatteryFixActivity;
import com.alnerex.merchant.ui.activity.SpecifyDevicePopUpActivity;
import com.alnerex.merchant.ui.activity.device.ModifyChargingActivity;

import java.util.Map;

public class ARouter$$Group$$merchant implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each put uses a distinct key, so entry order has no effect on lookup; a repeated key would
    // replace the earlier entry.
    atlas.put("/merchant/BatteryFixActivity", RouteMeta.build(RouteType.ACTIVITY, BatteryFixActivity.class, "/merchant/batteryfixactivity", "merchant", null, -1, Integer.MIN_VALUE));
    // ModifyChargingActivity sits in a device subpackage, but its route stays in the flat
    // "/merchant/" namespace because the path is independent of package layout.
    atlas.put("/merchant/ModifyChargingActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyChargingActivity.class, "/merchant/modifychargingactivity", "merchant", null, -1, Integer.MIN_VALUE));
    atlas.put("/merchant/SpecifyDevicePopUpActivity", RouteMeta.build(RouteType.ACTIVITY, SpecifyDevicePopUpActivity.class, "/merchant/specifydevicepopupactivity", "merchant", null, -1, Integer.MIN_VALUE));
  }
}
