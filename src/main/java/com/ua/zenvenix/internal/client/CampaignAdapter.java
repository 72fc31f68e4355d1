/*
 * Lets Gson read and write the Campaign interface by mapping it to CampaignImpl on input and to
 * the object's runtime class on output.
 */
package com.ua.zenvenix.internal.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Json serialization/deserialization adapter for Campaign objects
 */
public class CampaignAdapter implements JsonSerializer<Campaign>, JsonDeserializer<Campaign> {


    @Override
    public Campaign deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext c) {
        return c.deserialize(jsonElement, CampaignImpl.class);
    }

    @Override
    public JsonElement serialize(Campaign campaign, Type type, JsonSerializationContext c) {
        // Serializing by the runtime class instead of the declared Campaign type keeps Gson from
        // routing the call back into this adapter and recursing.
        return c.serialize(campaign, campaign.getClass());
    }

}
