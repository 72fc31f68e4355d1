package com.ua.zenvenix.internal;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a reference's href: a path and its query parameters, in the order they were set.
 */
public class BaseReferenceBuilder {

    private static final String SELF = "self";

    private final String path;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public BaseReferenceBuilder(String path) {
        this.path = path;
    }

    /**
     * Sets a query parameter; a null value removes it.
     */
    public void setParam(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setParam(String key, long value) {
        setParam(key, String.valueOf(value));
    }

    public void setParam(String key, boolean value) {
        setParam(key, String.valueOf(value));
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public void removeParam(String key) {
        params.remove(key);
    }

    /**
     * Adds an id to the "self" parameter, which lists the ids that a page must include,
     * comma-separated.
     */
    public void addSelfParam(String id) {
        if (id == null) {
            return;
        }
        String current = params.get(SELF);
        setParam(SELF, current == null ? id : current + "," + id);
    }

    public String getPath() {
        return path;
    }

    public String getHref() {
        if (params.isEmpty()) {
            return path;
        }
        StringBuilder sb = new StringBuilder(path);
        char separator = path.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : params.entrySet()) {
            sb.append(separator).append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue(), ",:"));
            separator = '&';
        }
        return sb.toString();
    }
}
