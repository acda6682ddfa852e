// Stand-in for the AMap search SDK (com.amap.api.services): one page of a POI search's answer.
package com.amap.api.services.poisearch

import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity

class PoiResult internal constructor(
    val query: PoiSearch.Query?,
    val pois: ArrayList<PoiItem>,
    val searchSuggestionCitys: ArrayList<SuggestionCity>
)
