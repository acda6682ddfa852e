/*
 * Holds search and paging fields for a device list; page and rows are strings, and rows defaults
 * to "20".
 */
package com.alnerex.merchant.been

class EquipmentTypeListFraHttpBeen(
        /*搜索内容*/
        var model:String,
        /*搜索内容*/
        var snId:String,
        /*设备类型*/
        var deviceType:Int,
        /*设备申请类型*/
        var applyType:Int,
        /*页数*/
        var page:String,
        /*行数*/
        var rows:String = "20"
)
