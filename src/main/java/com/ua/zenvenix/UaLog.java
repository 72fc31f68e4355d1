package com.ua.zenvenix;

import android.util.Log;

import java.util.Locale;

/**
 * The SDK's log. Every call goes to one replaceable Logger; the default writes to logcat.
 */
public class UaLog {

    private static final String TAG = "UaSdk";

    public static final Logger DEFAULT_LOGGER = new AndroidLogger();

    private static Logger sLogger = DEFAULT_LOGGER;

    /**
     * A sink for the SDK's messages. Levels are android.util.Log's priorities; REPORT is above
     * them all and marks a message meant for a problem report.
     */
    public interface Logger {
        int REPORT = 8;

        boolean isLoggable(int level);

        void log(int level, String message, Object... args);

        void log(int level, String message, Throwable t);
    }

    /**
     * Writes to logcat under one tag.
     */
    public static class AndroidLogger implements Logger {
        @Override
        public boolean isLoggable(int level) {
            return true;
        }

        @Override
        public void log(int level, String message, Object... args) {
            Log.println(Math.min(level, Log.ASSERT), TAG, buildMessage(message, args));
        }

        @Override
        public void log(int level, String message, Throwable t) {
            Log.println(Math.min(level, Log.ASSERT), TAG, message + '\n' + Log.getStackTraceString(t));
        }
    }

    /**
     * Formats with the US locale; a message with no arguments is kept as written.
     */
    public static String buildMessage(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    public static Logger getLogger() {
        return sLogger;
    }

    public static void setLogger(Logger logger) {
        sLogger = logger == null ? DEFAULT_LOGGER : logger;
    }

    private static void log(int level, String message, Object... args) {
        if (sLogger.isLoggable(level)) {
            sLogger.log(level, String.valueOf(message), args);
        }
    }

    private static void log(int level, String message, Throwable t) {
        if (sLogger.isLoggable(level)) {
            sLogger.log(level, String.valueOf(message), t);
        }
    }

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void debug(String message, Throwable t) {
        log(Log.DEBUG, message, t);
    }

    public static void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public static void info(String message, Throwable t) {
        log(Log.INFO, message, t);
    }

    public static void warn(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public static void warn(String message, Throwable t) {
        log(Log.WARN, message, t);
    }

    public static void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    public static void error(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    public static void report(String message, Object... args) {
        log(Logger.REPORT, message, args);
    }

    public static void report(String message, Throwable t) {
        log(Logger.REPORT, message, t);
    }
}
