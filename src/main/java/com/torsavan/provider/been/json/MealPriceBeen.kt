/*
 * Three price bounds held as nullable Strings, so callers convert them before comparing
 * numerically.
 */
package com.torsavan.provider.been.json

class MealPriceBeen {
    var lowest: String? = null
    var highest: String? = null
    var cap: String? = null
}
