/*
 * Parses a JSON page of notification subscriptions into an EntityList, using a Gson instance from
 * GsonFactory that the constructor hands to the AbstractGsonParser base.
 */
package com.ua.zenvenix.internal.notifications.subscription;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * This is the Gson page parser.
 */
public class NotificationSubscriptionPageJsonParser extends AbstractGsonParser<EntityList<NotificationSubscription>> {

    /**
     * Constructor
     */
    public NotificationSubscriptionPageJsonParser() {
        super(GsonFactory.newInstance());
    }

    @Override
    protected EntityList<NotificationSubscription> read(Gson gson, JsonReader reader) {
       // The TypeToken names the class NotificationSubscriptionList as the target, so Gson builds
       // that class, and the result is returned under the EntityList type this parser declares.
       return gson.fromJson(reader, new TypeToken<NotificationSubscriptionList>(){}.getType());
    }

}
