/*
 * A static facade over the Logger library: each method forwards its message and format arguments
 * to the Logger call of the same level, and init passes the tag on.
 */
package com.torsavan.provider.util;

import com.orhanobut.logger.Logger;

/**
 * 封装Logger
 */

public class LoggerUtil {

    private LoggerUtil(){
        /* cannot be instantiated **/
    }

    public static void init(String tag) {
        Logger.init(tag);
    }

    public  static void i(String message, Object... args) {
        Logger.i(message, args);
    }

    public  static void d(String message, Object... args) {
        Logger.d(message, args);
    }

    public  static void v(String message, Object... args) {
        Logger.v(message, args);
    }

    /**
     * The int is converted to its decimal text and used as the format message.
     */
    public  static void v(int message , Object... args) {
        Logger.v(String.valueOf(message), args);
    }

    public  static void e(String message, Object... args) {
        Logger.e(message, args);
    }

    public  static void json(String message) {
        Logger.json(message);
    }
}
