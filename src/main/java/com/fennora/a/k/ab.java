package com.fennora.a.k;

public final class ab {
    private ab() {
    }

    /** Hands value to callback, when there is a callback. */
    public static <T> void a(y<T> callback, T value) {
        if (callback != null) {
            callback.a(value);
        }
    }
}
