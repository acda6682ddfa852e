/*
 * Login request fields, where only phone and loginPwd must be passed and the other three have
 * defaults.
 */
package com.selmera.usemodule.been.http

data class LoginHttpBeen(
        var phone:String,
        var loginPwd:String,
        var authCode:String = "",
        var loginMode:String = "PWD",
        var loginDeviceType:String = "1"
)
