package com.ua.zenvenix.internal.notifications.registration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

import java.lang.reflect.Type;

/**
 * Parses JSON into collections of {@link NotificationRegistration} objects.
 * 
 */
public class NotificationRegistrationPageJsonParser extends
		AbstractGsonParser<EntityList<NotificationRegistration>> {

	/**
	 * Constructs a new notification registration page parser with the default Gson instance.
	 */
	public NotificationRegistrationPageJsonParser() {
		super(GsonFactory.newInstance());
	}

	@Override
	protected EntityList<NotificationRegistration> read(Gson gson, JsonReader reader) {
		// The page is read into the concrete NotificationRegistrationList so Gson has a class to
		// instantiate. It is then returned through the EntityList interface.
		Type t = new TypeToken<NotificationRegistrationList>() {}.getType();
		return gson.fromJson(reader, t);
	}
}
