package com.ua.zenvenix.internal.gcm;

import java.util.HashMap;

/**
 * Holds one received GCM payload and is built only through GcmMessage$Builder.
 */
public class GcmMessage {
    private final String alert;
    private final String from;
    private final HashMap<String, String> data;

    GcmMessage(GcmMessage$Builder builder) {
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

    public String getData(String key) {
        // Returns null for every key when the payload had no extras JSON.
        return null == data ? null : data.get(key);
    }

}
