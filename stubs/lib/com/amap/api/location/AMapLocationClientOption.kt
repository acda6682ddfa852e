// Stand-in for the AMap location SDK (com.amap.api.location): the location client's settings.
package com.amap.api.location

class AMapLocationClientOption {
    enum class AMapLocationMode { Hight_Accuracy }

    var locationMode = AMapLocationMode.Hight_Accuracy
    var isNeedAddress = true
    var isOnceLocation = false
    var isWifiActiveScan = true
    var isMockEnable = false
    /** Milliseconds between fixes when not once. */
    var interval = 2000L
}
