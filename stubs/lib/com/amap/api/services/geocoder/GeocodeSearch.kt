// Stand-in for the AMap search SDK (com.amap.api.services): the geocoder. The app makes one and
// sets its listener but sends it no query, so only that much is here.
package com.amap.api.services.geocoder

import android.content.Context

class GeocodeSearch(context: Context) {

    interface OnGeocodeSearchListener {
        fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int)
        fun onGeocodeSearched(result: GeocodeResult?, rCode: Int)
    }

    /** No query is ever sent, so the listener is never called and is not kept. */
    fun setOnGeocodeSearchListener(listener: OnGeocodeSearchListener?) {
    }
}
