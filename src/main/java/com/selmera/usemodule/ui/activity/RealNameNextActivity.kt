/*
 * Runs the second step of real-name verification, where the user supplies front and back
 * identity-card images and then submits. Tapping imageZ or imageF sets onClickImageIndex (1 or 2)
 * and opens ChoicePhotoDialog for the camera or the photo picker. onActivityResult shows the
 * chosen image in that slot, compresses it and passes it to the presenter for upload. The
 * presenter reports back through upLoadImageResultUrlView, which stores the URL in idCardUrlZ or
 * idCardUrlF. Submitting takes one of two paths, chosen by isRealNameLogin: certification with the
 * intent's CertificationHttpBeen, or registration with RegisterHttpBeen.
 */
package com.selmera.usemodule.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isEnAbleBut
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick

import com.alibaba.android.arouter.launcher.ARouter
import com.selmera.usemodule.R
import com.selmera.usemodule.been.http.CertificationHttpBeen
import com.selmera.usemodule.been.http.RegisterHttpBeen
import com.selmera.usemodule.mvp.real_name.RealNamePresenter
import com.selmera.usemodule.mvp.real_name.RealNameView
import com.torsavan.provider.common.ConstantProUtil
import com.torsavan.provider.ui.BigBackMvpActivity
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.ui.dialog.ChoicePhotoDialog
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_real_name_next.*

import me.iwf.photopicker.PhotoPicker
import me.iwf.photopicker.utils.ImageCaptureManager

class RealNameNextActivity : BigBackMvpActivity<RealNameView, RealNamePresenter>(), View.OnClickListener, RealNameView {


	/**
	 * Read from the "RegisterBeen" extra; if it stays null, submitting on the registration path
	 * does nothing.
	 */
	private var registerHttpBeen: RegisterHttpBeen? = null
	/**
	 * Read from the "CertificationHttp" extra and supplies name and idCard for certificationP.
	 */
	private var certificationHttp: CertificationHttpBeen? = null
	/**
	 * Decides which presenter call submit makes, and which result callback acts on its outcome.
	 */
	private var isRealNameLogin = false
	private lateinit var btCommon: Button

	override fun initLayoutView(): Int {
		return R.layout.activity_real_name_next
	}

	/**
	 * Each extra is read only if present, so fields keep their defaults otherwise; an extra of
	 * another type fails the cast.
	 */
	override fun initIntentData(intent: Intent) {
		if (intent.hasExtra("RegisterBeen")) {
			registerHttpBeen = intent.getSerializableExtra("RegisterBeen") as RegisterHttpBeen
		}
		if (intent.hasExtra("RealNameLogin")) {
			isRealNameLogin = intent.getBooleanExtra("RealNameLogin", false)
		}
		if (intent.hasExtra("CertificationHttp")) {
			certificationHttp = intent.getSerializableExtra("CertificationHttp") as CertificationHttpBeen
		}
	}

	override fun initView() {
		super.initView()
		// Registering as a child lets cleanChildStackActivity in the result callbacks close this
		// screen.
		ActivityManager.getInstance().addChildActivity(this)
		setBigText("实名认证")

		ivRealNamePhoto.setImageResource(R.drawable.shape_real_name_blue)
		tvRealNamePhoto.setTextColor(Color.parseColor("#108EEC"))
		btCommon = findViewById(R.id.btCommon)
		btCommon.text = "提交认证"
		btCommon.isEnAbleBut(true)
		// Submit sends whatever idCardUrlZ and idCardUrlF hold at that moment.
		btCommon.onClick {
			if (isRealNameLogin) {
				certificationHttp?.let {
					presenter.certificationP(this@RealNameNextActivity, it.name, it.idCard, idCardUrlZ, idCardUrlF)
				}
			} else {
				// This early return is what keeps the later registerHttpBeen!! from throwing.
				registerHttpBeen ?: return@onClick
				registerHttpBeen?.frontSideIdImg = idCardUrlZ
				registerHttpBeen?.backSideIdImg = idCardUrlF
				presenter.register(this@RealNameNextActivity, registerHttpBeen!!)
			}
		}

		viewLine.setBackgroundColor(Color.parseColor("#108EEC"))
		imageZ.setOnClickListener(this@RealNameNextActivity)
		imageF.setOnClickListener(this@RealNameNextActivity)
	}

	override fun createPresenter(): RealNamePresenter {
		return RealNamePresenter()
	}

