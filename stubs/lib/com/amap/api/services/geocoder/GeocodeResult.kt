// Stand-in for the AMap search SDK (com.amap.api.services): the answer type of an address search
// (named by the geocoder's listener; no query is sent, so none is made).
package com.amap.api.services.geocoder

class GeocodeResult internal constructor()
