/*
 * Supplies the injected EventBus to a DialStartTimeView. attach resolves the EventBus binding
 * through the linker, getDependencies reports it as a members dependency, and injectMembers then
 * copies its value into the view's mEventBus field, so attach must run before injectMembers.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DialStartTimeView$$InjectAdapter extends Binding<DialStartTimeView> implements MembersInjector<DialStartTimeView> {
    private Binding<EventBus> eventBusBinding;

    @Override
    public void injectMembers(DialStartTimeView object) {
        // Reads through the binding resolved in attach, which is still null if attach has not run.
        object.mEventBus = eventBusBinding.get();
    }

    public DialStartTimeView$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.views.DialStartTimeView", false, DialStartTimeView.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", DialStartTimeView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(eventBusBinding);
    }

}
