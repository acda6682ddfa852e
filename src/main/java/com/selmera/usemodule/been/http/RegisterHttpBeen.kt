/*
 * Carries registration input as a serializable data class; each field must be given except
 * grantedAuthor, which defaults to "app".
 */
package com.selmera.usemodule.been.http

import java.io.Serializable

data class RegisterHttpBeen(
    var phone: String,
    var authCode: String,
    var orangeKey: String,
    var passWord: String,
    var name: String,
    var idCard: String,
    var frontSideIdImg: String,
    var backSideIdImg: String,
    var grantedAuthor: String = "app"
) : Serializable
