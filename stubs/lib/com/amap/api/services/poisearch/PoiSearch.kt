// Stand-in for the AMap search SDK (com.amap.api.services): the POI search, done over the small
// local place list. A keyword matches a place's name, address or district (an empty one matches
// all). With a bound: places inside its circle, nearest first if asked. Without: places in the
// query's city (any city when it is empty); when that city has no match, no places but the cities
// that have some. Pages are numbered from 1. The answer comes to the listener on the main thread
// with code 1000.
package com.amap.api.services.poisearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.Place
import com.amap.api.services.core.Places
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity

class PoiSearch(context: Context, private val query: Query?) {

    class Query(val queryString: String?, val category: String?, val city: String?) {
        var pageSize = 20
        var pageNum = 1
    }

    class SearchBound(val center: LatLonPoint, val range: Int, val isDistanceSort: Boolean)

    interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResult?, rCode: Int)
        fun onPoiItemSearched(poiItem: PoiItem, i: Int)
    }

    var bound: SearchBound? = null
    private var listener: OnPoiSearchListener? = null

    fun setOnPoiSearchListener(listener: OnPoiSearchListener?) {
        this.listener = listener
    }

    fun searchPOIAsyn() {
        val result = search()
        Handler(Looper.getMainLooper()).post { listener?.onPoiSearched(result, 1000) }
    }

    private fun search(): PoiResult {
        val q = query ?: Query("", "", "")
        val keyword = q.queryString?.trim().orEmpty()
        val matches = Places.all.filter {
            keyword.isEmpty() || it.name.contains(keyword, true) || it.address.contains(keyword, true) ||
                it.district.contains(keyword, true) || it.city.contains(keyword, true)
        }
        val suggestions = ArrayList<SuggestionCity>()
        val b = bound
        val found: List<Place> = if (b != null) {
            fun dist(p: Place) = Places.distance(b.center.latitude, b.center.longitude, p.lat, p.lng)
            matches.filter { dist(it) <= b.range }.let { if (b.isDistanceSort) it.sortedBy(::dist) else it }
        } else {
            val city = q.city?.trim().orEmpty()
            val inCity = matches.filter { city.isEmpty() || it.city.startsWith(city.removeSuffix("市")) || it.cityCode == city }
            if (inCity.isEmpty()) matches.groupBy { it.city }.forEach { (name, list) ->
                suggestions.add(SuggestionCity(name, list[0].cityCode, list.size))
            }
            inCity
        }
        val from = (maxOf(1, q.pageNum) - 1) * q.pageSize
        val page = found.drop(from).take(maxOf(0, q.pageSize)).map {
            PoiItem(it.name, it.address, LatLonPoint(it.lat, it.lng), it.province, it.city, it.district)
        }
        return PoiResult(query, ArrayList(page), suggestions)
    }
}
