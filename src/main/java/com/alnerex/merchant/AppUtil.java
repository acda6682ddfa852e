/*
 * Reports whether a package is installed by asking the package manager for its info; any lookup
 * failure is logged and counted as not installed.
 */
package com.alnerex.merchant;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppUtil {
    public static boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
