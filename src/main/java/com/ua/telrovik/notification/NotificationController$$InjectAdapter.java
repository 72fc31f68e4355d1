package com.ua.telrovik.notification;

import android.content.Context;

import com.ua.telrovik.util.NotificationUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds the singleton NotificationController from the application context and NotificationUtils.
 */
public final class NotificationController$$InjectAdapter extends Binding<NotificationController> implements Provider<NotificationController> {
    private Binding<Context> appContext;
    private Binding<NotificationUtils> notificationUtils;

    public NotificationController$$InjectAdapter() {
        super("com.ua.telrovik.notification.NotificationController", "members/com.ua.telrovik.notification.NotificationController", IS_SINGLETON, NotificationController.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        appContext = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", NotificationController.class, getClass().getClassLoader());
        notificationUtils = (Binding<NotificationUtils>) linker.requestBinding("com.ua.telrovik.util.NotificationUtils", NotificationController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appContext);
        getBindings.add(notificationUtils);
    }

    @Override
    public NotificationController get() {
        return new NotificationController(appContext.get(), notificationUtils.get());
    }
}
