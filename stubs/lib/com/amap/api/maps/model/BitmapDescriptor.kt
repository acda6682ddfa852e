// Stand-in for the AMap 3D map SDK (com.amap.api.maps): an icon for the map, kept as its drawable id.
package com.amap.api.maps.model

class BitmapDescriptor internal constructor(val resourceId: Int)
