/*
 * Turns the extras Bundle of a received GCM intent into a message object. The Builder reads the
 * alert and from strings directly and parses the extras string as a JSON object of string values.
 * build() passes these three values into a GcmMessage.
 */
package com.ua.zenvenix.internal.gcm;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Holds one received GCM payload and is built only through its Builder.
 */
public class GcmMessage {
    private final String alert;
    private final String from;
    /**
     * Null when the Bundle had no extras entry, because Gson returns null for null input; this is
     * the Builder's own map instance, not a copy.
     */
    private final HashMap<String, String> data;

    GcmMessage(Builder builder) {
        this.alert = builder.alert;
        this.from = builder.from;
        this.data = builder.data;
    }

    public String getAlert() {
        return this.alert;
    }

    public String getFrom() {
        return this.from;
    }

    /**
     * Returns null both when the payload carried no extras map and when the key is absent from it.
     */
    public String getData(String key) {
        return null == data ? null : data.get(key);
    }

    public static class Builder {
        String alert;
        String from;
        HashMap<String, String> data;

        private static final String ALERT_KEY = "alert";
        private static final String FROM_KEY = "from";
        private static final String EXTRAS_KEY = "extras";

        private static final Gson GSON = new Gson();

        /**
         * Bundle.getString yields null for missing keys, so alert and from may be null; the extras
         * value must be a JSON object, e.g. {"id":"a1"} gives getData("id") = "a1", and malformed
         * JSON makes Gson throw JsonSyntaxException from this constructor.
         */
        public Builder(Bundle extras) {
            this.alert = extras.getString(ALERT_KEY);
            this.from = extras.getString(FROM_KEY);
            // Parsing out extras into a string map
            this.data = GSON.fromJson(extras.getString(EXTRAS_KEY), (new TypeToken<HashMap<String, String>>(){}).getType());
        }

        public Builder setAlert(String alert) {
            this.alert = alert;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setData(HashMap<String, String> data) {
            this.data = data;
            return this;
        }

        public GcmMessage build() {
            return new GcmMessage(this);
        }
    }
}
