package com.ua.telrovik.util;

/**
 * What NetworkUtils got back: whether the exchange completed, the status code, and the body of a
 * successful response.
 */
public class HttpResponse {

    public boolean success;
    public int statusCode;
    public String body;
}
