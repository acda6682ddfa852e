/*
 * Builds server and web page addresses from the mutable baseUrl, which starts as the release
 * address. The web getters recompute on every read, so reassigning baseUrl changes what they
 * return at once.
 */
package client.xiudian_overseas.base.net

import client.xiudian_overseas.base.net.exception.HttpException
import client.xiudian_overseas.base.net.exception.HttpsException
import client.xiudian_overseas.base.util.RegexUtil

/**
 * 请求Url工具类
 */
object UrlUtil {


    /**
     * 服务器地址
     */
    val baseUrlForRelease = "http://release.example"
    val baseUrlForPreRelease = "http://prerelease.example"
    val baseUrlForText = "http://192.168.0.109:9030/"//本地抓包地址
    var baseUrl = baseUrlForRelease


    //网页拼接Url
    val baseWebUrl91 get() = baseUrl.removeSuffix("/") + "/web/"
    val baseWebUrl get() = baseUrl.removeSuffix("/") + "/web/"
    val upLoadImage get() = baseUrl
    var customIP = ""

    var androidUrl = "?phone=android"

    val aboutUs get() = "${baseWebUrl}aboutUs$androidUrl"//关于我们
    val authorization get() = "${baseWebUrl}authorization$androidUrl"//服务协议
    val guide get() = "${baseWebUrl}guide$androidUrl"//使用教程
    val upgrade get() = "${baseWebUrl}upgrade$androidUrl"//版本更新日志


    fun customBaseUrl_Http(url: String): String {

        return when {
            RegexUtil.httpReges(url) -> url
            RegexUtil.httpsReges(url) -> throw HttpsException()
            else -> "http://$url/"

        }
    }


    /**
     * Runs the same checks with the roles swapped: an httpReges match throws HttpException, and a
     * url that matches neither gets an https prefix.
     */
    fun customBaseUrl_Https(url: String): String {

        return when {
            RegexUtil.httpReges(url) -> throw HttpException()

            RegexUtil.httpsReges(url) -> url

            else -> "https://$url/"
        }
    }


}
