package com.ua.zenvenix.internal.brandchallenge;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BrandChallengeAdapter implements JsonDeserializer<BrandChallenge> {

    @Override
    public BrandChallenge deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, BrandChallengeImpl.class);
    }
}
