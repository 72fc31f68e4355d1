/*
 * Serializes a NotificationSubscription to JSON through a Gson instance from GsonFactory, given to
 * the AbstractGsonWriter base, and writes the output straight onto the supplied
 * OutputStreamWriter.
 */
package com.ua.zenvenix.internal.notifications.subscription;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.net.json.GsonFactory;

import java.io.OutputStreamWriter;

/**
 * This is a Gson JSON writer for Notification Subscriptions.
 */
public class NotificationSubscriptionJsonWriter extends AbstractGsonWriter<NotificationSubscription> {

    /**
     * Constructor
     */
    public NotificationSubscriptionJsonWriter() {
        super(GsonFactory.newInstance());
    }

    /** {@inheritDoc} */
    @Override protected void write(NotificationSubscription notificationSubscription, Gson gson, OutputStreamWriter writer){
        // The TypeToken tells Gson to serialize by the NotificationSubscription type, and the JSON
        // text is appended to the given writer.
        gson.toJson(notificationSubscription, new TypeToken<NotificationSubscription>(){}.getType(), writer);
    }
}
