package com.selmera.usemodule.been

/**
 * Every field defaults to null, so readers must expect any value to be absent.
 */
class PersonalInfoBeen {
    var name:String? = null//姓名
    var idCard:String? = null//身份证
    var phone:String? = null//电话
    var createTime:String? = null//创建时间
    var upTotal:String? = null//升级次数
    var nextLevel:String? = null//下一级别
    var frontSideIdImg:String? = null//身份证正面
    var backSideIdImg:String? = null//身份证反面
    var upgradeConditions:Double? = null//奖励升级条件
    var rate:Double? = null//费率
    var agentLevel:String? = null//代理级别
    var icon:String? = null//头像
}
