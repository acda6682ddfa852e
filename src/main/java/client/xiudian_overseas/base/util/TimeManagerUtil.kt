/*
 * Converts between epoch timestamps and date text with SimpleDateFormat in the device's default
 * locale, and decides from an order's date text whether its 24-hour window has passed. time()
 * parses through stringToLong, which yields seconds, so time() multiplies by 1000 before comparing
 * with the millisecond clock.
 */
package client.xiudian_overseas.base.util

import android.text.TextUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式转换
 */
object TimeManagerUtil {

    const val YYMMDD_HHMM = "yyyy-MM-dd HH:mm"

    const val YYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss"

    //线充订单可退款的时长（毫秒）：下单后24小时内
    private const val REFUND_PERIOD = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun getYYMMDD_HHMM(): String = YYMMDD_HHMM

    /**
     * 时间戳转字符串
     * @return 时间戳为空时返回空字符串
     */
    fun getMD(time: Long?, format: String): String {
        if (time == null) return ""
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
    }

    /**
     * 字符串转时间戳（秒；EndOrderActivity 乘以1000后与当前毫秒比较）
     * @return 不能按format解析时返回0
     */
    fun stringToLong(time: String, format: String): Long {
        return try {
            // Dividing by 1000 drops the milliseconds, and a null parse result or a ParseException
            // both give 0, which time() reads as failure.
            SimpleDateFormat(format, Locale.getDefault()).parse(time)?.time?.div(1000) ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * 判断订单时间是否已超过可退款时长
     * @param time 订单时间，格式 yyyy-MM-dd HH:mm:ss（也接受 yyyy-MM-dd HH:mm）
     * @return 超过24小时为true；时间为空或无法解析时为false
     */
    fun time(time: String?): Boolean {
        if (TextUtils.isEmpty(time)) return false
        var start = stringToLong(time!!, YYMMDD_HHMMSS)
        if (start == 0L) start = stringToLong(time, YYMMDD_HHMM)
        if (start == 0L) return false
        // Example: an order 25 hours old gives 90,000,000 ms elapsed, above REFUND_PERIOD's
        // 86,400,000, so the result is true; at 23 hours it is false.
        return System.currentTimeMillis() - start * 1000 > REFUND_PERIOD
    }
}
