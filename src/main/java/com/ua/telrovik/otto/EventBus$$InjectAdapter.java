/*
 * Dagger binding that supplies the app's EventBus. get calls the no-argument constructor and then
 * injectMembers, which only forwards to the members binding of the otto Bus superclass. attach
 * must have resolved that binding first.
 */
package com.ua.telrovik.otto;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EventBus$$InjectAdapter extends Binding<EventBus> implements Provider<EventBus>, MembersInjector<EventBus> {
    private Binding<Bus> busBinding;

    public EventBus$$InjectAdapter() {
        // The true flag makes this a singleton binding, matching the @Singleton on EventBus, so
        // one bus is shared by everything that injects it.
        super("com.ua.telrovik.otto.EventBus", "members/com.ua.telrovik.otto.EventBus", true, EventBus.class);
    }

    @Override
    public void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("members/com.squareup.otto.Bus", EventBus.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(busBinding);
    }

    @Override
    public EventBus get() {
        EventBus result = new EventBus();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EventBus object) {
        busBinding.injectMembers(object);
    }

}
