package com.ua.zenvenix.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps a model interface to the class that Gson builds for it. With kinds, the JSON's "type"
 * field picks the class, and writing adds that field.
 */
public class ImplAdapter<T> implements JsonDeserializer<T>, JsonSerializer<T> {

    private static final String TYPE = "type";

    private final Class<? extends T> defaultClass;
    private final Map<String, Class<? extends T>> kinds = new HashMap<>();

    public ImplAdapter(Class<? extends T> defaultClass) {
        this.defaultClass = defaultClass;
    }

    /**
     * @param kind  the value of the JSON's "type" field, in any case
     * @param clazz the class for it
     */
    public ImplAdapter<T> addKind(String kind, Class<? extends T> clazz) {
        kinds.put(kind.toLowerCase(Locale.US), clazz);
        return this;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Class<? extends T> clazz = defaultClass;
        if (!kinds.isEmpty() && json.isJsonObject() && json.getAsJsonObject().has(TYPE)) {
            Class<? extends T> kind = kinds.get(json.getAsJsonObject().get(TYPE).getAsString().toLowerCase(Locale.US));
            if (kind != null) {
                clazz = kind;
            }
        }
        if (clazz == null) {
            throw new JsonParseException("Unknown kind: " + json);
        }
        return context.deserialize(json, clazz);
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement json = context.serialize(src, src.getClass());
        if (!kinds.isEmpty() && json.isJsonObject()) {
            for (Map.Entry<String, Class<? extends T>> kind : kinds.entrySet()) {
                if (kind.getValue() == src.getClass()) {
                    ((JsonObject) json).addProperty(TYPE, kind.getKey());
                }
            }
        }
        return json;
    }
}
