/*
 * Holds an address, its map coordinates and a city name; MapActivity receives it as an event to
 * recentre the map and reload the list.
 */
package com.NorlaRex.map.been.bus

import com.amap.api.maps.model.LatLng

class MapSearchPoiBusBeen(var address: String, var locationLatLng: LatLng, var cityName: String)
