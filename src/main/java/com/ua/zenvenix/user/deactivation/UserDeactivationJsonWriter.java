/*
 * Writes a UserDeactivation as JSON to an output stream, using the same factory-built Gson as the
 * parser.
 */
package com.ua.zenvenix.user.deactivation;

import com.google.gson.Gson;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.net.json.GsonFactory;

import java.io.OutputStreamWriter;

public class UserDeactivationJsonWriter extends AbstractGsonWriter<UserDeactivation> {

    public UserDeactivationJsonWriter() {
        super(GsonFactory.newUserDeactivationInstance());
    }

    @Override
    protected void write(final UserDeactivation entity, final Gson gson, final OutputStreamWriter writer) throws UaException {
        gson.toJson(entity, writer);
    }

}
