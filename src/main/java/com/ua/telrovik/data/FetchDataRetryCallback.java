/*
 * Single-method callback whose onRetry takes no arguments and returns nothing.
 */
package com.ua.telrovik.data;

public interface FetchDataRetryCallback {
    public void onRetry();
}
