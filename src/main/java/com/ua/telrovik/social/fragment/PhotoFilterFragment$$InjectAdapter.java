/*
 * Builds PhotoFilterFragment instances and fills their injected fields for the dependency graph.
 * attach must run first: it asks the linker for the CacheFileLoaderCallbacks binding and for
 * members-injection of BaseFragment, and stores both. getDependencies reports those two bindings.
 * get constructs the fragment with its no-argument constructor and calls injectMembers, which sets
 * mCacheFileCallbacks and then lets the BaseFragment binding fill the fields declared higher up.
 */
package com.ua.telrovik.social.fragment;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PhotoFilterFragment$$InjectAdapter extends Binding<PhotoFilterFragment>
        implements Provider<PhotoFilterFragment>, MembersInjector<PhotoFilterFragment> {
    private Binding<CacheFileLoaderCallbacks> cacheFileCallbacksBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    public PhotoFilterFragment$$InjectAdapter() {
        // Registers both the plain type key and the members-prefixed key, so the fragment can be
        // provided new or have its fields filled after it was created elsewhere.
        super("com.ua.telrovik.social.fragment.PhotoFilterFragment", "members/com.ua.telrovik.social.fragment.PhotoFilterFragment", false,
                PhotoFilterFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        cacheFileCallbacksBinding = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", PhotoFilterFragment.class,
                getClass().getClassLoader());
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", PhotoFilterFragment.class, getClass().getClassLoader(),
                false, true);
    }

    @Override
    public void getDependencies
            (Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set and none into the get set, because get needs
        // nothing beyond the no-argument constructor.
        injectMembersBindings.add(cacheFileCallbacksBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public PhotoFilterFragment get() {
        PhotoFilterFragment result = new PhotoFilterFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PhotoFilterFragment object) {
        object.mCacheFileCallbacks = cacheFileCallbacksBinding.get();
        baseFragmentBinding.injectMembers(object);
    }
}
