package com.ua.zenvenix.activitytype;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Activity types at /v7.1/activity_type/ (read only).
 */
public class ActivityTypeService extends HrefResourceService<ActivityType> {

    public ActivityTypeService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<ActivityType>(GsonFactory.newInstance(), ActivityType.class), null, null,
                "/v7.1/activity_type/");
    }
}
