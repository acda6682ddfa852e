// Stand-in for the AMap location SDK (com.amap.api.location): gets each fix of the location client.
package com.amap.api.location

interface AMapLocationListener {
    fun onLocationChanged(aMapLocation: AMapLocation?)
}
