/*
 * Binds BaseListFragment in a Dagger graph. Each get delegates to the module, whose cast throws
 * ClassCastException if the held object is not a list fragment.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseListFragment;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding} that supplies {@link BaseListFragment} from
 * {@link FragmentModule#providesBaseListFragment()}.
 */
public final class FragmentModule$$ModuleAdapter$ProvidesBaseListFragmentProvidesAdapter extends ProvidesBinding<BaseListFragment> implements Provider<BaseListFragment> {
    /**
     * The module instance whose constructor argument is the only source of the value; the adapter
     * keeps no value of its own.
     */
    private final FragmentModule module;

    public FragmentModule$$ModuleAdapter$ProvidesBaseListFragmentProvidesAdapter(FragmentModule module) {
        super("com.ua.telrovik.config.BaseListFragment", true, "com.ua.telrovik.config.module.FragmentModule", "providesBaseListFragment");
        this.module = module;
        setLibrary(true);
    }

    @Override public BaseListFragment get() {
        return module.providesBaseListFragment();
    }
}
