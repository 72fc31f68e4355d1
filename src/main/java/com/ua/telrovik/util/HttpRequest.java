package com.ua.telrovik.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A request for NetworkUtils: its URL and content type, and a string body or a file, the
 * credentials for the Authorization header, and any other headers.
 */
public class HttpRequest {

    public final String url;
    public final String contentType;
    public String content;
    public File file;
    public String authorization;
    public final List<HttpHeader> headers = new ArrayList<HttpHeader>();

    public HttpRequest(String url, String contentType) {
        this.url = url;
        this.contentType = contentType;
    }

    public void setHeader(String name, String value) {
        headers.add(new HttpHeader(name, value));
    }

    public void setAuthToken(String token) {
        authorization = token;
    }

    public void setBody(String body) {
        content = body;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
