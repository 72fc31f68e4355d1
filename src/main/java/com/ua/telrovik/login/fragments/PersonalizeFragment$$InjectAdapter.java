/*
 * Dagger binding that builds and fills PersonalizeFragment instances. attach asks the linker for
 * bindings of GetUserLoaderCallbacks, CacheFileLoaderCallbacks and the BaseFragment members
 * injector, and getDependencies reports the same three so the graph can validate them.
 * injectFields needs attach to have run: it takes one instance per field from the two bindings,
 * then hands the object to the BaseFragment injector so inherited fields are filled too. get and
 * injectMembers both end in injectFields.
 */
package com.ua.telrovik.login.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.util.CacheFileLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PersonalizeFragment$$InjectAdapter extends Binding implements MembersInjector, Provider {
    private Binding<GetUserLoaderCallbacks> userCallbacksBinding;
    private Binding<CacheFileLoaderCallbacks> cacheFileBinding;
    private Binding<BaseFragment> baseFragmentBinding;

    @Override public Object get() {
        return newInstance();
    }

    @Override public void injectMembers(Object object) {
        injectFields((PersonalizeFragment) object);
    }

    public PersonalizeFragment$$InjectAdapter() {
        // The first key lets the graph provide new fragments and the members/ key lets it inject
        // an existing one; false marks the binding as not a singleton, and get() builds a fresh
        // fragment on every call anyway.
        super("com.ua.telrovik.login.fragments.PersonalizeFragment", "members/com.ua.telrovik.login.fragments.PersonalizeFragment", false, com.ua.telrovik.login.fragments.PersonalizeFragment.class);
    }

    @Override public void attach(Linker linker) {
        userCallbacksBinding = (Binding<GetUserLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks", PersonalizeFragment.class, getClass().getClassLoader());
        cacheFileBinding = (Binding<CacheFileLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.util.CacheFileLoaderCallbacks", PersonalizeFragment.class, getClass().getClassLoader());
        // The members/ key requests the superclass injector rather than a provided BaseFragment,
        // so no separate BaseFragment object is ever built.
        baseFragmentBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", PersonalizeFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(userCallbacksBinding);
        injectMembersBindings.add(cacheFileBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    public PersonalizeFragment newInstance() {
        PersonalizeFragment result = new PersonalizeFragment();
        injectFields(result);
        return result;
    }

    public void injectFields(PersonalizeFragment object) {
        object.mUserCallbacks = userCallbacksBinding.get();
        object.mCacheFileCallbacks = cacheFileBinding.get();
        baseFragmentBinding.injectMembers(object);
    }
}
