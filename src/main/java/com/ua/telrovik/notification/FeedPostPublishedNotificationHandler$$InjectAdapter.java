/*
 * Supplies FeedPostPublishedNotificationHandler objects to a Dagger object graph. With singleton
 * false, each get() creates a new handler and then runs injectMembers() on it. That call forwards
 * to the NotificationHandler members binding, which attach() looks up. The linker therefore has to
 * call attach() before any object is provided or injected.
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
public final class FeedPostPublishedNotificationHandler$$InjectAdapter extends Binding<FeedPostPublishedNotificationHandler> implements MembersInjector<FeedPostPublishedNotificationHandler>, Provider<FeedPostPublishedNotificationHandler> {
    private Binding<NotificationHandler> superAdapter;
    public FeedPostPublishedNotificationHandler$$InjectAdapter() {
        super("com.ua.telrovik.notification.FeedPostPublishedNotificationHandler", "members/com.ua.telrovik.notification.FeedPostPublishedNotificationHandler", false, FeedPostPublishedNotificationHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Only the superclass's members key is requested, so injection fills just the fields
        // declared in NotificationHandler.
        superAdapter = (Binding<NotificationHandler>)linker.requestBinding("members/com.ua.telrovik.notification.NotificationHandler", FeedPostPublishedNotificationHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // This is reported as a members-injection dependency only, because creation itself needs
        // nothing from the graph.
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public FeedPostPublishedNotificationHandler get() {
        FeedPostPublishedNotificationHandler result = new FeedPostPublishedNotificationHandler();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FeedPostPublishedNotificationHandler object) {
        superAdapter.injectMembers(object);
    }
}
