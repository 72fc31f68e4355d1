package com.ua.zenvenix.moderation;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

import java.util.concurrent.ExecutorService;

/**
 * Posts moderation actions to /v7.1/moderation_action/.
 */
public class ModerationManagerImpl extends AbstractManager<ModerationAction> implements ModerationManager {

    private static final String FLAG = "flag";

    public ModerationManagerImpl(CacheSettings cacheSettings, ConnectionFactory connFactory, AuthenticationManager authManager,
                                 UrlBuilder urlBuilder, ExecutorService executorService) {
        super(cacheSettings, null, null, new HrefResourceService<ModerationAction>(connFactory, authManager, urlBuilder,
                new TypedGsonParser<ModerationAction>(GsonFactory.newInstance(), ModerationAction.class),
                new TypedGsonWriter<ModerationAction>(GsonFactory.newInstance()), null, "/v7.1/moderation_action/"),
                executorService);
    }

    @Override
    public Request flagEntity(Reference ref, CreateCallback<ModerationAction> callback) {
        return create(new ModerationAction(FLAG, ref.getHref()), callback);
    }
}
