/*
 * Declares the callbacks the real-name model uses to report certification, registration and
 * image-upload results.
 */
package com.selmera.usemodule.mvp.real_name

interface RealNameHandler : com.selmera.usemodule.mvp.BaseUseHandler {

    fun certificationResultH(result: Boolean)

    fun registerResultH(result: Boolean)

    fun upLoadImageResultUrlH(image: String)

    fun upLoadImageResultFail(result: Boolean)
}
