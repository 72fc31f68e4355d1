/*
 * Supplies FacebookFriendJoinedNotificationHandler objects to a Dagger object graph and fills
 * their injected fields. The constructor registers both the provide key and the "members/" key,
 * with singleton set to false, so each get() builds a new handler. attach() must run before get()
 * or injectMembers(), because it stores the members binding of NotificationHandler that both of
 * them delegate to. Without it, superAdapter is null.
 */
package com.ua.telrovik.notification;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Class for injecting the Notification Handler
 */
public final class FacebookFriendJoinedNotificationHandler$$InjectAdapter extends Binding<FacebookFriendJoinedNotificationHandler> implements MembersInjector<FacebookFriendJoinedNotificationHandler>, Provider<FacebookFriendJoinedNotificationHandler> {
    private Binding<NotificationHandler> superAdapter;
    public FacebookFriendJoinedNotificationHandler$$InjectAdapter() {
        super("com.ua.telrovik.notification.FacebookFriendJoinedNotificationHandler", "members/com.ua.telrovik.notification.FacebookFriendJoinedNotificationHandler", false, FacebookFriendJoinedNotificationHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Only the members binding of the superclass is requested, because the subclass declares
        // no injected fields of its own. The two trailing false and true flags are passed through
        // to the linker unchanged.
        superAdapter = (Binding<NotificationHandler>)linker.requestBinding("members/com.ua.telrovik.notification.NotificationHandler", FacebookFriendJoinedNotificationHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The binding goes only into the members-injection set and not into the get set, because
        // the handler's constructor takes no arguments.
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public FacebookFriendJoinedNotificationHandler get() {
        FacebookFriendJoinedNotificationHandler result = new FacebookFriendJoinedNotificationHandler();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FacebookFriendJoinedNotificationHandler object) {
        superAdapter.injectMembers(object);
    }

}
