/*
 * Binds FragmentCallbacks in a Dagger graph by returning the module's stored callbacks object
 * unchanged. There is no cast, so this binding works for any fragment the module was built with.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.FragmentCallbacks;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding} that supplies {@link FragmentCallbacks} from
 * {@link FragmentModule#providesIBaseFragment()}.
 */
public final class FragmentModule$$ModuleAdapter$ProvidesIBaseFragmentProvidesAdapter extends ProvidesBinding<FragmentCallbacks> implements Provider<FragmentCallbacks> {
    private final FragmentModule module;

    public FragmentModule$$ModuleAdapter$ProvidesIBaseFragmentProvidesAdapter(FragmentModule module) {
        super("com.ua.telrovik.config.IBaseFragment", true, "com.ua.telrovik.config.module.FragmentModule", "providesIBaseFragment");
        this.module = module;
        setLibrary(true);
    }

    /**
     * Called by Dagger when a FragmentCallbacks is injected; the singleton flag lets Dagger reuse
     * the result.
     */
    @Override public FragmentCallbacks get() {
        return module.providesIBaseFragment();
    }
}
