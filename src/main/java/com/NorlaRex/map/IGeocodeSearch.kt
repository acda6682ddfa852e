/*
 * Lets an implementer create a GeocodeSearch that reports back to itself, with empty result
 * callbacks it may override.
 */
package com.NorlaRex.map

import android.content.Context

import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult

interface IGeocodeSearch :GeocodeSearch.OnGeocodeSearchListener {

    //geocoder Search
    var geocoderSearch: GeocodeSearch?

    //init geocoder Search
    fun initGeCodeSearch(context: Context) {
        geocoderSearch = GeocodeSearch(context)
        // Until this runs, geocoderSearch stays null and searches made through it do nothing.
        geocoderSearch?.setOnGeocodeSearchListener(this)
    }

    override fun onRegeocodeSearched(p0: RegeocodeResult?, p1: Int) {

    }

    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
    }

}
