// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a camera change (new centre and/or zoom).
package com.amap.api.maps

import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng

class CameraUpdate internal constructor(private val target: LatLng?, private val zoom: Float?) {
    internal fun applyTo(position: CameraPosition) = CameraPosition(target ?: position.target, zoom ?: position.zoom)
}
