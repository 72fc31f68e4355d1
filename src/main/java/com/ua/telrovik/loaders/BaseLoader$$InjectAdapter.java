/*
 * Dagger members injector that fills BaseLoader's event bus field. attach() resolves the EventBus
 * binding, and injectMembers() copies that binding's instance into the loader, so attach must run
 * before injectMembers.
 */
package com.ua.telrovik.loaders;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseLoader$$InjectAdapter extends Binding<BaseLoader> implements MembersInjector<BaseLoader> {
    private Binding<EventBus> eventBusAdapter;

    public BaseLoader$$InjectAdapter() {
        // The null provide key registers this binding only under the members key, so it can inject
        // an existing BaseLoader but not create one.
        super(null, "members/com.ua.telrovik.loaders.BaseLoader", false, BaseLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseLoader.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set1) {
        // The event bus goes in the second set because it is a field-injection dependency, not a
        // constructor one.
        set1.add(eventBusAdapter);
    }

    @Override
    public void injectMembers(BaseLoader object) {
        object.mEventBus = eventBusAdapter.get();
    }
}
