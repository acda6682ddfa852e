/*
 * Builds the app's parameter store as a ParamsDaoDB on the given context.
 */
package client.xiudian_overseas.base.db

import android.content.Context

/**
 * 创建应用使用的参数存储
 */
class ParamDaoInit {

    fun initParamDao(context: Context): ParamDao {
        return ParamsDaoDB(context)
    }
}
