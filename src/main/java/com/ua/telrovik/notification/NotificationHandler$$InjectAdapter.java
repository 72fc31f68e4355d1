package com.ua.telrovik.notification;

import android.content.Context;

import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the fields that every notification handler shares: the application context and the SDK.
 */
public final class NotificationHandler$$InjectAdapter extends Binding<NotificationHandler> implements MembersInjector<NotificationHandler> {
    private Binding<Context> appContext;
    private Binding<Ua> uaSdk;

    public NotificationHandler$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.notification.NotificationHandler", NOT_SINGLETON, NotificationHandler.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        appContext = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", NotificationHandler.class, getClass().getClassLoader());
        uaSdk = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", NotificationHandler.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(appContext);
        injectMembersBindings.add(uaSdk);
    }

    @Override
    public void injectMembers(NotificationHandler object) {
        object.appContext = appContext.get();
        object.uaSdk = uaSdk.get();
    }
}
