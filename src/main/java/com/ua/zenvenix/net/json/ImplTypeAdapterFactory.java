package com.ua.zenvenix.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets Gson read the SDK's model interfaces: an interface com.ua.zenvenix...X is read as the
 * class X + "Impl" beside it (or the class that the overrides name), and any value is written
 * as its own class. Interfaces with no such class are left to Gson.
 */
public class ImplTypeAdapterFactory implements TypeAdapterFactory {

    private static final String SDK_PACKAGE = "com.ua.zenvenix.";

    private final Map<String, String> overrides;

    public ImplTypeAdapterFactory() {
        this(Collections.<String, String>emptyMap());
    }

    public ImplTypeAdapterFactory(Map<String, String> overrides) {
        this.overrides = new HashMap<String, String>(overrides);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (!raw.isInterface() || !raw.getName().startsWith(SDK_PACKAGE)) {
            return null;
        }
        final Class<?> impl = findImpl(raw);
        if (impl == null) {
            return null;
        }
        final TypeAdapter<?> implAdapter = gson.getAdapter(impl);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    ((TypeAdapter<T>) gson.getAdapter(value.getClass())).write(out, value);
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return (T) implAdapter.read(in);
            }
        };
    }

    private Class<?> findImpl(Class<?> type) {
        String name = overrides.containsKey(type.getName()) ? overrides.get(type.getName()) : type.getName() + "Impl";
        try {
            Class<?> impl = Class.forName(name, false, type.getClassLoader());
            return type.isAssignableFrom(impl) && !impl.isInterface() ? impl : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
