package com.fennora.a.k;

/** A callback that takes one value. */
public interface y<T> {
    void a(T value);
}
