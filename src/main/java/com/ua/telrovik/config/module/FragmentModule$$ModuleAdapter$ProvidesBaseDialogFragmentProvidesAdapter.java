/*
 * Exposes the module's dialog-fragment provider as a Dagger binding. A graph that asks for
 * BaseDialogFragment then receives the module's held fragment cast to that type.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseDialogFragment;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code ProvidesBinding} that supplies {@link BaseDialogFragment} from
 * {@link FragmentModule#providesBaseDialogFragment()}.
 */
public final class FragmentModule$$ModuleAdapter$ProvidesBaseDialogFragmentProvidesAdapter extends ProvidesBinding<BaseDialogFragment> implements Provider<BaseDialogFragment> {
    private final FragmentModule module;

    public FragmentModule$$ModuleAdapter$ProvidesBaseDialogFragmentProvidesAdapter(FragmentModule module) {
        // The arguments are the binding key, a singleton flag matching the @Singleton on the
        // module method, and the module class and method names that identify where the value comes
        // from.
        super("com.ua.telrovik.config.BaseDialogFragment", true, "com.ua.telrovik.config.module.FragmentModule", "providesBaseDialogFragment");
        this.module = module;
        setLibrary(true);
    }

    @Override public BaseDialogFragment get() {
        return module.providesBaseDialogFragment();
    }
}
