/*
 * Stand-in for HTC's logging library (outside code, not served by any registry). The companion's
 * files call this one logger under several names (com.htc.log, .util, .core, .common, .c); they
 * all point here. It writes to android.util.Log and, while the library log is on, to
 * LibraryConfig's log file; debug and verbose lines are kept only while debug is on.
 */
package com.htc.logging;

import android.util.Log;

import com.htc.common.LibraryConfig;

public final class Logger {

    private Logger() {
    }

    public static void verbose(String tag, String msg) {
        if (LibraryConfig.isDebug()) {
            Log.v(tag, String.valueOf(msg));
            LibraryConfig.append("V", tag, msg, null);
        }
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (LibraryConfig.isDebug()) {
            Log.d(tag, String.valueOf(msg), tr);
            LibraryConfig.append("D", tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
        LibraryConfig.append("I", tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
        LibraryConfig.append("W", tag, msg, tr);
    }

    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        LibraryConfig.append("E", tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
