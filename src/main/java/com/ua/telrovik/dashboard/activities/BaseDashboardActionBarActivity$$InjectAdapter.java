package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for members injected by {@link com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity}
 */
public final class BaseDashboardActionBarActivity$$InjectAdapter extends Binding<BaseDashboardActionBarActivity>
        implements MembersInjector<BaseDashboardActionBarActivity> {
    /** The binding to inject the {@link com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity#mEventBus} field */
    private Binding<EventBus> eventBusBinding;
    /** A binding for all of the super class' dependencies. */
    private Binding<DrawerActivity> drawerActivityBinding;

    /** Creates a new binding to {@link com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity} members */
    public BaseDashboardActionBarActivity$$InjectAdapter() {
        // A null provide key makes this members-only; the abstract activity is never constructed
        // here.
        super(null, "members/com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity", false, BaseDashboardActionBarActivity.class);
    }

    /** Injects any dependencies needed to resolve {@link com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity}'s members. */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseDashboardActionBarActivity.class, getClass().getClassLoader());
        // Chaining to DrawerActivity's members binding fills its loader callbacks and preferences
        // in the same injection.
        drawerActivityBinding = (Binding<DrawerActivity>) linker.requestBinding(
                "members/com.ua.telrovik.dashboard.activities.DrawerActivity", BaseDashboardActionBarActivity.class,
                    getClass().getClassLoader(), false, true);
    }

    /** Configures the dependencies needed by {@link com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity}. */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembers,
            Set<Binding<?>> injectedFields) {
        // Both bindings are reported so the linker resolves them before injection.
        injectedFields.add(eventBusBinding);
        injectedFields.add(drawerActivityBinding);
    }

    /**
     * Injects the {@link com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity} members.
     *
     * @param object an instance of {@link com.ua.telrovik.dashboard.activities.BaseDashboardActionBarActivity}
     */
    @Override
    public void injectMembers(BaseDashboardActionBarActivity object) {
        object.mEventBus = eventBusBinding.get();
        // The event bus is set before the superclass chain runs. Both must finish before
        // onStartChecks registers the subscriber on it.
        drawerActivityBinding.injectMembers(object);
    }
}
