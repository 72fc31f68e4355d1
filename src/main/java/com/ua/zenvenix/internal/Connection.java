/*
 * Abstracts one HTTP request: callers set the method, headers, streaming mode and caching, attach
 * a bearer token, then send a resource through a JsonWriter and read one back through a
 * JsonParser. In ConnectionImpl these calls map onto an HttpURLConnection, so setup belongs before
 * the body is written or the response is read, and disconnect releases it.
 */
package com.ua.zenvenix.internal;

import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Connection {
    void setRequestMethod(String method);
    void setRequestProperty(String field, String newValue);
    void setFixedLengthStreamingMode(int length);
    void setDoOutput(boolean doOutput);
    void setUseCaches(boolean usesCache);

    InputStream getInputStream() throws IOException;
    OutputStream getOutputStream() throws IOException;
    InputStream getErrorStream();
    int getResponseCode() throws IOException;
    void setAuthorizationHeader(String accessToken, boolean userSigned);
    
    <T extends Resource> void write(JsonWriter<T> jsonWriter, T resource) throws IOException, UaException;

    <T extends Resource> T parse(JsonParser<T> jsonParser) throws IOException, UaException;
    
    void disconnect();
}
