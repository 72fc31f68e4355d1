/*
 * Injects the dependencies of an existing SHealthWatcher through the Dagger object graph. attach
 * resolves one binding per field from its key string, getDependencies reports those bindings to
 * the graph, and injectMembers copies each binding's value into the object. Linking has to finish
 * before injectMembers runs, because the binding fields stay null until attach has run.
 */
package com.ua.telrovik.datasource;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.managers.SHealthStepSyncManager;
import com.ua.telrovik.sensor.managers.SHealthSyncManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code members/com.ua.telrovik.datasource.SHealthWatcher}
 */
public final class SHealthWatcher$$InjectAdapter extends Binding<SHealthWatcher> implements MembersInjector<SHealthWatcher> {
    /**
     * Each field holds the resolved binding for one injected SHealthWatcher field, or for the
     * DataSourceWatcher superclass.
     */
    private Binding<Context> context;
    private Binding<EventBus> eventBus;
    private Binding<SHealthStepSyncManager> sHealthStepSyncManager;
    private Binding<SHealthSyncManager> sHealthSyncManager;
    private Binding<SHealthConnectManager> sHealthConnectManager;
    private Binding<DataSourceWatcher> supertype;

    public SHealthWatcher$$InjectAdapter() {
        // A null provide key means the graph can only inject members into an SHealthWatcher built
        // elsewhere, never construct one, and false marks the binding as not a singleton.
        super(null, "members/com.ua.telrovik.datasource.SHealthWatcher", false, SHealthWatcher.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // The key includes the ForApplication qualifier, so only a Context bound under that
        // qualifier satisfies it, not an unqualified Context binding.
        context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SHealthWatcher.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SHealthWatcher.class, getClass().getClassLoader());
        sHealthStepSyncManager = (Binding<SHealthStepSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthStepSyncManager", SHealthWatcher.class, getClass().getClassLoader());
        sHealthSyncManager = (Binding<SHealthSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthSyncManager", SHealthWatcher.class, getClass().getClassLoader());
        sHealthConnectManager = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", SHealthWatcher.class, getClass().getClassLoader());
        // The superclass is requested by its members key, so that DataSourceWatcher's own injected
        // fields are filled as well.
        supertype = (Binding<DataSourceWatcher>) linker.requestBinding("members/com.ua.telrovik.datasource.DataSourceWatcher", SHealthWatcher.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for transitive closure.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All bindings go into the members-injection set and none into getBindings, because this
        // binding never constructs instances itself.
        injectMembersBindings.add(context);
        injectMembersBindings.add(eventBus);
        injectMembersBindings.add(sHealthStepSyncManager);
        injectMembersBindings.add(sHealthSyncManager);
        injectMembersBindings.add(sHealthConnectManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(SHealthWatcher object) {
        // This class's fields are assigned first, then the supertype call fills the inherited
        // fields on the same object.
        object.context = context.get();
        object.eventBus = eventBus.get();
        object.sHealthStepSyncManager = sHealthStepSyncManager.get();
        object.sHealthSyncManager = sHealthSyncManager.get();
        object.sHealthConnectManager = sHealthConnectManager.get();
        supertype.injectMembers(object);
    }

}
