package com.ua.zenvenix.internal.gcm;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class GcmMessage$Builder {
    String alert;
    String from;
    HashMap<String, String> data;

    private static final String ALERT_KEY = "alert";
    private static final String FROM_KEY = "from";
    private static final String EXTRAS_KEY = "extras";

    private static final Gson GSON = new Gson();

    /**
     * The alert and from values are read straight from the bundle. The extras key must hold a JSON
     * object with string values. A missing key leaves data null, and malformed JSON makes Gson
     * throw from this constructor.
     */
    public GcmMessage$Builder(Bundle extras) {
        this.alert = extras.getString(ALERT_KEY);
        this.from = extras.getString(FROM_KEY);
        // Parsing out extras into a string map
        this.data = GSON.fromJson(extras.getString(EXTRAS_KEY), (new TypeToken<HashMap<String, String>>(){}).getType());
    }

    public GcmMessage$Builder setAlert(String alert) {
        this.alert = alert;
        return this;
    }

    public GcmMessage$Builder setFrom(String from) {
        this.from = from;
        return this;
    }

    public GcmMessage$Builder setData(HashMap<String, String> data) {
        this.data = data;
        return this;
    }

    public GcmMessage build() {
        return new GcmMessage(this);
    }
}
