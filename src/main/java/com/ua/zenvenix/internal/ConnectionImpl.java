/*
 * Wraps an HttpURLConnection and adds logging keyed by the connection tag. At INFO level
 * getResponseCode logs the method, URL, signing mode and status. At DEBUG level request and
 * response bodies are captured and logged. When the connection is marked as carrying sensitive
 * data, token, secret and password values in those logs become [REDACTED]. write and parse route
 * JSON through the possibly wrapped streams, so they get the same capture.
 */
package com.ua.zenvenix.internal;

import android.util.Log;

import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.util.Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionImpl implements Connection {

    private static final String REDACTED_REPLACEMENT = "[REDACTED]";
    /**
     * Group 1 is the key, group 2 is either = (query or form style) or ": with an optional space
     * and quote (JSON style), group 3 is the lazily matched value, and group 4 ends it. Example:
     * "password": "abc" gives group 3 abc; token=xyz&a=1 gives xyz.
     */
    private static final String REGEX_REDACT = "(client_id|client_secret|access_token|refresh_token|token|password)(=|\":\\s?\")(.*?)(\"|&|,|$)";
    
    private final HttpURLConnection connection;
    private final int connectionTag;
    private final UaLog.Logger logger;
    private final boolean hasSensitiveData;

    /**
     * Only changes the signing label in the INFO request log.
     */
    private boolean isUserSigned;
    /**
     * Compiled on first redaction and reused for the rest of this instance's life.
     */
    private Pattern pattern;

    public ConnectionImpl(URL url, boolean isHttps, int connectionTag, boolean hasSensitiveData) throws IOException {
        if (isHttps) {
            connection = (HttpsURLConnection)url.openConnection();
        } else {
            connection = (HttpURLConnection)url.openConnection();
        }
        this.connectionTag = connectionTag;
        this.hasSensitiveData = hasSensitiveData;
        logger = UaLog.getLogger();
    }

    /**
     * A rejected method leaves the connection on its previous method, which is GET unless set
     * earlier.
     */
    public void setRequestMethod(String method) {
        try {
            connection.setRequestMethod(method);
        } catch (ProtocolException e) {
            // invalid methods are ignored
        }
    }

    public void setDoOutput(boolean doOutput) {
        connection.setDoOutput(doOutput);
    }

    public void setUseCaches(boolean usesCache) {
        connection.setUseCaches(usesCache);
    }

    public void setRequestProperty(String field, String value) {
        connection.setRequestProperty(field, value);
    }

    public String getRequestProperty(String field) {
        return connection.getRequestProperty(field);
    }

    public void setAuthorizationHeader(String accessToken, boolean userSigned) {
        connection.setRequestProperty("Authorization", "Bearer " + accessToken);
        this.isUserSigned = userSigned;
    }

    public void setFixedLengthStreamingMode(int length) {
        connection.setFixedLengthStreamingMode(length);
    }

    public int getResponseCode() throws IOException {
        if(logger.isLoggable(Log.INFO)) {
            UaLog.info("(connection %d) (%s) %s request_url = %s", connectionTag, connection.getRequestMethod(), isUserSigned ? "user-signed" : "client-signed", connection.getURL().toString());
        }
        // On HttpURLConnection this call sends the request if it has not gone yet, which is why
        // the request line is logged just before it.
        int responseCode = connection.getResponseCode();
        if(logger.isLoggable(Log.INFO)) {
            UaLog.info("(connection %d) response_code = %d", connectionTag, responseCode);
        }
        return responseCode;
    }

    public OutputStream getOutputStream() throws IOException {
        // The request body is logged only when the returned stream is closed, so writers must
        // close it.
        if(logger.isLoggable(Log.DEBUG)) {
            return new DebugOutputStream(connection.getOutputStream());
        }
        return connection.getOutputStream();
    }

    public InputStream getInputStream() throws IOException {
        InputStream inputStream = connection.getInputStream();
        if(logger.isLoggable(Log.DEBUG)) {
            // The whole body is read into memory and replayed from a byte array, so the caller
            // still receives the full content. Redaction touches only the logged copy.
            String json = Streams.readFully(inputStream);
            inputStream = new ByteArrayInputStream(json.getBytes("UTF-8"));
            if (hasSensitiveData)
                json = removeSensitiveData(json);
            
            UaLog.debug("(connection %d) response_body = %s", connectionTag, json);
        }
        return inputStream;
    }

    /**
     * Not wrapped, so error bodies are never logged here.
     */
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public <T extends Resource> void write(JsonWriter<T> jsonWriter, T resource) throws IOException, UaException {
        jsonWriter.write(resource, getOutputStream());
    }

    public <T extends Resource> T parse(JsonParser<T> jsonParser) throws IOException, UaException {
        return jsonParser.parse(getInputStream());
    }

    public void disconnect() {
        connection.disconnect();
    }
    
    /**
     * For each match, the value in group 3 is replaced within the matched text, and that text is
     * then swapped in everywhere it occurs. Example: token=abc& becomes token=[REDACTED]&.
     */
    protected String removeSensitiveData(String json) {
        Matcher m = getRegexPattern().matcher(json);
        while (m.find()) {
            String temp = m.group();
            temp = temp.replace(m.group(3), REDACTED_REPLACEMENT);
            json = json.replace(m.group(),temp);
        }
        return json;
    }
    
    private Pattern getRegexPattern() {
        if (pattern == null)
            pattern = Pattern.compile(REGEX_REDACT);
        
        return pattern;
    }
    
    private class DebugOutputStream extends OutputStream {
        /**
         * Caps logged bytes at 500000. Later bytes are still sent but not captured, so long bodies
         * appear truncated in the log.
         */
        private static final int MAX_SIZE = 500000;
        private OutputStream outputStream;
        private final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        private int size = 0;

        public DebugOutputStream(OutputStream outputStream) {
            this.outputStream = outputStream;
        }

        @Override
        public void write(int oneByte) throws IOException {
            // Forwarding comes first, so the sent body is complete whatever the cap does.
            this.outputStream.write(oneByte);
            if(size < MAX_SIZE) {
                byteArrayOutputStream.write(oneByte);
                size++;
            }
        }

        @Override
        public void close() throws IOException {
            // The captured bytes are decoded as UTF-8 to match how response bodies are re-encoded.
            String json = byteArrayOutputStream.toString("UTF-8");
            if (hasSensitiveData)
                json = removeSensitiveData(json);
            
            UaLog.debug("(connection %d) request_body = %s", connectionTag, json);
            // The underlying stream is closed only after logging, so the log entry is written even
            // if closing fails.
            outputStream.close();
            byteArrayOutputStream.close();
            super.close();
        }
    }
}
