package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a campaign through its transfer object, which holds the wire names.
 */
public class RatingCampaignAdapter implements JsonDeserializer<RatingCampaign> {

    @Override
    public RatingCampaign deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        RatingCampaignTransferObject transferObject = context.deserialize(json, RatingCampaignTransferObject.class);
        return RatingCampaignTransferObject.toImpl(transferObject);
    }
}
