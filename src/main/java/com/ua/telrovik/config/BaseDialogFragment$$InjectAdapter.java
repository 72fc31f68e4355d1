package com.ua.telrovik.config;

import android.content.Context;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BaseDialogFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * 
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Linking dependencies.
 * <li>Keeping track of all Bindings for Object Graph validation.
 * </ul>
 */
public final class BaseDialogFragment$$InjectAdapter extends dagger.internal.Binding implements
        MembersInjector {
    /**
     * These handles stay null until attach(Linker) has run, so injectFields depends on attach
     * being called first.
     */
    private dagger.internal.Binding<Context> contextBinding;
    private dagger.internal.Binding<AnalyticsManager> analyticsManagerBinding;
    private dagger.internal.Binding<EventBus> eventBusBinding;

    @Override
    public void injectMembers(Object object) {
        injectFields((BaseDialogFragment) object);
    }

    public BaseDialogFragment$$InjectAdapter() {
        // There is no provide key because this binding only fills fields of an existing
        // BaseDialogFragment. It is not a singleton.
        super(null, "members/com.ua.telrovik.config.BaseDialogFragment", false,
                BaseDialogFragment.class);
    }

    /**
     * Attaches the bindings required to inject this type to a {@link Linker}.
     */
    @Override
    public void attach(Linker linker) {
        // Each key must match the one the providing module binds. The Context key carries the
        // ForApplication qualifier, so an unqualified Context binding does not satisfy it.
        contextBinding = (dagger.internal.Binding<Context>) linker.requestBinding(
                "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context",
                BaseDialogFragment.class, getClass().getClassLoader());
        analyticsManagerBinding = (dagger.internal.Binding<AnalyticsManager>) linker.requestBinding(
                "com.ua.telrovik.analytic.AnalyticsManager", BaseDialogFragment.class, getClass()
                        .getClassLoader());
        eventBusBinding = (dagger.internal.Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus",
                BaseDialogFragment.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this type to the given set.
     */
    @Override
    public void getDependencies(Set bindings, Set dependencies) {
        // Every requested binding is listed, so graph validation can flag any that are
        // unsatisfied.
        dependencies.add(contextBinding);
        dependencies.add(analyticsManagerBinding);
        dependencies.add(eventBusBinding);
    }

    /**
     * Injects any {@code @Inject} annotated fields.
     */
    public void injectFields(BaseDialogFragment object) {

        // Fields are assigned directly. They must stay visible from this package, and making them
        // private breaks injection.
        object.appContext = contextBinding.get();
        object.mAnalyticsManager = analyticsManagerBinding.get();
        object.mEventBus = eventBusBinding.get();
    }

}
