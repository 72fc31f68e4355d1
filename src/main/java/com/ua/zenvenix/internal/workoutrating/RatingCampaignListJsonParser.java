/*
 * Turns a campaign list response into a RatingCampaignList. The superclass is given a Gson built
 * by GsonFactory for rating campaigns, and read uses that Gson to deserialize the whole reader
 * into the list class.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

/**
 * Implementation of json parser for rating campaign list
 */
public class RatingCampaignListJsonParser extends AbstractGsonParser<RatingCampaignList> {

    /**
     * Constructor
     */
    public RatingCampaignListJsonParser() {
        super(GsonFactory.newRatingCampaignInstance());
    }

    @Override
    protected RatingCampaignList read(Gson gson, JsonReader reader) {
        return gson.fromJson(reader, RatingCampaignList.class);
    }
}
