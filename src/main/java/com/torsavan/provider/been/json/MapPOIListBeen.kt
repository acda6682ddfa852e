/*
 * One place entry with name, vicinity, icon, geometry entries, and a choiceAddress flag that
 * starts false.
 */
package com.torsavan.provider.been.json

class MapPOIListBeen{
    var name: String? = null
    var vicinity: String? = null
    var icon: String? = null
    var choiceAddress: Boolean = false
    var geometry: List<MapGeometryBeen>? = null
}
