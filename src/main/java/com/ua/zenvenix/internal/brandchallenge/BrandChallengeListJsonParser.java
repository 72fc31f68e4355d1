package com.ua.zenvenix.internal.brandchallenge;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class BrandChallengeListJsonParser extends AbstractGsonParser<BrandChallengeList> {

    public BrandChallengeListJsonParser() {
        super(GsonFactory.newBrandChallengeInstance());
    }

    @Override
    protected BrandChallengeList read(Gson gson, JsonReader reader) throws UaException {
        return gson.fromJson(reader, BrandChallengeList.class);
    }
}
