/*
 * Request object holding one optional integer type, null by default.
 */
package com.selmera.client.been.json

class IncomeTrendHttpBean(
    var type: Int? = null
)
