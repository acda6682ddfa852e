/*
 * Holds three nullable values, each null until something assigns it.
 */
package com.selmera.usemodule.been.json

class LoginBeen {
    var isAuth: kotlin.Boolean? = null
    var aCode: String? = null
    var token: String? = null
}
