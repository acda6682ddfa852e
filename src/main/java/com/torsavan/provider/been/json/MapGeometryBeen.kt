/*
 * Wraps an optional MapLocationBeen, the location inside each geometry entry of MapPOIListBeen.
 */
package com.torsavan.provider.been.json

class MapGeometryBeen {
    var location: MapLocationBeen? = null
}
