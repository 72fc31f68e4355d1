package com.ua.zenvenix.actigraphysettings;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * The current user's actigraphy settings at /v7.1/actigraphy_settings/: read, and saved whole.
 */
public class ActigraphySettingsService extends HrefResourceService<ActigraphySettings> {

    @SuppressWarnings("deprecation")
    public ActigraphySettingsService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new ActigraphySettingsJsonParser(GsonFactory.newInstance()),
                new TypedGsonWriter<ActigraphySettings>(GsonFactory.newInstance()), null, ActigraphySettingsImpl.PATH);
    }
}
