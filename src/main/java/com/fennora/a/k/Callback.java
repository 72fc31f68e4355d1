package com.fennora.a.k;

/** A callback that takes one value. */
public interface Callback<T> {
    void onResult(T value);
}
