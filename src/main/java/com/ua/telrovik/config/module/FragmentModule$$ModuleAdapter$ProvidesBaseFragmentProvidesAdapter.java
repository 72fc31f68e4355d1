/*
 * Lets a Dagger graph satisfy a BaseFragment dependency by calling the module's
 * providesBaseFragment, which casts the held callbacks object.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseFragment;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding} that supplies {@link BaseFragment} from
 * {@link FragmentModule#providesBaseFragment()}.
 */
public final class FragmentModule$$ModuleAdapter$ProvidesBaseFragmentProvidesAdapter extends ProvidesBinding<BaseFragment> implements Provider<BaseFragment> {
    private final FragmentModule module;

    public FragmentModule$$ModuleAdapter$ProvidesBaseFragmentProvidesAdapter(FragmentModule module) {
        super("com.ua.telrovik.config.BaseFragment", true, "com.ua.telrovik.config.module.FragmentModule", "providesBaseFragment");
        this.module = module;
        // Marks the binding as library, so Dagger does not report it as unused when no injected
        // class needs a BaseFragment.
        setLibrary(true);
    }

    @Override public BaseFragment get() {
        return module.providesBaseFragment();
    }
}
