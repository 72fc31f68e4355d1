package com.ua.zenvenix.internal.brandchallenge;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class BrandChallengeJsonParser extends AbstractGsonParser<BrandChallenge> {

    public BrandChallengeJsonParser() {
        super(GsonFactory.newBrandChallengeInstance());
    }

    @Override
    protected BrandChallenge read(Gson gson, JsonReader reader) throws UaException {
        return gson.fromJson(reader, BrandChallengeImpl.class);
    }
}
