package com.ua.zenvenix.internal;

import com.ua.zenvenix.UaException;

import java.io.InputStream;

/**
 * Reads one value of type T from a JSON body.
 */
public interface JsonParser<T> {
    T parse(InputStream in) throws UaException;
}
