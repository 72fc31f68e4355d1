package com.ua.zenvenix.internal;

import com.ua.zenvenix.UaException;

import java.io.OutputStream;

/**
 * Writes one value of type T as a JSON body.
 */
public interface JsonWriter<T> {
    void write(T object, OutputStream out) throws UaException;
}
