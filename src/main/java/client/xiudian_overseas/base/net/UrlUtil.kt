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
    val baseWebUrl91 = "http://web.example/#"
    val baseWebUrl = "http://web.example/#"
    val upLoadImage = "http://img.example#"
    var customIP = ""

    var androidUrl = "?phone=android"

    /**
     * These links are built once, from the values set at initialization; later changes to
     * baseWebUrl or androidUrl do not update them.
     */
    var aboutUs = "${baseWebUrl}aboutUs$androidUrl"//关于我们
    var authorization = "${baseWebUrl}authorization$androidUrl"//服务协议
    var guide = "${baseWebUrl}guide$androidUrl"//使用教程
    var upgrade = "${baseWebUrl}upgrade$androidUrl"//版本更新日志


    fun customBaseUrl_Http(url: String): String {

        return when {
            RegexUtil.httpReges(url) -> url
            RegexUtil.httpsReges(url) -> throw HttpsException()
            else -> "http://$url/"

        }
    }


    /**
     * Same rule as customBaseUrl_Http, with the http and https roles swapped.
     */
    fun customBaseUrl_Https(url: String): String {

        return when {
            RegexUtil.httpReges(url) -> throw HttpException()

            RegexUtil.httpsReges(url) -> url

            else -> "https://$url/"
        }
    }


}
