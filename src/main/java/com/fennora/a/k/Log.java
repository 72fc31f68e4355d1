package com.fennora.a.k;

/**
 * The identity SDK's logger: debug lines with String.format arguments, and errors with their
 * stack trace, under one tag.
 */
public final class Log {
    private static final String TAG = "UacfIdentity";

    private Log() {
    }

    public static void debug(String format, Object... args) {
        android.util.Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void error(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
