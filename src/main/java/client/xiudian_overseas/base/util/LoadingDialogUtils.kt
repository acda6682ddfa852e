package client.xiudian_overseas.base.util

import android.content.Context
import client.xiudian_overseas.base.ui.dialog.LoadingDialog

class LoadingDialogUtils {

    private var loadingDialog: LoadingDialog? = null

    companion object {
        @get:JvmName("instance")
        val instance: LoadingDialogUtils by lazy { LoadingDialogUtils() }

        fun getInstance(): LoadingDialogUtils = instance

    }

    /**
     * An earlier dialog still showing is closed first, so one dialog at most is left to dismiss.
     */
    fun showLoading(context: Context) {
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(context)
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

}
