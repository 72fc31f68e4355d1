/*
 * Supplies FriendRequestReceivedNotificationHandler objects to a Dagger object graph, creating a
 * new one on every get() because singleton is false. After construction, get() calls
 * injectMembers(), which forwards to the members binding of NotificationHandler stored by
 * attach(). attach() therefore has to have run first.
 */
package com.ua.telrovik.notification;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Class for injecting the notification handler
 */
public final class FriendRequestReceivedNotificationHandler$$InjectAdapter extends Binding<FriendRequestReceivedNotificationHandler> implements MembersInjector<FriendRequestReceivedNotificationHandler>, Provider<FriendRequestReceivedNotificationHandler> {
    private Binding<NotificationHandler> superAdapter;
    public FriendRequestReceivedNotificationHandler$$InjectAdapter() {
        super("com.ua.telrovik.notification.FriendRequestReceivedNotificationHandler", "members/com.ua.telrovik.notification.FriendRequestReceivedNotificationHandler", false, FriendRequestReceivedNotificationHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // The superclass members key is requested so that the fields NotificationHandler declares
        // for injection are filled on this subclass instance.
        superAdapter = (Binding<NotificationHandler>)linker.requestBinding("members/com.ua.telrovik.notification.NotificationHandler", FriendRequestReceivedNotificationHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The superclass binding appears only among members-injection dependencies, because the
        // no-argument constructor needs no provided values.
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public FriendRequestReceivedNotificationHandler get() {
        FriendRequestReceivedNotificationHandler result = new FriendRequestReceivedNotificationHandler();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FriendRequestReceivedNotificationHandler object) {
        superAdapter.injectMembers(object);
    }
}
