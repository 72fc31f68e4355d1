/*
 * Sets the application Context on an existing UaBandWatcher, then lets the DataSourceWatcher
 * binding inject the inherited fields. attach has to link both bindings before injectMembers runs.
 */
package com.ua.telrovik.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code members/com.ua.telrovik.datasource.UaBandWatcher}
 */
public final class UaBandWatcher$$InjectAdapter extends Binding<UaBandWatcher> implements MembersInjector<UaBandWatcher> {
    private Binding<Context> context;
    private Binding<DataSourceWatcher> supertype;

    public UaBandWatcher$$InjectAdapter() {
        // The null provide key limits this binding to injecting members into UaBandWatcher
        // instances that were constructed elsewhere.
        super(null, "members/com.ua.telrovik.datasource.UaBandWatcher", false, UaBandWatcher.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Only a Context bound under the ForApplication qualifier matches this key.
        context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", UaBandWatcher.class, getClass().getClassLoader());
        supertype = (Binding<DataSourceWatcher>) linker.requestBinding("members/com.ua.telrovik.datasource.DataSourceWatcher", UaBandWatcher.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies for transitive closure.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(context);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(UaBandWatcher object) {
        // The subclass field is set before the superclass injection runs on the same object.
        object.context = context.get();
        supertype.injectMembers(object);
    }

}
