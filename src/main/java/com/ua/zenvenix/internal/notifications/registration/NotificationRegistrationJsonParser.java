/*
 * Turns JSON into one NotificationRegistration using a Gson instance from GsonFactory, supplying
 * the read hook of AbstractGsonParser.
 */
package com.ua.zenvenix.internal.notifications.registration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

import java.lang.reflect.Type;

/**
 * Parses json into {@link NotificationRegistration} objects.
 */
public class NotificationRegistrationJsonParser extends
		AbstractGsonParser<NotificationRegistration> {

	public NotificationRegistrationJsonParser() {
		super(GsonFactory.newInstance());
	}

	@Override
	protected NotificationRegistration read(Gson gson, JsonReader reader) {
		// The anonymous TypeToken subclass captures the target type that Gson maps the fields
		// into.
		Type type = new TypeToken<NotificationRegistration>() {
		}.getType();
		return gson.fromJson(reader, type);
	}
}
