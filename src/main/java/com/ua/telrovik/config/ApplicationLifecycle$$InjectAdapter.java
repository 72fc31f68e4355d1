/*
 * Dagger binding that creates and fills ApplicationLifecycle. attach resolves the Ua,
 * AnalyticsManager and GoogleFitManager bindings, and getDependencies reports them as
 * member-injection dependencies. get constructs the object and then injects the three fields.
 * attach has to run before get or injectMembers, because the binding fields are null until then.
 */
package com.ua.telrovik.config;

import com.ua.telrovik.analytic.AnalyticsManager;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationLifecycle$$InjectAdapter
    extends Binding<ApplicationLifecycle>
    implements Provider<ApplicationLifecycle>, MembersInjector<ApplicationLifecycle> {
    private Binding<Ua> uaSdkBinding;
    private Binding<AnalyticsManager> analyticsManagerBinding;
    private Binding<GoogleFitManager> googleFitManagerBinding;

    public ApplicationLifecycle$$InjectAdapter() {
        // The true flag marks the binding as singleton, matching @Singleton on the class, so the
        // graph hands out one shared instance.
        super("com.ua.telrovik.config.ApplicationLifecycle", "members/com.ua.telrovik.config.ApplicationLifecycle", true, ApplicationLifecycle.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        uaSdkBinding = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationLifecycle.class, getClass().getClassLoader());
        analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", ApplicationLifecycle.class, getClass().getClassLoader());
        googleFitManagerBinding = (Binding<GoogleFitManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", ApplicationLifecycle.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go in the members set because they are field injections; the constructor takes
        // nothing, so the get set stays empty.
        injectMembersBindings.add(uaSdkBinding);
        injectMembersBindings.add(analyticsManagerBinding);
        injectMembersBindings.add(googleFitManagerBinding);
    }

    @Override
    public ApplicationLifecycle get() {
        ApplicationLifecycle result = new ApplicationLifecycle();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ApplicationLifecycle object) {
        // The fields are protected, which this same-package adapter relies on; each get() resolves
        // through the linked binding.
        object.mUaSdk = uaSdkBinding.get();
        object.analyticsManager = analyticsManagerBinding.get();
        object.googleFitManager = googleFitManagerBinding.get();
    }

}
