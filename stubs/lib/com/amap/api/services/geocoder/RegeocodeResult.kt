// Stand-in for the AMap search SDK (com.amap.api.services): the answer type of a reverse geocode
// (named by the geocoder's listener; no query is sent, so none is made).
package com.amap.api.services.geocoder

class RegeocodeResult internal constructor()
