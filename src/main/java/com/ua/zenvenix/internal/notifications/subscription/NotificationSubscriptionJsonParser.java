/*
 * Deserializes JSON into one NotificationSubscription, using a Gson instance built by GsonFactory
 * that the constructor hands to the AbstractGsonParser base.
 */
package com.ua.zenvenix.internal.notifications.subscription;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * This is a Gson JSON parser for Notifications Subscriptions.
 */
public class NotificationSubscriptionJsonParser extends AbstractGsonParser<NotificationSubscription> {

    /**
     * Constructor
     */
    public NotificationSubscriptionJsonParser() {
        super(GsonFactory.newInstance());
    }

    /** {@inheritDoc} */
    @Override
    protected NotificationSubscription read(Gson gson, JsonReader reader) {
        // The anonymous TypeToken subclass captures NotificationSubscription as the target type,
        // so Gson binds the JSON from the reader to that class.
        return gson.fromJson(reader, new TypeToken<NotificationSubscription>(){}.getType());
    }
}
