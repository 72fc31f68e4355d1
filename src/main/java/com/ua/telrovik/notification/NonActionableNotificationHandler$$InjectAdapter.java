/*
 * Supplies NonActionableNotificationHandler objects to a Dagger object graph. Each get()
 * constructs a new handler, because singleton is false, and injects it through the
 * NotificationHandler members binding. That binding is looked up in attach(), so attach() has to
 * run before any handler is provided.
 */
package com.ua.telrovik.notification;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Class for injecting the Notification Handler
 */
public final class NonActionableNotificationHandler$$InjectAdapter extends Binding<NonActionableNotificationHandler> implements MembersInjector<NonActionableNotificationHandler>, Provider<NonActionableNotificationHandler> {
    private Binding<NotificationHandler> superAdapter;
    public NonActionableNotificationHandler$$InjectAdapter() {
        super("com.ua.telrovik.notification.NonActionableNotificationHandler", "members/com.ua.telrovik.notification.NonActionableNotificationHandler", false, NonActionableNotificationHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // The request is keyed on the superclass members key because only NotificationHandler
        // declares injected fields for this handler.
        superAdapter = (Binding<NotificationHandler>)linker.requestBinding("members/com.ua.telrovik.notification.NotificationHandler", NonActionableNotificationHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // It is listed as a members dependency only, because the constructor takes nothing from
        // the graph.
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public NonActionableNotificationHandler get() {
        NonActionableNotificationHandler result = new NonActionableNotificationHandler();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NonActionableNotificationHandler object) {
        superAdapter.injectMembers(object);
    }
}
