/*
 * Turns one NotificationRegistration into JSON with a Gson instance from GsonFactory, supplying
 * the write hook of AbstractGsonWriter.
 */
package com.ua.zenvenix.internal.notifications.registration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.net.json.GsonFactory;

import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

/**
 * Writes {@link NotificationRegistration} objects as JSON.
 * 
 * 
 */
public class NotificationRegistrationJsonWriter extends
		AbstractGsonWriter<NotificationRegistration> {

	public NotificationRegistrationJsonWriter() {
		super(GsonFactory.newInstance());
	}

	@Override
	protected void write(NotificationRegistration object, Gson gson,
			OutputStreamWriter output) {
		// Passing the explicit type makes Gson serialize against NotificationRegistration, whose
		// SerializedName fields set the JSON keys.
		Type type = new TypeToken<NotificationRegistration>() {
		}.getType();
		gson.toJson(object, type, output);
	}
}
