/*
 * Reports whether this call comes within 1200 ms of the previous one. The shared static timestamp
 * updates on every call, so continuous rapid taps keep returning true.
 */
package com.torsavan.provider.util;

/**
 * 防止快速重复点击
 */
public class NoFastClickUtils {
    private static long lastClickTime = 0;
    private static int spaceTime = 1200;//间隔时间

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime <= spaceTime) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

}
