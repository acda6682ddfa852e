/*
 * Latitude and longitude as nullable Double values, null until assigned, reached through
 * MapGeometryBeen.
 */
package com.torsavan.provider.been.json

class MapLocationBeen {
    var lat: Double? = null
    var lng: Double? = null
}
