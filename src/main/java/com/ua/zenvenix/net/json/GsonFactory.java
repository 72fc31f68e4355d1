package com.ua.zenvenix.net.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ua.zenvenix.LocalDate;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * The Gson instances of the SDK. Each maps the model interfaces to their Impl classes, reads and
 * writes Date and LocalDate in the wire forms, and skips static and transient fields. The named
 * factories exist so that each resource's parsers say what they read; the sleep post instance
 * writes a Sleep as its post body.
 */
public class GsonFactory {

    private static final String SLEEP = "com.ua.zenvenix.sleep.Sleep";
    private static final String SLEEP_POST = "com.ua.zenvenix.sleep.SleepPostImpl";
    private static final String IMAGE_URL = "com.ua.zenvenix.ImageUrl";
    private static final String IMAGE_URL_IMPL = "com.ua.zenvenix.internal.ImageUrlImpl";

    protected static GsonBuilder newBuilder(Map<String, String> overrides) {
        Map<String, String> all = new java.util.HashMap<String, String>(overrides);
        all.put(IMAGE_URL, IMAGE_URL_IMPL);
        return new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
                .registerTypeAdapter(Date.class, new DateAdapter())
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapterFactory(new ImplTypeAdapterFactory(all));
    }

    public static Gson newInstance() {
        return newBuilder(Collections.<String, String>emptyMap()).create();
    }

    public static Gson newUserInstance() {
        return newInstance();
    }

    public static Gson newRestDayInstance() {
        return newInstance();
    }

    public static Gson newUserDeactivationInstance() {
        return newInstance();
    }

    public static Gson newPlaceInstance() {
        return newInstance();
    }

    public static Gson newSleepInstance() {
        return newInstance();
    }

    public static Gson newSleepPostInstance() {
        return newBuilder(Collections.singletonMap(SLEEP, SLEEP_POST)).create();
    }

    public static Gson newDataSourceInstance() {
        return newInstance();
    }

    public static Gson newAllDayActivityTimeSeriesInstance() {
        return newInstance();
    }

    public static Gson newUserGoalInstance() {
        return newInstance();
    }

    public static Gson newWorkoutInstance() {
        return newInstance();
    }
}
