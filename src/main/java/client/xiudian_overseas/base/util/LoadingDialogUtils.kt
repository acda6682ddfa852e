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
     * Each call replaces the reference, so an earlier dialog still showing can no longer be
     * dismissed here.
     */
    fun showLoading(context: Context) {
        loadingDialog = LoadingDialog(context)
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

}
