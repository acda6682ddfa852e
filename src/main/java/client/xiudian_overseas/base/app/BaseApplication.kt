/*
 * Publishes the running Application as a static instance and opens the parameter database in
 * onCreate.
 */
package client.xiudian_overseas.base.app

import android.app.Application
import client.xiudian_overseas.base.db.ParamDao
import client.xiudian_overseas.base.db.ParamDaoInit

open class BaseApplication : Application() {

    lateinit var paramsDB: ParamDao

    /**
     * 用于区分再次登录弹窗
     */
    @Volatile
    var isAgainLoginDialog = false


    override fun onCreate() {
        super.onCreate()
        instance = this
        paramsDB = ParamDaoInit().initParamDao(this)

    }


    companion object {
        /**
         * Until onCreate replaces it, getInstance returns this separately built object, whose
         * lateinit paramsDB is unset, so reading it throws.
         */
        private var instance = BaseApplication()
        fun getInstance() = instance
    }


}
