package com.ua.zenvenix.actigraphy;

import com.google.gson.Gson;
import com.ua.zenvenix.aggregate.AggregateDetails;
import com.ua.zenvenix.internal.ImplAdapter;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * The Gson of actigraphies: an aggregate's details are one of several kinds, named by their
 * "type" field (sleep, nutrition, rest_day).
 */
final class ActigraphyGson {

    private static Gson gson;

    private ActigraphyGson() {
    }

    static synchronized Gson get() {
        if (gson == null) {
            gson = GsonFactory.newInstance().newBuilder()
                    .registerTypeAdapter(AggregateDetails.class, new ImplAdapter<AggregateDetails>(null)
                            .addKind("sleep", SleepAggregateDetailsImpl.class)
                            .addKind("nutrition", NutritionAggregateDetailsImpl.class)
                            .addKind("rest_day", RestDayAggregateDetailsImpl.class))
                    .create();
        }
        return gson;
    }
}
