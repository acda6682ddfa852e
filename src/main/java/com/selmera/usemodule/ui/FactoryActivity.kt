/*
 * Every server choice, preset or custom, ends in changeBaseUrl, which updates the in-memory
 * address and the saved one, refreshes the label and shows a toast. A custom address is first
 * built by UrlUtil from the typed text, and only a successful build is saved.
 */
package com.selmera.usemodule.ui

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.exception.HttpException
import client.xiudian_overseas.base.net.exception.HttpsException
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.selmera.usemodule.R

import kotlinx.android.synthetic.main.activity_factory.*

/**
 * 管理员模式：选择 App 连接的服务器。
 * 选中的地址写入 UrlUtil.baseUrl（之后新建的请求使用），并存入 ParamDao 的 "BaseUrl"（下次启动时由启动页读回）。
 */
class FactoryActivity : BaseActivity() {
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initLayoutView(): Int = R.layout.activity_factory

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        // The label and the custom field start from the current values held in UrlUtil.
        showCurrentUrl()
        etCustomIp.setText(UrlUtil.customIP)
        btRelease.onClick { changeBaseUrl(UrlUtil.baseUrlForRelease) }
        btPreRelease.onClick { changeBaseUrl(UrlUtil.baseUrlForPreRelease) }
        btTest.onClick { changeBaseUrl(UrlUtil.baseUrlForText) }
        btCustomHttp.onClick { changeCustomUrl(false) }
        btCustomHttps.onClick { changeCustomUrl(true) }
    }

    /**
     * 自定义地址：http 栏里填 https、https 栏里填 http 时，UrlUtil 抛出异常，这里提示并不切换
     */
    private fun changeCustomUrl(isHttps: Boolean) {
        val ip = etCustomIp.text.toString().trim()
        // Blank input, after trimming, stops here with a toast before UrlUtil sees it.
        if (ip.isEmpty()) {
            ToastUtil.Toast_ShortUtil(this, "请输入自定义地址")
            return
        }
        try {
            val url = if (isHttps) UrlUtil.customBaseUrl_Https(ip) else UrlUtil.customBaseUrl_Http(ip)
            // customIP is updated only after the builder returns, so a rejected address changes
            // neither it nor the base URL.
            UrlUtil.customIP = ip
            changeBaseUrl(url)
        } catch (e: HttpsException) {
            ToastUtil.Toast_ShortUtil(this, "https 地址请填入 https 一栏")
        } catch (e: HttpException) {
            ToastUtil.Toast_ShortUtil(this, "http 地址请填入 http 一栏")
        }
    }

    private fun changeBaseUrl(url: String) {
        UrlUtil.baseUrl = url
        getParamDao().setValue("BaseUrl", url)
        // Runs after the assignment above, so the label shows the new address.
        showCurrentUrl()
        ToastUtil.Toast_ShortUtil(this, "已切换服务器，重启 App 后全部生效")
    }

    private fun showCurrentUrl() {
        tvCurrentUrl.text = "当前服务器：${UrlUtil.baseUrl}"
    }
}
