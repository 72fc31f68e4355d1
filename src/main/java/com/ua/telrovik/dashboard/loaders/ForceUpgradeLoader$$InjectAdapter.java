/*
 * Fills the injected fields of an existing ForceUpgradeLoader for Dagger. attach looks up bindings
 * for AppConfig, NetworkUtils and the BaseLoader members binding, and getDependencies reports all
 * three. injectMembers copies the first two onto the loader, then lets the BaseLoader binding fill
 * the inherited fields. attach must run first, since the binding fields are null until then.
 */
package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.util.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation which injects the members of {@link ForceUpgradeLoader}.
 *
 */
public final class ForceUpgradeLoader$$InjectAdapter extends Binding<ForceUpgradeLoader>
    implements MembersInjector<ForceUpgradeLoader> {

    private Binding<AppConfig> appConfigAdapter;
    private Binding<NetworkUtils> networkUtilsAdapter;
    private Binding<BaseLoader> baseLoaderAdapter;

    public ForceUpgradeLoader$$InjectAdapter() {
        // The provide key is null, so this binding can only inject the members of a loader created
        // elsewhere through its Context constructor.
        super(null, "members/com.ua.telrovik.dashboard.loaders.ForceUpgradeLoader", false, ForceUpgradeLoader.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        appConfigAdapter = (Binding<AppConfig>) linker.requestBinding("com.ua.telrovik.config.AppConfig", ForceUpgradeLoader.class, getClass().getClassLoader());
        networkUtilsAdapter = (Binding<NetworkUtils>) linker.requestBinding("com.ua.telrovik.util.NetworkUtils", ForceUpgradeLoader.class, getClass().getClassLoader());
        // The "members/" key asks for BaseLoader's field-injecting binding. The flags mark it as a
        // supertype lookup that need not carry injected fields of its own.
        baseLoaderAdapter = (Binding<BaseLoader>) linker.requestBinding("members/com.ua.telrovik.loaders.BaseLoader", ForceUpgradeLoader.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependencies for fields annotated with @Inject
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedMembers) {
        injectedMembers.add(appConfigAdapter);
        injectedMembers.add(networkUtilsAdapter);
        injectedMembers.add(baseLoaderAdapter);
    }

    @Override
    public void injectMembers(ForceUpgradeLoader object) {
        object.mAppConfig = appConfigAdapter.get();
        object.mNetworkUtils = networkUtilsAdapter.get();
        // BaseLoader's fields are filled last, after this class's own two.
        baseLoaderAdapter.injectMembers(object);
    }
}
