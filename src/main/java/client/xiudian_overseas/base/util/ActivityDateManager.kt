/*
 * Deletes seven per-user entries, from the token to a popup flag, through the parameter store
 * returned by getParamDao, one clearValue call per key. A new per-user key needs its own line here
 * to be cleared at logout.
 */
package client.xiudian_overseas.base.util

import client.xiudian_overseas.base.common.ConstantUtil
import client.xiudian_overseas.base.ext.getParamDao

/**
 * 登录用户的本地数据
 */
object ActivityDateManager {

    /**
     * 退出登录时清除用户数据；语言、国家和服务器地址等设置保留
     */
    fun cleanUserDate() {
        val paramDao = getParamDao()
        paramDao.clearValue(ConstantUtil.KEY_TOKEN)
        paramDao.clearValue(ConstantUtil.KEY_A_CODE)
        paramDao.clearValue(ConstantUtil.KEY_PHONE)
        paramDao.clearValue(ConstantUtil.KEY_PHOTO)
        paramDao.clearValue(ConstantUtil.KEY_AUTH)
        paramDao.clearValue(ConstantUtil.KEY_NOTICE)
        paramDao.clearValue(ConstantUtil.USER_INFO_DIALOG_POP)
    }
}
