/*
 * Validates real-name form input before anything is sent and forwards accepted requests to
 * RealNameModel, then relays the model's results back to the attached view. An anonymous
 * RealNameHandler turns each model callback into the matching RealNameView call, and the init
 * block installs it as the model's modelHandler. Every view call goes through view?, so results
 * that arrive while no view is attached are dropped.
 */
package com.selmera.usemodule.mvp.real_name

import android.content.Context
import android.graphics.Bitmap

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.UtilTools

import com.selmera.usemodule.R
import com.selmera.usemodule.been.http.RegisterHttpBeen

/**
 * 实名认证
 *
 */

class RealNamePresenter : com.selmera.usemodule.mvp.BaseUsePresenter<RealNameView>() {

    private val realNameModel: RealNameModel = createModel(RealNameModel())

    /**
     * Declared above the init block so it is already initialized when init assigns it; Kotlin runs
     * initializers in text order, so moving it below init would hand the model null.
     */
    private val realNameHandler: RealNameHandler = object : RealNameHandler {

        // These two overrides only delegate to the base interface defaults.
        override fun singleHandler(msg: String, z: Boolean) {
            super.singleHandler(msg, z)
        }

        override fun changePassWordBaseResult(z: Boolean) {
            super.changePassWordBaseResult(z)
        }

        override fun certificationResultH(result: Boolean) {
            view?.certificationResultView(result)
        }

        override fun registerResultH(result: Boolean) {
            view?.registerResultView(result)
        }

        override fun upLoadImageResultUrlH(image: String) {
            view?.upLoadImageResultUrlView(image)
        }

        override fun upLoadImageResultFail(result: Boolean) {
            view?.upLoadImageResultFailView(result)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    init {
        realNameModel.modelHandler = realNameHandler
    }

    /**
     * Only the two image URLs are checked here; name and idCard reach the model unchecked, and a
     * missing front image is reported before a missing back image.
     */
    fun certificationP(context: Context, name: String, idCard: String, imageUrlZ: String, imageUrlF: String) {
        if (!imageUrlZ.isNotNullOrEmpty()) {
            view?.showToast("请上传身份证正面")
            return
        }
        if (!imageUrlF.isNotNullOrEmpty()) {
            view?.showToast("请上传身份证反面")
            return
        }

        realNameModel.certificationModel(context, name, idCard, imageUrlZ, imageUrlF)
    }


    /**
     * The checks run in order and the first failure toasts and returns, so only one message shows
     * per attempt.
     */
    fun register(context: Context, registerHttpBeen: RegisterHttpBeen) {
        if (!registerHttpBeen.phone.isNotNullOrEmpty()) {
            view?.showToast(resStr(context, R.string.edit_sure_tel_num))
            return
        }
        if (!UtilTools.isPhoneLegal(registerHttpBeen.phone)) {
            view?.showToast(resStr(context, R.string.edit_sure_tel_num))
            return
        }
        if (!registerHttpBeen.authCode.isNotNullOrEmpty()) {
            view?.showToast("验证码输入错误")
            return
        }
        if (!registerHttpBeen.passWord.isNotNullOrEmpty()) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        // Only a minimum length is enforced here: a five-character password is rejected and a
        // six-character one passes.
        if (registerHttpBeen.passWord.length < 6) {
            view?.showToast("密码为6-30位数字或字母")
            return
        }
        if (!registerHttpBeen.orangeKey.isNotNullOrEmpty()) {
            view?.showToast("推荐码不存在")
            return
        }
        if (!registerHttpBeen.frontSideIdImg.isNotNullOrEmpty()) {
            view?.showToast("请上传身份证正面")
            return
        }
        if (!registerHttpBeen.backSideIdImg.isNotNullOrEmpty()) {
            view?.showToast("请上传身份证反面")
            return
        }
        realNameModel.register(context, registerHttpBeen)
    }


    /**
     * There are no checks here; the bitmap goes straight to the model.
     */
    fun upLoadImageP(context: Context, bitmap: Bitmap) {
        realNameModel.upLoadImage(context, bitmap)
    }
}
