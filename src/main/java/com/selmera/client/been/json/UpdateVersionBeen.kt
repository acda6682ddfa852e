/*
 * Plain holder for update-version details; every field is a nullable var defaulting to null, so
 * callers check each before use.
 */
package com.selmera.client.been.json

class UpdateVersionBeen {

  //版本名称
  var name: String? = null

  //版本号
  var insideVersion: Int? = null

  //创建时间
  var gmtCreate: String? = null

  //修改时间
  var gmtModified: String? = null

  //备注
  var remark: String? = null

  //使用状态
  var status: String? = null

  var code: String? = null

  //更新说明
  var upgradeDesc: String? = null
  /**
   * Null when unset, so callers must treat null apart from false.
   */
  var forcedUpgrade: Boolean? = null

  //类型
  var type: String? = null

  //外部版本号如 1.1.1
  var displayVersion: String? = null
  var url: String? = null

  //用户协议
  var userAgre: String? = null
}
