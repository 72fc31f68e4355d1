package com.fennora.a.k;

public final class CallbackUtils {
    private CallbackUtils() {
    }

    /** Hands value to callback, when there is a callback. */
    public static <T> void deliver(Callback<T> callback, T value) {
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
