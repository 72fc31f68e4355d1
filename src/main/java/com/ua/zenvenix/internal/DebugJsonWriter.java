/*
 * Wraps another JsonWriter so each serialized object is first rendered into an in-memory buffer,
 * decoded as UTF-8 text, copied to the real stream and logged at debug level. The log call sits in
 * finally, so it runs even when writing fails, logging null if the text was never built.
 */
package com.ua.zenvenix.internal;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.util.Streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DebugJsonWriter<T> implements JsonWriter<T> {

    private final JsonWriter<T> writer;

    public DebugJsonWriter(JsonWriter<T> writer) {
        Precondition.isNotNull(writer);
        this.writer = writer;
    }

    @Override
    public void write(T object, OutputStream out) throws UaException {
        String str = null;
        try {
            ByteArrayOutputStream baOut = new ByteArrayOutputStream();
            this.writer.write(object, baOut);
            str =  new String(baOut.toByteArray(), "UTF-8");
            Streams.writeFully(str, out);
        } catch(IOException e) {
            throw new UaException(e);
        } finally {
            UaLog.debug("request=%s", str);
        }
    }

}
