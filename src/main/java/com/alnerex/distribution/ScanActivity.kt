/*
 * Hosts a QR scanning fragment and decides what to do with each decoded result based on flags read
 * from the launching intent. initIntentData sets the flags, and initView installs the capture
 * fragment wired to analyzeCallback. A successful decode is either forwarded to
 * ScanDistributionActivity, returned to the caller through setResult, or cut down to a device code
 * that is stored in eqSNCode and sent to the presenter. The presenter answers through
 * scanPwsByEqBeenView, which routes onward using eqSNCode, or through scanResultView.
 */
package com.alnerex.distribution

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.torsavan.provider.been.json.ScanPwsByEqBeen
import com.torsavan.provider.util.LoggerUtil
import com.alnerex.distribution.mvp.scan.ScanPresenter
import com.alnerex.distribution.mvp.scan.ScanView
import com.alnerex.distribution.ui.ScanDistributionActivity
import org.jetbrains.anko.startActivity

class ScanActivity : BaseMvpActivity<ScanView,ScanPresenter>(), ScanView {

    /**
     * isDistribution is checked before isDistributionSure in the callback, so when both flags are
     * true the result is forwarded and never returned to the caller.
     */
    private var isDistribution = false
    private var isDistributionSure=false
    /**
     * Set just before the presenter query so that scanPwsByEqBeenView can pass the same code along
     * with the response.
     */
    private var eqSNCode = ""

    /**
     * 二维码解析回调函数
     */
    val analyzeCallback = object : CodeUtils.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
            // A null or empty result only shows a toast and keeps the scanner open, whereas a
            // result without "scan" also closes the screen.
            if (TextUtils.isEmpty(result)){
                showToast(resStr(R.string.qr_scan_fail))
                return
            }
            if (!result!!.contains("scan")){
                showToast(resStr(R.string.scan_xd_device_qr_code))
              finish()
                return
            }

            if (isDistribution){
                startActivity<ScanDistributionActivity>("scanResult" to result)
                finish()
                return
            }
            if (isDistributionSure){
                val intent=Intent()
                intent.putExtra("scanResult",result)
                setResult(Activity.RESULT_OK,intent)
                finish()
                return
            }
            //取最后一个"/"之后的部分作为设备码
            val newResult = result.substring(result.lastIndexOf("/") + 1)
            eqSNCode=newResult
            LoggerUtil.i("发送请求参数> 扫描到 result>$result")
            LoggerUtil.i("发送请求参数>newResult>$newResult")
                presenter.queryPwsByEqM(this@ScanActivity,newResult)
        }

        // A failed analysis does nothing, so the scanner stays active.
        override fun onAnalyzeFailed() {

        }

    }


    override fun initLayoutView(): Int =R.layout.activity_scan

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("isDistribution")){
            isDistribution = intent.getBooleanExtra("isDistribution",false)
        }
        if (intent.hasExtra("isDistributionSure")) {
            isDistributionSure=intent.getBooleanExtra("isDistributionSure",false)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)

    }

    override fun initView() {
        replaceView()
    }

    private fun replaceView(){
        val captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.item_scan)
        captureFragment.setAnalyzeCallback(analyzeCallback)
        // Runs from initView, after the layout holding fl_my_container exists.
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()
    }

    override fun createPresenter(): ScanPresenter = ScanPresenter()

    /**
     * 根据机器码/二维码查询套餐信息
     */
    override fun scanPwsByEqBeenView(pwByEqBeen: ScanPwsByEqBeen) {
        // The response and the stored device code go to the routed screen, then this scanner
        // closes.
        ARouter.getInstance().build("/merchant/SpecifyDevicePopUpActivity")
            .withSerializable("pwByEqBeen", pwByEqBeen)
            .withString("eqSNCode", eqSNCode)
            .navigation()

        finish()
    }

    override fun scanResultView(result: Boolean) {
        // A false result closes the screen, while true leaves it open.
        if (!result){
            finish()
        }
    }


}
