/*
 * Lets a dependency-injection graph fill in the two injected fields of a DashboardHeader. attach
 * resolves the bindings, getDependencies reports them as injection-only dependencies, and
 * injectMembers or injectFields copies their values into the header.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that injects the @Inject annotated fields of DashboardHeader objects.
 */
public final class DashboardHeader$$InjectAdapter extends Binding implements MembersInjector {
    /**
     * Stays null until attach runs, so injectFields must not be called before linking.
     */
    private Binding<EventBus> eventBusAdapter;
    private Binding<SharedPreferencesUtils> sharedPreferencesAdapter;

    @Override
    public void injectMembers(Object injectMe) {
        injectFields((DashboardHeader) injectMe);
    }

    public DashboardHeader$$InjectAdapter() {
        super(null, "members/com.ua.telrovik.dashboard.views.DashboardHeader", false, DashboardHeader.class);
    }

    @Override
    public void attach(Linker linker) {
        // Bindings are looked up by the fully qualified type name as key, with DashboardHeader as
        // the requiring class and this class's loader for resolving it.
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", DashboardHeader.class, getClass().getClassLoader());
        sharedPreferencesAdapter = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", DashboardHeader.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectBindings) {
        injectBindings.add(eventBusAdapter);
        injectBindings.add(sharedPreferencesAdapter);
    }

    public void injectFields(DashboardHeader object) {
        // Each get() supplies the instance the linked binding provides, written straight into the
        // header's package-visible fields.
        object.mEventBus = eventBusAdapter.get();
        object.mSharedPreferences = sharedPreferencesAdapter.get();
    }
}
