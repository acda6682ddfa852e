/*
 * Stateless helpers for screen size, packages, ID checks and number formatting, plus one shared
 * timestamp that throttles clicks across every caller.
 */
package client.xiudian_overseas.base.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 公用工具
 */
object CommonUtil {

    //两次点击的最短间隔（毫秒）
    private const val MIN_CLICK_DELAY_TIME = 1000L

    private var lastClickTime = 0L

    //身份证号前17位的加权因子
    private val ID_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    //加权和除以11的余数对应的校验码
    private const val ID_CHECK_CODES = "10X98765432"

    /**
     * dp转px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 屏幕宽度（px）
     */
    fun windowWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * 防止连续点击
     * @return 距上次点击已超过1秒时为true（本次点击有效），否则为false
     */
    fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        val flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME
        // The time is stored even when the click is rejected, so steady taps keep the block going:
        // a first tap and then taps 600 ms apart give true, false, false.
        lastClickTime = curClickTime
        return flag
    }

    /**
     * 当前应用的版本号
     */
    fun getAppVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /**
     * 是否安装了微信
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packages = context.packageManager.getInstalledPackages(0)
        return packages.any { it.packageName == "com.tencent.mm" }
    }

    /**
     * 身份证号格式校验：15位数字，或18位（末位可为X）且校验码正确
     */
    fun isLegalId(id: String): Boolean {
        if (id.matches(Regex("^\\d{15}$"))) return true
        if (!id.matches(Regex("^\\d{17}[\\dXx]$"))) return false
        var sum = 0
        for (i in 0 until 17) {
            sum += (id[i] - '0') * ID_WEIGHTS[i]
        }
        // Example: seventeen 1s give weights summing to 100, 100 % 11 = 1, and index 1 is '0', so
        // 111111111111111110 passes. A lowercase x is upper-cased before the comparison.
        return ID_CHECK_CODES[sum % 11] == id[17].toUpperCase()
    }

    /**
     * 保留两位小数（四舍五入），如 1.5 -> "1.50"
     */
    fun saveTwo(value: Double): String {
        // Going through toString makes HALF_UP round the printed decimal: 2.675 becomes "2.68",
        // whereas the exact binary value, just below 2.675, would round to 2.67.
        return BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
