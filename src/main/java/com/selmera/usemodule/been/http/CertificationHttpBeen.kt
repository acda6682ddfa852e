/*
 * Holds a name, an ID card number and two ID image strings, and implements Serializable.
 */
package com.selmera.usemodule.been.http

import java.io.Serializable

data class CertificationHttpBeen  (
    var name:String ,//姓名
    var idCard:String ,//身份证
    var frontSideIdImg:String ,//正面
    var backSideIdImg:String //背面
): Serializable
