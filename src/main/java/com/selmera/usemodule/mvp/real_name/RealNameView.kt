/*
 * Screen callbacks for real-name results; the certification and upload-failure callbacks have
 * empty defaults, so implementers may leave them out.
 */
package com.selmera.usemodule.mvp.real_name

interface RealNameView : com.selmera.usemodule.mvp.BaseUseView {
    fun certificationResultView(result: Boolean) {}//实名认证结果
    fun registerResultView(result: Boolean)//注册
    fun upLoadImageResultUrlView(image: String)//上传图片结果地址
    fun upLoadImageResultFailView(result: Boolean) {}//上传图片结果
}
