package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class RatingBadgeListJsonParser extends AbstractGsonParser<RatingBadgeList> {

    public RatingBadgeListJsonParser() {
        super(GsonFactory.newRatingBadgeInstance());
    }

    @Override
    protected RatingBadgeList read(Gson gson, JsonReader reader) throws UaException {
        return gson.fromJson(reader, RatingBadgeList.class);
    }
}
