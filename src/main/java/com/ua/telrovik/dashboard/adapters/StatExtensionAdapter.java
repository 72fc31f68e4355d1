package com.ua.telrovik.dashboard.adapters;

import com.ua.telrovik.dashboard.model.builders.BaseWorkoutStatBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * A stat builder's entry as a workout's extension data: the JSON of its game stats (data series,
 * parameters and session template).
 */
public class StatExtensionAdapter {

    public static String toExtensionData(BaseWorkoutStatBuilder builder) {
        return GsonFactory.newInstance().toJson(builder.buildEntry().toGameStats());
    }
}
