package com.ua.zenvenix.internal;

import android.content.Context;

import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;
import com.ua.zenvenix.internal.net.UrlBuilderInternalImpl;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationManager;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionManager;

/**
 * The Ua that the app uses, over a UaProviderInternal. Without a provider, build() makes a
 * UaProviderInternalImpl over the default URLs.
 */
public class Ua extends com.ua.zenvenix.premium.Ua {

    protected Ua(UaProvider provider) {
        super(provider);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    protected UaProviderInternal getInternalProvider() {
        return (UaProviderInternal) provider;
    }

    public NotificationRegistrationManager getNotificationRegistrationManager() {
        return getInternalProvider().getNotificationRegistrationManager();
    }

    public NotificationSubscriptionManager getNotificationSubscriptionManager() {
        return getInternalProvider().getNotificationSubscriptionManager();
    }

    public AllDayActivityTimeSeriesManager getAllDayActivityTimeSeriesManager() {
        return getInternalProvider().getAllDayActivityTimeSeriesManager();
    }

    public static class Builder extends com.ua.zenvenix.premium.Ua.Builder {

        @Override
        public Builder setClientId(String clientId) {
            super.setClientId(clientId);
            return this;
        }

        @Override
        public Builder setClientSecret(String clientSecret) {
            super.setClientSecret(clientSecret);
            return this;
        }

        @Override
        public Builder setContext(Context context) {
            super.setContext(context);
            return this;
        }

        @Override
        public Builder setDebug(boolean debug) {
            super.setDebug(debug);
            return this;
        }

        @Override
        public Builder setProvider(UaProvider provider) {
            super.setProvider(provider);
            return this;
        }

        @Override
        protected UaProvider getOrCreateProvider() {
            return provider != null ? provider
                    : new UaProviderInternalImpl(clientId, clientSecret, new UrlBuilderInternalImpl(), context, debug);
        }

        @Override
        public Ua build() {
            return new Ua(getOrCreateProvider());
        }
    }
}
