package com.ua.zenvenix.device;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads the Device interface as its DeviceImpl, and writes a device by its runtime class.
 */
public class DeviceAdapter implements JsonDeserializer<Device>, JsonSerializer<Device> {

    @Override
    public Device deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, DeviceImpl.class);
    }

    @Override
    public JsonElement serialize(Device src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src, src.getClass());
    }
}
