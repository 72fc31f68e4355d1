package com.ua.telrovik.util;

/**
 * One header of an HttpRequest.
 */
public class HttpHeader {

    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