	/**
	 * The index is set before the picker opens, so the later result and the upload callback know
	 * which slot the image belongs to.
	 */
	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.imageZ -> {
				onClickImageIndex = 1
				isTipVisibility()
				imageChoice()
			}
			R.id.imageF -> {
				onClickImageIndex = 2
				isTipVisibility()
				imageChoice()
			}
		}
	}

	/**
	 * Cancels any running countdown as well as hiding the tip, so an old timer cannot hide a tip
	 * shown later.
	 */
	private fun isTipVisibility() {
		tvUpImgTip.visibility = View.INVISIBLE
		if (disposable != null) {
			disposable?.dispose()
			disposable = null
		}
	}

	/**
	 * Holds the subscription of the current tip countdown, so it can be cancelled on a new tap or
	 * on destroy.
	 */
	private var disposable: Disposable? = null

	private fun upImgTip(isSuccess: Boolean) {
		tvUpImgTip.visibility = View.VISIBLE
		if (isSuccess) {
			tvUpImgTip.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_up_img_success, null), null, null, null)
			tvUpImgTip.text = "上传成功"
			tvUpImgTip.setTextColor(Color.parseColor("#108EEC"))
		} else {
			tvUpImgTip.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_up_img_fail, null), null, null, null)
			tvUpImgTip.text = "上传失败"
			tvUpImgTip.setTextColor(Color.parseColor("#FF4141"))
		}
		// Hide the tip again after a short countdown
		Observable.interval(0, 1, TimeUnit.SECONDS).take(3).map { 2 - it }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
			override fun onNext(t: Long) {

			}

			override fun onComplete() {
				isTipVisibility()
			}

			override fun onSubscribe(d: Disposable) {
				disposable = d
			}

			override fun onError(e: Throwable) {
				e.printStackTrace()
			}
		})
	}

	/**
	 * Stays 0 until a slot is tapped; an upload result at 0 fills neither URL.
	 */
	private var onClickImageIndex: Int = 0
	private var idCardUrlZ: String = ""
	private var idCardUrlF: String = ""
	/**
	 * For example, after only the front upload idCardUrlZ is set and idCardUrlF is empty, so
	 * isEnAbleBut(true) is called. Once the back arrives too, isEnAbleBut(false) is called.
	 */
	override fun upLoadImageResultUrlView(image: String) {
		if (onClickImageIndex == 1) {
			idCardUrlZ = image
			upImgTip(true)
		}
		if (onClickImageIndex == 2) {
			idCardUrlF = image
			upImgTip(true)
		}
		if (idCardUrlZ.isNotNullOrEmpty() && idCardUrlF.isNotNullOrEmpty()) {
			btCommon.isEnAbleBut(false)
		} else {
			btCommon.isEnAbleBut(true)
		}
	}

	/**
	 * The failure tip shows only when result is true.
	 */
	override fun upLoadImageResultFailView(result: Boolean) {
		if (result) {
			upImgTip(false)
		}
	}

	/**
	 * Acts only on the registration path. After the success dialog it clears child activities,
	 * saves the phone under "phone" and routes to "/home/MainActivity".
	 */
	override fun registerResultView(result: Boolean) {
		if (result && (!isRealNameLogin)) {
			DialogManagerUtils.getInstance().toastDialogSuccess(this, "注册成功") {
				ActivityManager.getInstance().cleanChildStackActivity()
				registerHttpBeen?.let {
					getParamDao().setValue("phone", it.phone)
				}
				ARouter.getInstance().build("/home/MainActivity").navigation()
			}
		}
	}

	/**
	 * On the certification path, success closes the child activities with no dialog.
	 */
	override fun certificationResultView(result: Boolean) {
		if (result && isRealNameLogin) {
			ActivityManager.getInstance().cleanChildStackActivity()
		}
	}

	private fun imageChoice() {
		val choicePhotoDialog = ChoicePhotoDialog(this)
		choicePhotoDialog.cameraOnClick {
			// Request codes OPENCAMERA and OPENPHOTO must match the branches in
			// onActivityResult.
			openCamera(ConstantProUtil.OPENCAMERA)
		}

		choicePhotoDialog.photoOnClick {
			PhotoPicker
					.builder()
					.setPhotoCount(1)
					.setShowCamera(false)
					.setShowGif(false)
					.setPreviewEnabled(false)
					.start(this@RealNameNextActivity, ConstantProUtil.OPENPHOTO)
		}
		choicePhotoDialog.show()
	}

	private var captureManager: ImageCaptureManager? = null

	/**
	 * The manager is created lazily and kept in a field, so the photo path it set for the capture
	 * is still there when onActivityResult reads it. An IOException is only logged and no camera
	 * opens.
	 */
	private fun openCamera(requestCode: Int) {
		try {
			if (captureManager == null) {
				captureManager = ImageCaptureManager(this@RealNameNextActivity)
			}
			val dispatchTakePictureIntent = captureManager?.dispatchTakePictureIntent()
			startActivityForResult(dispatchTakePictureIntent, requestCode)
		} catch (e: IOException) {
			e.printStackTrace()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed results are ignored, and the slot keeps its previous image.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				ConstantProUtil.OPENCAMERA -> {
					if (captureManager == null) {
						captureManager = ImageCaptureManager(this@RealNameNextActivity)
					}
					// Display and upload happen only when the manager holds a capture path.
					if (captureManager?.currentPhotoPath != null) {
						captureManager?.galleryAddPic()
						val photoUrl = captureManager?.currentPhotoPath
						exhibitionImg(photoUrl ?: "")
						val compress = ImageUtil.compress(this@RealNameNextActivity,
								photoUrl)
						presenter.upLoadImageP(this@RealNameNextActivity, compress)
					}
				}
				ConstantProUtil.OPENPHOTO -> {
					// The picker was limited to one photo, so only the first path is used. Display
					// falls back to "" when it is missing, but compress receives the raw, possibly
					// null, value.
					val photos = data?.getStringArrayListExtra("SELECTED_PHOTOS")
					val photoUrl = photos?.get(0) ?: ""
					exhibitionImg(photoUrl)
					val compress = ImageUtil.compress(this@RealNameNextActivity,
							photos?.get(0))
					presenter.upLoadImageP(this@RealNameNextActivity, compress)
				}
			}
		}
	}

	/**
	 * Loads the local image into the tapped slot; at index 0 nothing is shown.
	 */
	private fun exhibitionImg(photoUrl: String) {

		if (onClickImageIndex == 1) {
			PictureUtil.loadRoundImg(imageZ, photoUrl, R.drawable.icon_loading_empty, this)
		}
		if (onClickImageIndex == 2) {
			PictureUtil.loadRoundImg(imageF, photoUrl, R.drawable.icon_loading_empty, this)
		}
	}

	/**
	 * Disposing stops a pending countdown from touching views after the activity is gone.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (disposable != null) {
			disposable?.dispose()
			disposable = null
		}
	}
}
