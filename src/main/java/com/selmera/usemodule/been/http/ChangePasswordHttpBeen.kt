package com.selmera.usemodule.been.http

/**修改密码*/
data class ChangePasswordHttpBeen(
        var phone:String,//手机号
        var authCode:String,//验证码
        var password:String//新密码
)
