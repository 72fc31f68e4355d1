package com.ua.zenvenix.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.ua.zenvenix.UaException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * A JsonWriter over one Gson instance. Subclasses say how T is written.
 */
public abstract class AbstractGsonWriter<T> implements JsonWriter<T> {

    protected final Gson gson;

    protected AbstractGsonWriter(Gson gson) {
        this.gson = Precondition.isNotNull(gson, "gson");
    }

    @Override
    public void write(T object, OutputStream out) throws UaException {
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(out, "UTF-8");
            write(object, gson, writer);
            writer.flush();
        } catch (JsonIOException e) {
            throw new UaException("Unable to write the request.", e);
        } catch (IOException e) {
            throw new UaException("Unable to write the request.", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // the body is already written or lost
                }
            }
        }
    }

    protected abstract void write(T entity, Gson gson, OutputStreamWriter writer) throws UaException;
}
