/*
 * Shows a splash screen that makes sure a fixed set of runtime permissions is granted, then sends
 * the user on after a three-second delay. The check in initView, the request and the permission
 * result all lead to nextActivity. That method applies any stored base URL and opens the main
 * screen when a token is stored, or the login screen when it is not. The handler is shared so that
 * onDestroy can cancel a navigation that is still pending.
 */
package com.selmera.client.ui

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.NonNull
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.widget.RelativeLayout

import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.BaseActivity

import com.selmera.client.MainActivity
import com.selmera.client.R
import com.selmera.usemodule.ui.LoginActivity

import org.jetbrains.anko.startActivity

/**
 *@描述  欢迎界面
 */

class LauncherActivity : BaseActivity() {

    private var mRl: RelativeLayout? = null

    /**
     * Holds the delayed navigation runnable, so it can be removed in onDestroy.
     */
    private val mHandler = Handler()

    override fun initIntentData(intent: Intent) {
    }

    var versionName: String ?=null

    override fun initLayoutView(): Int {
        return R.layout.activity_launcher
    }

    override fun initView() {
        // When everything is already granted, navigation is scheduled here and requestPermissions
        // then does nothing, because lacksPermissions returns false. Otherwise only the permission
        // result schedules navigation.
        if (checkPermission()) {
            nextActivity()
        }
        requestPermissions()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    private fun nextActivity() {
        // After 3000 ms the stored "BaseUrl" replaces UrlUtil.baseUrl only when it is non-empty,
        // and a non-empty "Token" picks MainActivity over LoginActivity. finish removes the splash
        // screen from the back stack.
        mHandler.postDelayed(Runnable {
            if (!getParamDao().getValue("BaseUrl").isNullOrEmpty()) {
                UrlUtil.baseUrl = getParamDao().getValue("BaseUrl")
            }

            if (getParamDao().getValue("Token").isNotNullOrEmpty()) {
                startActivity<MainActivity>()
            } else {
                startActivity<LoginActivity>()
            }

            finish()
        }, 3000)
    }

    override fun onDestroy() {
        // Clears every pending runnable, so the screen closing within the 3000 ms stops the
        // delayed navigation from starting an activity.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The same array is used for both the check and the request, so adding a permission here also
     * makes it required before navigation without a prompt.
     */
    private val permissionArray = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS
    )
    private val REQUEST_PERMISSION_CODE = 0xA8

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Continues for this screen's request code, whether or not every permission was granted.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            nextActivity()
        }
    }

    fun checkPermission(): Boolean {
        for (permission in permissionArray) {
            // Returns false at the first denied entry, and returns true only if every listed
            // permission is granted.
            if (PackageManager.PERMISSION_DENIED == packageManager.checkPermission(permission, packageName)) {
                return false
            }
        }
        return true
    }

    fun lacksPermissions(): Boolean {
        for (permission in permissionArray) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    // 判定指定权限是否已经获取
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) === PackageManager.PERMISSION_DENIED
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestPermissions(vararg permissions: String) {
        // Prompts only when at least one listed permission is still denied, and always asks for
        // the whole array.
        if (lacksPermissions()) {
            ActivityCompat.requestPermissions(this@LauncherActivity, permissionArray,
                    REQUEST_PERMISSION_CODE)
        }
    }

    private fun hasAllPermissionsGranted(@NonNull grantResults: IntArray): Boolean {
        return grantResults.none { it == PackageManager.PERMISSION_DENIED }
    }
}
