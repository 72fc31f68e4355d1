package com.ua.zenvenix.premium.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ua.zenvenix.net.json.DateAdapter;
import com.ua.zenvenix.premium.tos.Tos;
import com.ua.zenvenix.premium.tos.TosAdapter;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptance;
import com.ua.zenvenix.premium.usertosacceptance.UserTosAcceptanceAdapter;

import java.lang.reflect.Modifier;
import java.util.Date;

public class GsonFactory extends com.ua.zenvenix.net.json.GsonFactory {

    /**
     * Create and return a new Gson instance for {@link UserTosAcceptance} entities.
     * @return the new Gson instance
     */
    public static Gson newUserTosAcceptanceInstance() {
        GsonBuilder builder = new GsonBuilder();
        // This call replaces Gson's default exclusions, so static and transient fields are both
        // listed to keep them out of the JSON.
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        builder.registerTypeAdapter(UserTosAcceptance.class, new UserTosAcceptanceAdapter());
        // Date fields go through DateAdapter, so the date format matches the other SDK entities.
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        return builder.create();
    }

    /**
     * Create and return a new Gson instance for {@link Tos} entities.
     * @return the new Gson instance
     */
    public static Gson newTosInstance() {
        GsonBuilder builder = new GsonBuilder();
        // Same exclusions and Date handling as the acceptance instance, so both entity types
        // serialize alike.
        builder.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);
        builder.registerTypeAdapter(Tos.class, new TosAdapter());
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        return builder.create();
    }

}
