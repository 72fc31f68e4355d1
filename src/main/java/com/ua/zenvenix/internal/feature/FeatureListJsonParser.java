/*
 * Parses a page of features with the feature-specific Gson instance from GsonFactory.
 */
package com.ua.zenvenix.internal.feature;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.internal.net.GsonFactory;

public class FeatureListJsonParser extends AbstractGsonParser<EntityList<Feature>> {

    public FeatureListJsonParser() {
        super(GsonFactory.newFeatureInstance());
    }

    @Override
    protected EntityList<Feature> read(Gson gson, JsonReader in) {
        // The anonymous TypeToken subclass captures FeatureList as the target type, and the result
        // is returned as EntityList<Feature>.
        return gson.fromJson(in, new TypeToken<FeatureList>() {}.getType());
    }
}
