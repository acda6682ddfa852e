/*
 * Formats epoch milliseconds as year-month or year-month-day text, using the default locale and
 * time zone.
 */
package com.torsavan.provider.widget.timepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 选择时间的格式化
 */
public class DateUtils {

    /**
     * @return 年月，如 2020-03
     */
    public static String getChoiceYM(long time) {
        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(time));
    }

    /**
     * @return 年月日，如 2020-03-08
     */
    public static String getChoiceYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * @return 当前年月，如 2020-03
     */
    public static String getCurrentYM() {
        // Reads the system clock, so the result changes when the month turns.
        return getChoiceYM(System.currentTimeMillis());
    }
}
