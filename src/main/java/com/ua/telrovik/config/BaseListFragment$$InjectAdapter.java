/*
 * A Dagger members-injection binding for BaseListFragment. attach asks the Linker for two bindings
 * by key, getDependencies reports them for graph validation, and injectFields copies their values
 * into the fragment. attach must run first, since injectFields calls get() on the bindings it
 * sets.
 */
package com.ua.telrovik.config;

import android.content.Context;

import com.ua.telrovik.analytic.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BaseListFragment>} implementation which satisfies
 * Dagger's infrastructure requirements.
 */
public final class BaseListFragment$$InjectAdapter extends dagger.internal.Binding implements
MembersInjector {
    private dagger.internal.Binding<Context> contextBinding;
    private dagger.internal.Binding<AnalyticsManager> analyticsManagerBinding;

    @Override
    public void injectMembers(Object object) {
        injectFields((BaseListFragment) object);
    }

    public BaseListFragment$$InjectAdapter() {
        // The null provide key and the members/ key mark a binding that only injects fields; false
        // marks it as not a singleton.
        super(null, "members/com.ua.telrovik.config.BaseListFragment", false,
                BaseListFragment.class);
    }

    /**
     * Attaches the bindings required to inject this type to a {@link Linker}.
     */
    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    @Override
    public void attach(Linker linker) {
        // The key puts the ForApplication qualifier before the type, so it resolves to the
        // qualified Context rather than a plain one.
        contextBinding = (dagger.internal.Binding<Context>) linker.requestBinding(
                "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context",
                BaseListFragment.class, getClass().getClassLoader());
        analyticsManagerBinding = (dagger.internal.Binding<AnalyticsManager>) linker.requestBinding(
                "com.ua.telrovik.analytic.AnalyticsManager", BaseListFragment.class, getClass()
                .getClassLoader());
    }

    /**
     * Adds the dependencies of this type to the given set.
     */
    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    @Override
    public void getDependencies(Set bindings, Set dependencies) {
        dependencies.add(contextBinding);
        dependencies.add(analyticsManagerBinding);
    }

    /**
     * Injects any {@code @Inject} annotated fields.
     */
    public void injectFields(BaseListFragment object) {

        // The fields are protected, so these writes compile only because this class is in the same
        // package.
        object.appContext = contextBinding.get();
        object.mAnalyticsManager = analyticsManagerBinding.get();
    }

}
