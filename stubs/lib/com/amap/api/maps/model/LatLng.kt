// Stand-in for the AMap 3D map SDK (com.amap.api.maps): a latitude/longitude pair.
package com.amap.api.maps.model

class LatLng(val latitude: Double, val longitude: Double) {
    override fun equals(other: Any?) = other is LatLng && other.latitude == latitude && other.longitude == longitude
    override fun hashCode() = latitude.hashCode() * 31 + longitude.hashCode()
    override fun toString() = "lat/lng: ($latitude,$longitude)"
}
