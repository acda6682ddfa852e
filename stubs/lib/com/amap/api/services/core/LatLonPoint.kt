// Stand-in for the AMap search SDK (com.amap.api.services): a point given to and returned by searches.
package com.amap.api.services.core

class LatLonPoint(val latitude: Double, val longitude: Double) {
    override fun toString() = "$latitude,$longitude"
}
