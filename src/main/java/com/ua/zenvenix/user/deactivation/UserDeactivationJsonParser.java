/*
 * Turns a JSON response into a UserDeactivation, using the Gson instance the factory builds for
 * this resource.
 */
package com.ua.zenvenix.user.deactivation;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonParser;
import com.ua.zenvenix.net.json.GsonFactory;

public class UserDeactivationJsonParser extends AbstractGsonParser<UserDeactivation> {

    public UserDeactivationJsonParser() {
        super(GsonFactory.newUserDeactivationInstance());
    }

    @Override
    protected UserDeactivation read(final Gson gson, final JsonReader reader) throws UaException {
        // Asks for the interface type, so the factory's Gson must be able to map UserDeactivation
        // to a concrete class.
        return gson.fromJson(reader, UserDeactivation.class);
    }

}
