package com.alnerex.merchant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands a place over to a map app for navigation: AMap (高德地图) when it is installed, otherwise
 * any app that takes a geo: location.
 */
public class MapUtil {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    /**
     * Opens route planning to (lat, lng), labelled with address. A null context does nothing.
     */
    public static void openGaoDeMap(Context context, Double lat, Double lng, String address) {
        if (context == null || lat == null || lng == null) {
            return;
        }
        String name = address == null ? "" : address;
        Intent intent;
        if (AppUtil.checkMapAppsIsExist(context, PN_GAODE_MAP)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + lat
                    + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
            intent.setPackage(PN_GAODE_MAP);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng
                    + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }
}
