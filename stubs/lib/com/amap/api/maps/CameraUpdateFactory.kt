// Stand-in for the AMap 3D map SDK (com.amap.api.maps): makes camera changes.
package com.amap.api.maps

import com.amap.api.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate(null, zoom)

    @JvmStatic
    fun changeLatLng(latLng: LatLng) = CameraUpdate(latLng, null)
}
