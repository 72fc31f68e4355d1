package com.ua.zenvenix.internal.promotional;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.Link;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;
import com.ua.zenvenix.user.User;

import java.util.concurrent.ExecutorService;

/**
 * Records whether a new user wants promotional email, at /v7.1/promotional/.
 */
public class PromotionalManager extends AbstractManager<Promotional> {

    public PromotionalManager(CacheSettings cacheSettings, ConnectionFactory connFactory, AuthenticationManager authManager,
                              UrlBuilder urlBuilder, ExecutorService executorService) {
        super(cacheSettings, null, null, new HrefResourceService<Promotional>(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Promotional>(GsonFactory.newInstance(), Promotional.class),
                new TypedGsonWriter<Promotional>(GsonFactory.newInstance()), null, "/v7.1/promotional/"),
                executorService);
    }

    public Promotional createPromotional(User user, String country, String consentStandard, Boolean emailOptIn) throws UaException {
        Promotional promotional = new Promotional();
        promotional.setLink("user", new Link(user.getRef().getHref(), user.getRef().getId()));
        promotional.country = country;
        promotional.consentStandard = consentStandard;
        promotional.emailOptIn = emailOptIn;
        return create(promotional);
    }
}
