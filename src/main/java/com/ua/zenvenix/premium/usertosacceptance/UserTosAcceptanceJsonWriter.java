/*
 * Writes a UserTosAcceptance to a character stream as JSON. It uses the Gson instance from the
 * same factory call that the matching parser uses.
 */
package com.ua.zenvenix.premium.usertosacceptance;

import com.google.gson.Gson;
import com.ua.zenvenix.internal.AbstractGsonWriter;
import com.ua.zenvenix.premium.net.GsonFactory;

import java.io.OutputStreamWriter;

public class UserTosAcceptanceJsonWriter extends AbstractGsonWriter<UserTosAcceptance> {

    public UserTosAcceptanceJsonWriter() {
        super(GsonFactory.newUserTosAcceptanceInstance());
    }

    @Override
    protected void write(UserTosAcceptance object, Gson gson, OutputStreamWriter writer) {
        gson.toJson(object, writer);
    }
}
