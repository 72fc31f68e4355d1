package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class representing an {@link Binding Bindings} and {@link MembersInjector} for members of {@code com.ua.telrovik.dashboard.views.DialDurationView}.
 * <p/>
 * Note: This is an generated class.  Manual changes to this will be lost.
 */
public final class DialDurationView$$InjectAdapter extends Binding<DialDurationView>
                           implements MembersInjector<DialDurationView> {

    /**
     * These bindings are null until attach runs, so injectMembers must not be called before
     * linking.
     */
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;

    private Binding<EventBus> eventBusAdapter;

    @Override
    public void injectMembers(DialDurationView object) {
        // Writes the fields directly, so they must not be private.
        object.mSharedPreferences = sharedPreferencesAdapter.get();
        object.mEventBus = eventBusAdapter.get();
    }

    /**
     * Creates a new {@code DialDurationView} members injector.
     */
    public DialDurationView$$InjectAdapter() {
        // No provide key: this binding only fills in an existing instance and never constructs
        // one. The false means it is not a singleton.
        super(null, "members/com.ua.telrovik.dashboard.views.DialDurationView", false, DialDurationView.class);
    }

    /**
     * Links the adapter with injectable dependencies in {@code com.ua.telrovik.dashboard.views.DialDurationView}.
     * @param linker The linker containing the injectable dependencies
     */
    @Override
    public void attach(Linker linker) {
        // The keys are fully qualified type names and must match the @Inject field types.
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DialDurationView.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", DialDurationView.class, getClass().getClassLoader());
    }

    /**
     * Adds the fields which should be injected to the specified {@code injectMembersBindings}
     * @param injectMembersBindings The set of bindings where this adapter's fields should be added to
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing both bindings lets the graph check that they can be satisfied.
        injectMembersBindings.add(sharedPreferencesAdapter);
        injectMembersBindings.add(eventBusAdapter);
    }
}
