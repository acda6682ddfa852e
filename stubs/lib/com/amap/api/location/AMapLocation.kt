// Stand-in for the AMap location SDK (com.amap.api.location): one fix, with its address parts.
package com.amap.api.location

import android.location.Location

class AMapLocation internal constructor(provider: String) : Location(provider) {
    var errorCode = 0
    var errorInfo = "success"
    var locationType = 0
    var address: String? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var road: String? = null
    var cityCode: String? = null
    var adCode: String? = null
}
