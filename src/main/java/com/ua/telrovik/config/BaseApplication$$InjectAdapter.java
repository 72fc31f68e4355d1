package com.ua.telrovik.config;

import com.ua.telrovik.analytic.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseApplication$$InjectAdapter
    extends Binding<BaseApplication>
    implements Provider<BaseApplication>, MembersInjector<BaseApplication> {
    private Binding<ApplicationLifecycle> applicationLifecycleBinding;
    private Binding<AnalyticsManager> analyticsManagerBinding;

    public BaseApplication$$InjectAdapter() {
        // This has both a provide key and a members key, and is not a singleton. get() builds a
        // separate BaseApplication, not the running one.
        super("com.ua.telrovik.config.BaseApplication", "members/com.ua.telrovik.config.BaseApplication", false, BaseApplication.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        applicationLifecycleBinding = (Binding<ApplicationLifecycle>) linker.requestBinding("com.ua.telrovik.config.ApplicationLifecycle", BaseApplication.class, getClass().getClassLoader());
        analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.ua.telrovik.analytic.AnalyticsManager", BaseApplication.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are members dependencies and must be bound in the application graph.
        injectMembersBindings.add(applicationLifecycleBinding);
        injectMembersBindings.add(analyticsManagerBinding);
    }

    @Override
    public BaseApplication get() {
        BaseApplication result = new BaseApplication();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BaseApplication object) {
        // ApplicationLifecycle is a singleton binding, so injecting again from the same graph
        // gives back the same instance.
        object.applicationLifecycle = applicationLifecycleBinding.get();
        object.mAnalyticsManager = analyticsManagerBinding.get();
    }

}
