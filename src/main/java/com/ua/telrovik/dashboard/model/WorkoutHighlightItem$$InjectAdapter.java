/*
 * Wires the shared-preferences dependency into a WorkoutHighlightItem for Dagger's runtime graph.
 * attach asks the linker for the binding, and getDependencies reports it so the graph can resolve
 * it. injectMembers or inject then copies one instance into the item's mSharedPreference field.
 * attach has to run before inject, because until then the binding field is null.
 */
package com.ua.telrovik.dashboard.model;

import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding to inject the dependencies of {@link WorkoutHighlightItem}. This adapter provides no
 * bindings but can still be used to satisfy Dagger injections.
 */
public final class WorkoutHighlightItem$$InjectAdapter extends Binding implements MembersInjector {
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;

    @Override
    public void injectMembers(Object object) {
        inject((WorkoutHighlightItem) object);
    }

    public WorkoutHighlightItem$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.model.WorkoutHighlightItem", false, WorkoutHighlightItem.class);
    }

    @Override
    public void attach(Linker linker) {
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", WorkoutHighlightItem.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(sharedPreferencesAdapter);
    }

    public void inject(WorkoutHighlightItem item) {
        item.mSharedPreference = sharedPreferencesAdapter.get();
    }
}
