package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity}
 */
public final class BrandDashboardModalActivity$$InjectAdapter extends Binding<BrandDashboardModalActivity>
        implements MembersInjector<BrandDashboardModalActivity>, Provider<BrandDashboardModalActivity> {
    /** The binding to inject the {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity#mEventBus} field */
    private Binding<EventBus> eventBusBinding;
    /** A binding for all of the super class' dependencies. */
    private Binding<PageDashboardModalActivity> pageActivityBinding;

    /** Creates a new binding to {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity} members */
    public BrandDashboardModalActivity$$InjectAdapter() {
        // A non-null provide key means this concrete class can also be provided through get(),
        // unlike the abstract bases.
        super("com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity", "members/com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity", false, BrandDashboardModalActivity.class);
    }

    /** Injects any dependencies needed to resolve {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity}'s members. */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BrandDashboardModalActivity.class, getClass().getClassLoader());
        // Chains to PageDashboardModalActivity's members binding, whose adapter continues up the
        // hierarchy.
        pageActivityBinding = (Binding<PageDashboardModalActivity>) linker.requestBinding(
                "members/com.ua.telrovik.dashboard.activities.PageDashboardModalActivity", BrandDashboardModalActivity.class,
                    getClass().getClassLoader(), false, true);
    }

    /** Configures the dependencies needed by {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity}. */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembers,
            Set<Binding<?>> injectedFields) {
        // Both bindings are reported so the linker resolves them before get or injectMembers runs.
        injectedFields.add(eventBusBinding);
        injectedFields.add(pageActivityBinding);
    }

    /** Creates a new instance of {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity}. */
    @Override
    public BrandDashboardModalActivity get() {
      // The instance is constructed directly and then member-injected; nothing here starts it as
      // an activity.
      BrandDashboardModalActivity result = new BrandDashboardModalActivity();
      injectMembers(result);
      return result;
    }

    /**
     * Injects the {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity} members.
     *
     * @param object an instance of {@link com.ua.telrovik.dashboard.activities.BrandDashboardModalActivity}
     */
    @Override
    public void injectMembers(BrandDashboardModalActivity object) {
        // This sets only this class's mEventBus. The same-named superclass field is filled further
        // up the chain.
        object.mEventBus = eventBusBinding.get();
        pageActivityBinding.injectMembers(object);
    }
}
