// Stand-in for the AMap location SDK (com.amap.api.location) and for the phone's position: the
// location client. startLocation() gives a fix on the main thread (again every interval unless
// once): the point in the system property "amap.location" ("latitude,longitude"), else the first
// place of the local place list; its address parts are those of the nearest listed place.
package com.amap.api.location

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.Places

class AMapLocationClient(context: Context) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null
    private var option = AMapLocationClientOption()
    private val fix = object : Runnable {
        override fun run() {
            listener?.onLocationChanged(locate())
            if (!option.isOnceLocation) handler.postDelayed(this, option.interval)
        }
    }

    fun setLocationListener(listener: AMapLocationListener?) {
        this.listener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption?) {
        this.option = option ?: AMapLocationClientOption()
    }

    fun startLocation() {
        handler.removeCallbacks(fix)
        handler.post(fix)
    }

    fun onDestroy() {
        handler.removeCallbacks(fix)
        listener = null
    }

    private fun locate(): AMapLocation {
        val set = System.getProperty("amap.location")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
        val lat = if (set?.size == 2) set[0] else Places.default.lat
        val lng = if (set?.size == 2) set[1] else Places.default.lng
        return AMapLocation("gps").apply {
            latitude = lat
            longitude = lng
            accuracy = 30f
            time = System.currentTimeMillis()
            locationType = 1
            if (option.isNeedAddress) {
                val near = Places.nearest(lat, lng)
                country = "中国"
                province = near.province
                city = near.city
                district = near.district
                road = near.address.removePrefix(near.district)
                cityCode = near.cityCode
                address = near.province + (if (near.city != near.province) near.city else "") + near.address + "靠近" + near.name
            }
        }
    }
}
