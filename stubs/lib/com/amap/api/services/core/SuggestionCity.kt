// Stand-in for the AMap search SDK (com.amap.api.services): a city where a keyword has matches,
// offered when the searched city has none.
package com.amap.api.services.core

class SuggestionCity internal constructor(val cityName: String, val cityCode: String, val suggestionNum: Int) {
    override fun toString() = "$cityName($suggestionNum)"
}
